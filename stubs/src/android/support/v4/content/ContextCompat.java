/*
 * Stand-in for the android.support.v4 ContextCompat (support-compat is not usable with this AndroidX set),
 * written from the calls of the served AndroidPdfViewer fork (its DefaultScrollHandle): hands on to androidx.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
