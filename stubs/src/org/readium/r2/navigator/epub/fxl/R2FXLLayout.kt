/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the holder of a fixed-layout spread's web views (ids firstWebView, secondWebView, webViewSingle).
 */
package org.readium.r2.navigator.epub.fxl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class R2FXLLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
