/*
 * Stand-in for PRDownloader (not served by any registry), written from the app's calls.
 * Told the progress of a download, on the main thread.
 */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
