/*
 * Parses a JSON rectangle, converts it to an Android Rect and opens the fragment's highlight popup
 * at that spot with a no-op callback.
 */
package com.elsavik.ui.product.fragment.epub

import android.graphics.Rect
import android.util.DisplayMetrics
import org.json.JSONException
import org.json.JSONObject

class HighlightRectReceiver (private val fragment: EpubFragment) : Function1<String, Unit> {

    override fun invoke(json: String) {
        // Parsing happens outside the try, so malformed JSON throws out of invoke, and only a
        // missing or non-numeric field yields a null rect.
        val rectJson = JSONObject(json)
        val highlightRect = try {
            @Suppress("DEPRECATION") val display =
                fragment.requireActivity().windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            // Only the vertical values are scaled by the display density
            val left = rectJson.getDouble("left").toInt()
            val width = rectJson.getDouble("width").toInt()
            // With density 2.0, a top of 100.5 becomes 201.
            val top = (rectJson.getDouble("top") * metrics.density).toInt()
            val height = (rectJson.getDouble("height") * metrics.density).toInt()
            Rect(left, top, left + width, top + height)
        } catch (error: JSONException) {
            null
        }
        fragment.showHighlightPopup(null, highlightRect, HighlightPopupNoOp)
    }
}
