/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * Thrown when a DRM operation failed (this stand-in raises it when it refuses a licence).
 */
package com.pallycon.widevinelibrary;

public class PallyconDrmException extends Exception {
    public PallyconDrmException(String message) {
        super(message);
    }
}
