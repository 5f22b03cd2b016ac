/*
 * Holds a Bitmap together with its Palette, so both can be passed as one object; each field is
 * public, final and set only in the constructor.
 */
package com.elsavik.utils;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

public class PaletteBitmap {

    public final Bitmap bitmap;
    public final Palette palette;

    public PaletteBitmap(Bitmap bitmap, Palette palette) {
        this.bitmap = bitmap;
        this.palette = palette;
    }
}
