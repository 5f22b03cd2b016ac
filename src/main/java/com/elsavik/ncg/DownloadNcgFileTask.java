/*
 * Copies the body of mUrl to mPath on a worker thread and publishes percent progress, then renames
 * the file to Global's mNcgFilePath when that names another place. doInBackground returns null for
 * success or an Error, and onPostExecute turns that into onDownloadComplete or onError. Global's
 * path is read only after the copy ends, so it must be set by then.
 */
package com.elsavik.ncg;

import android.os.AsyncTask;
import android.util.Log;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.elsavik.ui.main.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an NCG file to path, then moves it to where Global keeps the file being opened
 * (mNcgFilePath). The listener hears the end on the main thread.
 */
public class DownloadNcgFileTask extends AsyncTask<Void, Integer, Error> {

    private final MainActivity mActivity;
    private final String mUrl;
    private final String mPath;
    private final String mToken;
    private final String mProductName;
    private final OnDownloadListener mListener;

    public DownloadNcgFileTask(MainActivity activity, String url, String path, String token,
                               String productName, OnDownloadListener listener) {
        mActivity = activity;
        mUrl = url;
        mPath = path;
        mToken = token;
        mProductName = productName;
        mListener = listener;
    }

    @Override
    protected Error doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.connect();
            // Any status outside 2xx stops before a file is created; for example 404 / 100 = 4.
            if (connection.getResponseCode() / 100 != 2) {
                return new Error(false, "HTTP " + connection.getResponseCode() + " for " + mProductName);
            }
            File file = new File(mPath);
            File parent = file.getParentFile();
            // Missing parent folders are made so FileOutputStream can create the file.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // This is -1 when the server sends no length, and then no progress is published.
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    // Checked once per 8 KB buffer; what was written so far stays at mPath.
                    if (isCancelled()) {
                        return new Error(false, "cancelled");
                    }
                    output.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // For example 4,096 of 16,384 bytes gives 25; the product is a long, so
                        // large files don't overflow.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            String target = Global.getInstance().mNcgFilePath;
            // With no target, or the same path, the file stays at mPath and counts as done.
            if (target != null && !target.isEmpty() && !target.equals(mPath)) {
                File targetFile = new File(target);
                if (!file.renameTo(targetFile)) {
                    return new Error(false, "cannot move " + mPath + " to " + target);
                }
            }
            return null;
        } catch (IOException e) {
            Log.d(DemoLibrary.TAG, "DownloadNcgFileTask: " + e);
            // String.valueOf turns a null message into "null".
            return new Error(true, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * AsyncTask calls onCancelled instead of this after cancel, so the "cancelled" Error never
     * reaches the listener.
     */
    @Override
    protected void onPostExecute(Error error) {
        if (mListener == null) {
            return;
        }
        if (error == null) {
            mListener.onDownloadComplete();
        } else {
            mListener.onError(error);
        }
    }
}
