/*
 * Shows a single image from url in a dialog with no title and a transparent window, loading it
 * through Glide.
 */
package com.elsavik.ui.product.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elsavik.R

class ImageDialog(context: Context, var url: String) :
    Dialog(context, R.style.DialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, since Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_image)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // CenterCrop runs before RoundedCorners(20), so the image fills the view first and the
        // 20-pixel rounding applies to the cropped result. The placeholder shows until loading
        // finishes.
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(20)
                )
            )
            .placeholder(R.drawable.default_image_book_item)
            .into(findViewById<ImageView>(R.id.image_cover_book))
    }

}
