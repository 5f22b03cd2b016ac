/*
 * Stand-in for PRDownloader (not served by any registry), written from the app's calls.
 * Downloader settings. The database switch is kept, but this stand-in keeps no download records
 * (so no resuming): a failed download starts again from the beginning.
 */
package com.downloader;

public class PRDownloaderConfig {
    private final boolean mDatabaseEnabled;

    private PRDownloaderConfig(Builder builder) {
        mDatabaseEnabled = builder.mDatabaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isDatabaseEnabled() { return mDatabaseEnabled; }

    public static class Builder {
        private boolean mDatabaseEnabled = false;

        public Builder setDatabaseEnabled(boolean enabled) {
            mDatabaseEnabled = enabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
