/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The served 18.4.3 needs a newer
 * firebase-common family than the one firebase-analytics 17.4.0 brings, and an initialized FirebaseApp (which the
 * app has no configuration for), so getInstance() would throw. Only the members the app calls: recorded exceptions
 * go to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }
}
