/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * Thrown when no network connection for a DRM or download request.
 */
package com.pallycon.widevinelibrary;

public class NetworkConnectedException extends Exception {
    public NetworkConnectedException(String message) {
        super(message);
    }
}
