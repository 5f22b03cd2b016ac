/*
 * Shows one image, loaded from url, in a dialog with no title bar and a transparent window
 * background. All the work happens in onCreate, so the image is fetched once, when the dialog is
 * first shown.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elsavik.R

class ImageDialogSquare(context: Context, var url: String) :
    Dialog(context, R.style.DialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because a window feature can no longer be requested
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_image_square)
        val imageView = findViewById<ImageView>(R.id.image_cover_book)

        val window = window
        if (window != null) {
            // A transparent window leaves only the rounded image visible, with no dialog frame
            // drawn behind its corners.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The transforms run in order: CenterCrop fills the view first, and then
        // RoundedCorners(20) rounds the cropped bitmap. DiskCacheStrategy.DATA caches only the
        // downloaded source, so the transforms run again on each load.
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(20)
                )
            )
            .placeholder(R.drawable.default_avatar)
            .into(imageView);
    }
}
