/*
 * Shows products in a RecyclerView, choosing one of six item layouts from a shared style and
 * whether each product is audio. setProducts copies incoming items into one list that the adapter
 * and every ViewHolder share, so holders read current items on click without being rebuilt.
 * getItemViewType runs per position and rewrites style to its audio or book variant, and
 * onBindViewHolder passes that style into bind, which fills the button label, cover, title,
 * author, duration and the rating or progress for that style. Row and button clicks look the
 * product up by holder position and forward it to productOnClickListener.
 */
package com.elsavik.ui.home.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.ui.home.callback.ProductOnClickListener
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.isAudio

import me.tankery.lib.circularseekbar.CircularSeekBar

/**
 * style starts as REGULAR_BOOK and is public; whatever family it is set to (card, percent or
 * regular), getItemViewType only swaps between that family's audio and book members.
 */
class HomeProductAdapter(
    var productOnClickListener: ProductOnClickListener? = null,
    var style: ProductStyle = ProductStyle.REGULAR_BOOK
) :
    RecyclerView.Adapter<HomeProductAdapter.ViewHolder>() {
    /**
     * Three families of two: card, percent and regular each have a book and an audio form,
     * matching the six view type constants.
     */
    enum class ProductStyle {
        SELECTED_CARD, SELECTED_CARD_AUDIO, PERCENT_SHOW_BOOK, PERCENT_SHOW_AUDIO, REGULAR_BOOK, REGULAR_AUDIO
    }

    /**
     * Nullable only in type; setProducts refills this same object in place, which keeps the
     * reference handed to each ViewHolder current.
     */
    private var products: ArrayList<Product>? = ArrayList()

    /**
     * Renders v into a new ARGB_8888 bitmap sized from its layout params, so those need explicit
     * positive sizes; MATCH_PARENT and WRAP_CONTENT are negative, and Bitmap.createBitmap throws
     * on non-positive sizes.
     */
    fun loadBitmapFromView(v: View): Bitmap {
        val b = Bitmap.createBitmap(
            v.layoutParams.width, v.layoutParams.height,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        v.layout(v.left, v.top, v.right, v.bottom)
        v.draw(c)
        return b
    }


    /**
     * list is the adapter's own products object and is read at click time, while
     * productOnClickListener is captured at creation, so a later change to the adapter's listener
     * reaches only holders created afterwards.
     */
    class ViewHolder(itemView: View, list: ArrayList<Product>?, var productOnClickListener: ProductOnClickListener? = null) :
        RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // Before the callback, the image's transitionName switches from the fixed
                // "img_product" set in bind to the product id, so the shared image is named after
                // that product.
                list?.get(
                    position
                )?.let { product ->
                    itemView.findViewById<ImageView>(R.id.img_product).transitionName = product.id
                    productOnClickListener?.onClickProduct(
                        product,
                        itemView.findViewById<ImageView>(R.id.img_product)
                    )
                }
            }
            // Looked up nullably because not every layout has this button; its click passes the
            // product with the holder position.
            itemView.findViewById<MaterialButton>(R.id.materialButton)?.setOnClickListener {
                list?.get(
                    position
                )?.let { product ->
                    productOnClickListener?.onClickAddToLibraryProduct(
                        product,
                        position
                    )
                }
            }
        }

        fun bind(product: Product, style: ProductStyle) {
            // Example: existInLibrary false and hasAccess true gives add_to_library;
            // existInLibrary true or null with hasAccess true gives play for audio, read
            // otherwise; hasAccess false or null always gives purchase_subscription.
            itemView.findViewById<MaterialButton>(R.id.materialButton)?.text = if (product.existInLibrary == false) {
                if (product.hasAccess == true) {
                    itemView.context.getString(R.string.add_to_library)
                } else {
                    itemView.context.getString(R.string.purchase_subscription)
                }
            } else {
                if (product.hasAccess == true) {
                    if (product.isAudio()) {
                        itemView.context.getString(R.string.play)
                    } else {
                        itemView.context.getString(R.string.read)
                    }
                } else {
                    itemView.context.getString(R.string.purchase_subscription)
                }
            }

            // Loads the cover as a bitmap with rounded corners, a 300 ms cross-fade and an audio
            // or book placeholder; the listener sees the decoded bitmap before it is shown.
            Glide
                .with(itemView.context)
                .asBitmap()
                .load(product.pictureUrl)
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            itemView.context.resources.getDimension(R.dimen.radius_above_small).toInt()
                        )
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(if (product.isAudio()) R.drawable.default_image_audio_item else R.drawable.default_image_book_item)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves Glide to handle the failure on the target as
                        // usual.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Only card and percent styles tint view_list; regular styles skip the
                        // palette work entirely.
                        if (style != ProductStyle.REGULAR_AUDIO && style != ProductStyle.REGULAR_BOOK) {
                            if (resource != null) {
                                // The palette is generated synchronously in this callback; the
                                // muted colour falls back to colorWhite when the image yields
                                // none.
                                Palette.from(resource).generate()
                                    .let { generatedPalette ->
                                        val mutedColor = generatedPalette.getMutedColor(
                                            ContextCompat.getColor(
                                                itemView.context, R.color.colorWhite
                                            )
                                        )
                                        itemView.findViewById<View>(R.id.view_list).backgroundTintList =
                                            ColorStateList.valueOf(mutedColor)
                                    }
                            }
                        }
                        // false lets Glide set the bitmap into img_product itself.
                        return false
                    }

                })
                .into(itemView.findViewById<ImageView>(R.id.img_product))

            // Reset on every bind, since a recycled holder may still carry a product id from an
            // earlier click.
            itemView.findViewById<ImageView>(R.id.img_product).transitionName = "img_product"
            itemView.findViewById<TextView>(R.id.text_product_title).text = product.name

            // Shown only when hasContent is true; false or null hide it, and layouts without this
            // view are skipped.
            itemView.findViewById<ImageView>(R.id.img_has_content)?.visibility =
                if (product.hasContent == true) View.VISIBLE else View.GONE
            when (style) {
                ProductStyle.REGULAR_AUDIO, ProductStyle.REGULAR_BOOK -> {
                    // One decimal place: a rating of 3 shows "3.0", and a missing review or rating
                    // shows "0.0".
                    itemView.findViewById<TextView>(R.id.text_rate).text =
                        "${String.format("%.01f", product.productReview?.averageRating?.toFloat() ?: 0f)}"
                }
                ProductStyle.PERCENT_SHOW_BOOK, ProductStyle.PERCENT_SHOW_AUDIO -> {
                    // Text truncates while the bar does not: 42.7 shows "42%" and sets progress
                    // 42.7; null shows "0%" and an empty bar.
                    itemView.findViewById<TextView>(R.id.text_progress_product).text =
                        "${(product.percent?.toInt() ?: 0)}%"

                    itemView.findViewById<CircularSeekBar>(R.id.progress_product).progress =
                        product.percent?.toFloat() ?: 0f
                    // The more button is hidden for percent styles only.
                    itemView.findViewById<ImageButton>(R.id.img_button_more).visibility = View.GONE

                }
                else -> {
                }
            }
            itemView.findViewById<TextView>(R.id.text_product_writer).text = product.author

            // A zero duration clears text_time. toLong
            // drops any fractional milliseconds.
            if (product.durationInMilliseconds != 0.0) {
                itemView.findViewById<TextView>(R.id.text_time)?.text =
                    GoalCalculator.milliSecondToString(itemView.context, product.durationInMilliseconds.toLong())
            } else {
                itemView.findViewById<TextView>(R.id.text_time)?.text = ""
            }
        }
    }

    /**
     * getLayout maps the view type that getItemViewType returned for this position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(getLayout(viewType), parent, false)

        return ViewHolder(view, products, productOnClickListener)
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bind receives style as it stands at bind time, which is the value the most recent
        // getItemViewType call left.
        products?.get(position)?.let { holder.bind(it, style) }
    }

    /**
     * Copies the items into the existing list instead of keeping the argument, so later edits to
     * the caller's list do not show, then redraws every row.
     */
    fun setProducts(products: ArrayList<Product>) {
        if (this.products == null) {
            this.products = ArrayList()
        }
        this.products?.clear()
        this.products?.addAll(products)

        notifyDataSetChanged()
    }

    companion object {
        /**
         * View type ids read by getLayout, one per ProductStyle.
         */
        private const val TYPE_SELECTED_CARD = 0
        private const val TYPE_SELECTED_CARD_AUDIO = 1
        private const val TYPE_PERCENT_SHOW_BOOK = 2
        private const val TYPE_PERCENT_SHOW_AUDIO = 3
        private const val TYPE_REGULAR_BOOK = 4
        private const val TYPE_REGULAR_AUDIO = 5
    }


    // Also switches style to the audio or book variant of the item at this position
    override fun getItemViewType(position: Int): Int {
        // Example: with style PERCENT_SHOW_AUDIO and a non-audio product at the position, style
        // becomes PERCENT_SHOW_BOOK and 2 is returned; the family never changes.
        return if (style == ProductStyle.SELECTED_CARD || style == ProductStyle.SELECTED_CARD_AUDIO) {
            if (products?.get(position)?.isAudio() == true) {
                style = ProductStyle.SELECTED_CARD_AUDIO
                TYPE_SELECTED_CARD_AUDIO
            } else {
                style = ProductStyle.SELECTED_CARD
                TYPE_SELECTED_CARD
            }
        } else if (style == ProductStyle.PERCENT_SHOW_BOOK || style == ProductStyle.PERCENT_SHOW_AUDIO) {
            if (products?.get(position)?.isAudio() == true) {
                style = ProductStyle.PERCENT_SHOW_AUDIO
                TYPE_PERCENT_SHOW_AUDIO
            } else {
                style = ProductStyle.PERCENT_SHOW_BOOK
                TYPE_PERCENT_SHOW_BOOK
            }
        } else {
            if (products?.get(position)?.isAudio() == true) {
                style = ProductStyle.REGULAR_AUDIO
                TYPE_REGULAR_AUDIO
            } else {
                style = ProductStyle.REGULAR_BOOK
                TYPE_REGULAR_BOOK
            }
        }

    }


    /**
     * Unknown types fall back to the horizontal book layout.
     */
    private fun getLayout(viewType: Int): Int {
        return when (viewType) {
            TYPE_SELECTED_CARD -> R.layout.adapter_home_product_card
            TYPE_SELECTED_CARD_AUDIO -> R.layout.adapter_home_product_card_audio
            TYPE_PERCENT_SHOW_BOOK -> R.layout.adapter_home_libraray_linear_item
            TYPE_PERCENT_SHOW_AUDIO -> R.layout.adapter_home_libraray_linear_audio_item
            TYPE_REGULAR_AUDIO -> R.layout.adapter_product_home_audio_horizontal
            TYPE_REGULAR_BOOK -> R.layout.adapter_product_home_product_horizontal
            else -> R.layout.adapter_product_home_product_horizontal
        }
    }

}
