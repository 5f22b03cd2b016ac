/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * Thrown when the licence server answers with an error code.
 */
package com.pallycon.widevinelibrary;

public class PallyconServerResponseException extends Exception {
    private final int mErrorCode;

    public PallyconServerResponseException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() { return mErrorCode; }
}
