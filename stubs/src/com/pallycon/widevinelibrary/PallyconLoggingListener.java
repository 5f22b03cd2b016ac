/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * Receives the SDK's log lines.
 */
package com.pallycon.widevinelibrary;

public interface PallyconLoggingListener {
    void log(String tag, String message);
}
