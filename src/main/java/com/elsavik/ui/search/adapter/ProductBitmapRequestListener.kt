/*
 * Tints a product row's view_list background with the dominant colour of the bitmap Glide has just
 * loaded. When Palette finds no dominant swatch, it falls back to colorWhite. ProductViewHolder
 * attaches a new instance to each image request, so the holder it tints is the one that started
 * the load.
 */
package com.elsavik.ui.search.adapter

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.View

import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elsavik.R

class ProductBitmapRequestListener(private val productViewHolder: SearchResultAdapter.ProductViewHolder) :
    RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {

        // A null bitmap skips tinting, so the row keeps whatever tint an earlier bind left on it.
        resource?.let {
            // generate() computes the swatches synchronously before the colour is read.
            val palette =
                Palette.from(resource).generate()


            val color: Int = palette.getDominantColor(
                ContextCompat.getColor(
                    productViewHolder.itemView.context,
                    R.color.colorWhite
                )
            )
            productViewHolder.itemView.findViewById<View>(R.id.view_list).backgroundTintList =
                ColorStateList.valueOf(
                    color
                )
        }

        // Returning false here, as in onLoadFailed, lets Glide go on and set the bitmap, or its
        // error handling, on the target itself.
        return false
    }

}
