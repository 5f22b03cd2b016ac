/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * Thrown when the device may not use the DRM service.
 */
package com.pallycon.widevinelibrary;

public class UnAuthorizedDeviceException extends Exception {
    public UnAuthorizedDeviceException(String message) {
        super(message);
    }
}
