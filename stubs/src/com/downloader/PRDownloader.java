/*
 * Stand-in for PRDownloader (not served by any registry), written from the app's calls.
 * Downloads a URL to a file with HttpURLConnection on a background thread, writing to
 * "<name>.temp" and renaming it when complete; progress and the outcome are posted to the main thread.
 */
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "PRDownloader");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static PRDownloaderConfig sConfig = PRDownloaderConfig.newBuilder().build();
    private static final Set<Integer> CANCELLED = ConcurrentHashMap.newKeySet();

    private PRDownloader() {
    }

    /**
     * This stub does not use the context, whereas the library keeps it to set up its download
     * database and other components.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        if (config != null) sConfig = config;
    }

    /** Drops download records older than the given days; this stand-in keeps none. */
    public static void cleanUp(int days) {
    }

    /** Cancels a started download: it stops writing, and its listeners are not called again. */
    public static void cancel(int downloadId) {
        CANCELLED.add(downloadId);
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static class DownloadRequestBuilder {
        private final String mUrl, mDirPath, mFileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            mUrl = url;
            mDirPath = dirPath;
            mFileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(mUrl, mDirPath, mFileName);
        }
    }

    public static class DownloadRequest {
        private final String mUrl, mDirPath, mFileName;
        private OnProgressListener mProgressListener;

        DownloadRequest(String url, String dirPath, String fileName) {
            mUrl = url;
            mDirPath = dirPath;
            mFileName = fileName;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            mProgressListener = listener;
            return this;
        }

        /** Starts the download; returns its id. */
        public int start(OnDownloadListener listener) {
            int id = NEXT_ID.getAndIncrement();
            EXECUTOR.execute(() -> {
                Error error = run(id);
                MAIN.post(() -> {
                    if (CANCELLED.remove(id) || listener == null) return;
                    if (error == null) listener.onDownloadComplete(); else listener.onError(error);
                });
            });
            return id;
        }

        private Error run(int id) {
            File dir = new File(mDirPath);
            File target = new File(dir, mFileName);
            File temp = new File(dir, mFileName + ".temp");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(mUrl).openConnection();
                // Both timeouts are fixed at 20 seconds in this stub; the library takes them from
                // the request or from PRDownloaderConfig, where 20 seconds is the default.
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                connection.setInstanceFollowRedirects(true);
                int code = connection.getResponseCode();
                if (code / 100 != 2) return new Error(false, "HTTP " + code + " for " + mUrl);
                long total = connection.getContentLengthLong();
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                long done = 0, lastPost = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[16384];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (CANCELLED.contains(id)) throw new IOException("cancelled");
                        out.write(buffer, 0, n);
                        done += n;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastPost >= 100 || done == total) {
                            lastPost = now;
                            postProgress(id, done, total);
                        }
                    }
                }
                if (total >= 0 && done != total) throw new IOException("connection closed at " + done + " of " + total + " bytes");
                if (target.exists() && !target.delete() || !temp.renameTo(target)) throw new IOException("cannot write " + target);
                return null;
            } catch (IOException | RuntimeException e) {
                temp.delete();
                return new Error(true, String.valueOf(e));
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        private void postProgress(int id, long current, long total) {
            OnProgressListener listener = mProgressListener;
            if (listener != null) MAIN.post(() -> {
                if (!CANCELLED.contains(id)) listener.onProgress(new Progress(current, total));
            });
        }
    }
}
