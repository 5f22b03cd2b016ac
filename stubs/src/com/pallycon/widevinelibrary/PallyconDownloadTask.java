/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * The download task of DRM (DASH) content for offline play. Offline content is only of use with a
 * licence, and this stand-in's licence service refuses every licence, so the task fetches nothing: run,
 * it reports a PallyconDownloadException to its listener and ends (the finish callback, which the app
 * uses to fetch the licence, is never called). It does manage the content's local place: whether a
 * download is complete, its local Uri, and removing it.
 */
package com.pallycon.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import java.io.File;

public class PallyconDownloadTask extends AsyncTask<Void, Void, PallyconDownloadException> {

    public interface PallyconDownloadEventListener {
        void onPreExecute();

        void onPostExecute();

        void onCancelled();

        void onProgressUpdate(String fileName, long downloadedSize, long totalSize, int percent, int totalCount, int currentCount);

        void onProgressUpdate(String fileName, int totalCount, int currentCount, int percent);

        void onNetworkError(NetworkConnectedException e);

        void onPallyconDownloadError(PallyconDownloadException e);
    }

    /** Per-segment download hooks; the app passes none. */
    public interface PallyconDownloadCallback {
    }

    public interface PallyconDownloadFinishCallback {
        void onDownloadFinish();
    }

    private final Context mContext;
    private final Uri mContentUri;
    private final String mContentId;
    private final PallyconDownloadEventListener mListener;
    private final Handler mHandler;
    private final PallyconDownloadCallback mDownloadCallback;
    private final PallyconDownloadFinishCallback mFinishCallback;
    private String mModifiedMpdPath;

    public PallyconDownloadTask(Context context, Uri contentUri, String contentId, PallyconDownloadEventListener listener,
                                Handler handler, PallyconDownloadCallback downloadCallback) throws PallyconDownloadException {
        this(context, contentUri, contentId, listener, handler, downloadCallback, null);
    }

    public PallyconDownloadTask(Context context, Uri contentUri, String contentId, PallyconDownloadEventListener listener,
                                Handler handler, PallyconDownloadCallback downloadCallback,
                                PallyconDownloadFinishCallback finishCallback) throws PallyconDownloadException {
        if (context == null || contentUri == null) throw new PallyconDownloadException("context and content Uri are required");
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mContentUri = contentUri;
        mContentId = contentId;
        mListener = listener;
        mHandler = handler;
        mDownloadCallback = downloadCallback;
        mFinishCallback = finishCallback;
    }

    /** Where this content lives once downloaded: one folder per content id and Uri. */
    private File contentDir(Uri uri, String contentId) {
        File base = mContext.getExternalFilesDir(null);
        if (base == null) base = mContext.getFilesDir();
        String id = contentId == null ? "_" : contentId.replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(base, "pallycon/" + id + "/" + Integer.toHexString(uri.toString().hashCode()));
    }

    public boolean isDownloadCompleted() {
        return new File(contentDir(mContentUri, mContentId), "stream.mpd").isFile();
    }

    public Uri getLocalUri(Uri contentUri, String contentId) throws PallyconDownloadException {
        if (contentUri == null) throw new PallyconDownloadException("content Uri is required");
        return Uri.fromFile(new File(contentDir(contentUri, contentId), "stream.mpd"));
    }

    public void setModifiedMpdPath(String path) {
        mModifiedMpdPath = path;
    }

    public void terminate() {
        cancel(true);
    }

    public void removeDownloadContent() {
        delete(contentDir(mContentUri, mContentId));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) mListener.onPreExecute();
    }

    @Override
    protected PallyconDownloadException doInBackground(Void... params) {
        String source = mModifiedMpdPath != null ? mModifiedMpdPath : mContentUri.toString();
        return new PallyconDownloadException("offline download of " + source + " refused: no DRM licence can be granted in this build");
    }

    @Override
    protected void onPostExecute(PallyconDownloadException error) {
        if (mListener == null) return;
        if (error != null) mListener.onPallyconDownloadError(error);
        else if (mFinishCallback != null) mFinishCallback.onDownloadFinish();
        mListener.onPostExecute();
    }

    @Override
    protected void onCancelled() {
        if (mListener != null) mListener.onCancelled();
    }
}
