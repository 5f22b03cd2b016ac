/*
 * Stand-in for PRDownloader (not served by any registry), written from the app's calls.
 * Told how a download ended, on the main thread.
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
