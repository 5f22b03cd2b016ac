/*
 * Stand-in for Android-Image-Cropper (not served by any registry), written from the app's calls.
 * CropImage.activity()...start(context, fragment) opens CropImageActivity for a result with request
 * code 203; getActivityResult(data) reads the Uri of the cropped image from that result.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_RESULT_URI = "com.theartofdev.edmodo.cropper.RESULT_URI";
    static final String EXTRA_ASPECT_X = "com.theartofdev.edmodo.cropper.ASPECT_X";
    static final String EXTRA_ASPECT_Y = "com.theartofdev.edmodo.cropper.ASPECT_Y";
    static final String EXTRA_FLIP_HORIZONTALLY = "com.theartofdev.edmodo.cropper.FLIP_H";
    static final String EXTRA_FLIP_VERTICALLY = "com.theartofdev.edmodo.cropper.FLIP_V";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result of CropImageActivity, or null if the intent carries none. */
    public static ActivityResult getActivityResult(Intent data) {
        // Only the Uri comes back here; the library's result also holds the crop rectangle and any
        // error.
        Uri uri = data == null ? null : data.getParcelableExtra(EXTRA_RESULT_URI);
        return uri == null ? null : new ActivityResult(uri);
    }

    public static final class ActivityBuilder {
        private CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON;
        private boolean mFlipHorizontally, mFlipVertically;
        private int mAspectX, mAspectY;

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mGuidelines = guidelines;
            return this;
        }

        public ActivityBuilder setFlipHorizontally(boolean flip) {
            mFlipHorizontally = flip;
            return this;
        }

        public ActivityBuilder setFlipVertically(boolean flip) {
            mFlipVertically = flip;
            return this;
        }

        /** 0:0 (the default) keeps the picked image's own shape. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            mAspectX = aspectRatioX;
            mAspectY = aspectRatioY;
            return this;
        }

        /**
         * The guidelines choice is never put into the intent, so it has no effect here, whereas
         * the library's crop screen draws its guide lines by it.
         */
        public void start(Context context, Fragment fragment) {
            Intent intent = new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_ASPECT_X, mAspectX)
                    .putExtra(EXTRA_ASPECT_Y, mAspectY)
                    .putExtra(EXTRA_FLIP_HORIZONTALLY, mFlipHorizontally)
                    .putExtra(EXTRA_FLIP_VERTICALLY, mFlipVertically);
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        public Uri getUri() { return mUri; }
    }
}
