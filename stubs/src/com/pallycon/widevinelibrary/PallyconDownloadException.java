/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * Thrown when a content download failed or was refused.
 */
package com.pallycon.widevinelibrary;

public class PallyconDownloadException extends Exception {
    public PallyconDownloadException(String message) {
        super(message);
    }
}
