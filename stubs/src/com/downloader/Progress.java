/*
 * Stand-in for PRDownloader (not served by any registry), written from the app's calls.
 * How far a download is: bytes so far and in all (-1 when the server does not say).
 */
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
