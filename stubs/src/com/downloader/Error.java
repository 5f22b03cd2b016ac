/*
 * Stand-in for PRDownloader (not served by any registry), written from the app's calls.
 * Why a download failed: the connection (network, I/O) or the server's answer.
 */
package com.downloader;

public class Error {
    private final boolean mConnectionError;
    private final String mMessage;

    public Error(boolean connectionError, String message) {
        mConnectionError = connectionError;
        mMessage = message;
    }

    public boolean isConnectionError() { return mConnectionError; }

    @Override
    public String toString() {
        return (mConnectionError ? "connection error: " : "server error: ") + mMessage;
    }
}
