/*
 * capture renders the decor view into an ARGB bitmap saved as a PNG; describe recurses
 * depth-first, one line per view, each child two spaces deeper. The two share no state.
 */
package com.elsavik

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File

/** Draws an activity's window into a PNG (GraphicsMode NATIVE) and prints what its views show. */
object Screenshots {
    fun capture(activity: Activity, name: String): File {
        val decor = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        // A window that was never laid out has zero size, which createBitmap rejects, so it is
        // first sized to the full display.
        if (decor.width == 0 || decor.height == 0) {
            decor.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The elsavik.screenshotDir property overrides the relative default, which resolves
        // against the working directory.
        val dir = File(System.getProperty("elsavik.screenshotDir", "target/screenshots")).apply { mkdirs() }
        // PNG ignores the quality value of 100, and a file of the same name is overwritten.
        return File(dir, name).also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** The visible views, one a line, indented by depth, with their id names and texts. */
    fun describe(view: View, indent: String = ""): String = buildString {
        // An invisible or gone view yields an empty string, dropping its whole subtree.
        if (view.visibility != View.VISIBLE) return@buildString
        // Ids with no entry name make the lookup throw and are printed without a name.
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        append(indent).append(view.javaClass.simpleName).append(id).append(text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) append(describe(view.getChildAt(i), "$indent  "))
    }
}
