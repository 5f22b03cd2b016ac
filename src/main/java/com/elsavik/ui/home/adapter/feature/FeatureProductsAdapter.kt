/*
 * Shows a paged list of products in a RecyclerView, picking an audio or a standard row layout for
 * each item and filling the row from its Product. getItemViewType marks audio items as 3 and every
 * other item as 2, and that includes null items that have not loaded yet. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder passes loaded items to ViewHolder.bind. bind
 * loads the cover with Glide, tints a background view with the cover's muted palette color once
 * the bitmap arrives, fills the text fields and type groups, and forwards row clicks to
 * productOnClickListener.
 */
package com.elsavik.ui.home.adapter.feature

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
import androidx.paging.PagedListAdapter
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
import com.elsavik.ui.home.callback.ProductOnClickListener
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.findPublisher
import com.elsavik.utils.isAudio

/**
 * While productOnClickListener is null, row clicks do nothing. List changes are diffed with
 * HomeProductDiffUtilCallback.
 */
class FeatureProductsAdapter(
    var productOnClickListener: ProductOnClickListener? = null
) : PagedListAdapter<Product, FeatureProductsAdapter.ViewHolder>(HomeProductDiffUtilCallback()) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Null placeholder items are not bound, so the holder keeps whatever it showed before.
        getItem(position)?.let { holder.bind(it) }

    }
    override fun getItemViewType(position: Int): Int {
        val product = getItem(position)
        // The "== true" check makes a null item count as non-audio, so it gets view type 2.
        return if (product?.isAudio() == true)
            3 else 2
    }
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        // create a new view
        val view = LayoutInflater.from(parent.context)
            .inflate(
                if (viewType == 3)
                    R.layout.adapter_search_linear_audio_item
                else R.layout.adapter_search_linear_item, parent, false
            )
        return ViewHolder(view)
    }


    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(product: Product) {

            // The cover is center-cropped and then given rounded corners of radius 16.
            // DiskCacheStrategy.ALL caches both the source and the transformed image, and the
            // placeholder shows until the load finishes.
            Glide.with(itemView.context)
                .asBitmap()
                .load(product.pictureUrl)
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .apply(
                    RequestOptions().transform(
                        CenterCrop(), RoundedCorners(16)
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_image_book_item)

                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the failure to Glide's default handling.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            // generate() runs synchronously inside this callback.
                            val v = Palette.from(resource).generate()

                            // Falls back to colorWhite when the palette has no muted swatch.
                            val colorMuted = v.getMutedColor(
                                ContextCompat.getColor(
                                    itemView.context, R.color.colorWhite
                                )
                            )

                            itemView.findViewById<View>(R.id.view_list).backgroundTintList =
                                ColorStateList.valueOf(colorMuted)

                        }
                        // Returning false lets Glide still set the bitmap into img_product.
                        return false
                    }

                })
                .into(itemView.findViewById(R.id.img_product))

            itemView.findViewById<TextView>(R.id.text_product_title).text = product.name
            itemView.findViewById<TextView>(R.id.text_product_writer).text = product.author
            // When findPublisher() returns null, the view's text is set to null.
            itemView.findViewById<TextView>(R.id.text_product_publisher).text =
                product.findPublisher()?.value
            // Exactly one of the two type groups is visible. INVISIBLE keeps the hidden group's
            // space in the layout.
            if (product.isAudio()) {
                itemView.findViewById<Group>(R.id.gp_type_audio).visibility = View.VISIBLE
                itemView.findViewById<Group>(R.id.gp_type_ebook).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<Group>(R.id.gp_type_audio).visibility = View.INVISIBLE
                itemView.findViewById<Group>(R.id.gp_type_ebook).visibility = View.VISIBLE
            }
            // Here position is the holder's own position, read when the click happens. The click
            // is forwarded only if an item exists there, but the product passed on is the one
            // captured when bind ran.
            itemView.setOnClickListener { view ->
                getItem(position)?.let {
                    productOnClickListener?.onClickProduct(product, view)
                }
            }
            // A zero duration clears text_time. toLong drops any fractional
            // milliseconds, so 1500.7 becomes 1500.
            if (product.durationInMilliseconds != 0.0) {
                itemView.findViewById<TextView>(R.id.text_time).text =
                    GoalCalculator.milliSecondToString(
                        itemView.context, product.durationInMilliseconds.toLong()
                    )
            } else {
                itemView.findViewById<TextView>(R.id.text_time).text = ""
            }
            // This runs after the assignment above, so product.publisher is the text that stays.
            // The ?. skips the assignment if the inflated layout has no such view.
            itemView.findViewById<TextView>(R.id.text_product_publisher)?.text =
                product.publisher
            // A missing review or rating shows "0.0". A rating of 3.96 shows "4.0".
            itemView.findViewById<TextView>(R.id.text_rate)?.text =
                String.format("%.01f", product.productReview?.averageRating?.toFloat() ?: 0.0F)

            // A null or false hasContent hides the icon with GONE, so it takes no space.
            itemView.findViewById<ImageView>(R.id.img_has_content)?.visibility =
                if (product.hasContent != true) View.GONE else View.VISIBLE
        }
    }
}
