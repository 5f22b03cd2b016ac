/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * Told what happens to the DRM keys of a session.
 */
package com.pallycon.widevinelibrary;

import java.util.Map;

public interface PallyconEventListener {
    void onDrmKeysLoaded(Map<String, String> licenseInfo);

    void onDrmSessionManagerError(Exception e);

    void onDrmKeysRestored();

    void onDrmKeysRemoved();
}
