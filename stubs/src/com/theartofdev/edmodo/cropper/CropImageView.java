/*
 * Stand-in for Android-Image-Cropper (not served by any registry), written from the app's calls.
 * Only its guideline setting is used by the app (the stand-in activity draws no crop overlay).
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines { ON }
}
