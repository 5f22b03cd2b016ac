/*
 * Lists the products counted toward one goal day, with each row showing a cover, name, author and
 * time spent. setProducts diffs the new list against the held one through ProductsDiffCallback and
 * dispatches only the changes. bind loads the cover with Glide into one of two image views chosen
 * by media type, then tints a background view with a muted color taken from the bitmap. Audio and
 * video rows share one group and text view and differ only in their label string, and every other
 * product uses the ebook group.
 */
package com.elsavik.ui.account.adapter

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.ui.home.adapter.ProductsDiffCallback
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.isAudio
import com.elsavik.utils.isMultiMedia
import com.elsavik.utils.isVideo

import java.util.ArrayList

/**
 * The listener is read in onCreateViewHolder, so it must be set before rows are created.
 * GoalProductReportAdapter passes it through the constructor.
 */
class GoalProductsAdapter(var onClickListener: ((product: Product) -> Unit)? = null) : androidx.recyclerview.widget.RecyclerView.Adapter<GoalProductsAdapter.ViewHolder>() {
    private var products: ArrayList<Product>? = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_goal_products, parent, false),
            onClickListener
        )

    override fun getItemCount(): Int = products?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        products?.get(position)?.let {
            holder.bind(it)
        }
    }

    fun setProducts(products: ArrayList<Product>) {
        if (this.products != null) {
            // The new list is passed first and the held list second, the same order
            // GoalDiffCallback takes. The field is swapped between computing and dispatching the
            // diff, so item counts match the notifications.
            val diffAdapterCallback = ProductsDiffCallback(products, this.products!!)
            val diffResult = DiffUtil.calculateDiff(diffAdapterCallback)
            this.products = products
            diffResult.dispatchUpdatesTo(this)
        }
    }

    class ViewHolder(itemView: View, val onClickListener: ((product: Product) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
        fun bind(product: Product) {
            Glide.with(itemView.context)
                .asBitmap()
                .load(product.pictureUrl)
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(16)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(if (product.isMultiMedia()) R.drawable.default_image_audio_item else R.drawable.default_image_book_item)
                .listener(object : RequestListener<Bitmap> {
                    // Returning false lets Glide carry on with its usual failure handling on the
                    // target.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean = false
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        resource?.let {
                            // Palette.generate works synchronously, on the thread Glide delivers
                            // the result on.
                            val palette = Palette.from(resource).generate()
                            // colorWhite is the fallback when the palette finds no muted swatch.
                            val mutedColor = palette.getMutedColor(ContextCompat.getColor(this@ViewHolder.itemView.context, R.color.colorWhite))
                            itemView.findViewById<View>(R.id.view_img).backgroundTintList = ColorStateList.valueOf(mutedColor)
                        }
                        // Returning false lets Glide still put the bitmap into the image view
                        // itself.
                        return false
                    }
                })
                .into(itemView.findViewById<ImageView>(if (product.isMultiMedia()) R.id.img_audio_book else R.id.img_product))

            itemView.findViewById<TextView>(R.id.text_product_name).text = product.name
            itemView.findViewById<TextView>(R.id.text_product_author).text = product.author

            // isAudio is checked before isVideo, so it wins if a product answers true to both.
            // INVISIBLE rather than GONE keeps the hidden group's space in the layout.
            if (product.isAudio()) {
                itemView.findViewById<Group>(R.id.gp_type_audio).visibility = View.VISIBLE
                itemView.findViewById<Group>(R.id.gp_type_ebook).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.text_duration_time_audio).text = itemView.context.getString(R.string.you_heard, GoalCalculator.milliSecondToString(itemView.context, product.goalDurationInMilliseconds
                    ?: 0))
            } else if (product.isVideo()) {
                itemView.findViewById<Group>(R.id.gp_type_audio).visibility = View.VISIBLE
                itemView.findViewById<Group>(R.id.gp_type_ebook).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.text_duration_time_audio).text = itemView.context.getString(R.string.you_watch, GoalCalculator.milliSecondToString(itemView.context, product.goalDurationInMilliseconds
                    ?: 0))
            } else {
                itemView.findViewById<Group>(R.id.gp_type_audio).visibility = View.INVISIBLE
                itemView.findViewById<Group>(R.id.gp_type_ebook).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.text_duration_time_book).text = itemView.context.getString(R.string.you_read, GoalCalculator.milliSecondToString(itemView.context, product.goalDurationInMilliseconds
                    ?: 0))
            }

            // The lambda captures this bind's product, so a reused row reports the product it
            // shows now. With no listener, clicks do nothing.
            itemView?.setOnClickListener {
                onClickListener?.invoke(product)
            }
        }
    }
}
