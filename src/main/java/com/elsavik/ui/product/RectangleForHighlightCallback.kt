/*
 * Parses a JSON rectangle for a highlight and passes an Android Rect, or null, to the callback.
 */
package com.elsavik.ui.product

import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Log
import org.json.JSONException
import org.json.JSONObject

internal class RectangleForHighlightCallback(
    private val callback: (rect: Rect?) -> Unit,
    private val fragment: R2EpubFragment
) : ((String) -> Unit) {
    override fun invoke(it: String) {
        Log.d("TAG", "rectangleForHighlightWithID: $it")
        try {
            // If the string is not valid JSON, the callback is not called at all.
            val json = JSONObject(it)

            fun getRect(): Rect? = try {
                val metrics = DisplayMetrics()
                fragment.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                val density = metrics.density

                val left = json.getDouble("left")
                val width = json.getDouble("width")
                // Only top and height are scaled by screen density; left and width are taken as
                // given. For example, top 10, height 20 and density 2 give top 20 and bottom 60.
                val top = json.getDouble("top") * density
                val height = json.getDouble("height") * density
                Rect(
                    left.toInt(),
                    top.toInt(),
                    width.toInt() + left.toInt(),
                    height.toInt() + top.toInt()
                )
            } catch (e: JSONException) {
                // A missing or non-numeric field sends null to the callback.
                null
            }

            callback(getRect())
        } catch (e: JSONException) {
        }
    }
}
