/*
 * Paged RecyclerView adapter for search results. Products come from a PagedList, and each row
 * inflates a linear e-book or audio layout chosen by isMultiMedia. While the status is LOADING or
 * ERROR, a loading footer is appended at index super.getItemCount(). getItemCount, getItemViewType
 * and setState all place the footer at that same index, so their counts and notifications stay
 * consistent. Rows report taps through onclickListener and onGetClickListener, which the host
 * assigns. updateProduct and updateFavStatus change items of the current list in place and then
 * notify.
 */
package com.elsavik.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.response.Response
import com.elsavik.ui.search.callback.BookLandCallback
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.isAudio
import com.elsavik.utils.isMultiMedia
import com.elsavik.utils.isVideo

@Suppress("UNCHECKED_CAST")
class SearchResultAdapter :

    PagedListAdapter<Product, SearchResultAdapter.ViewHolder>(SearchResultDiffCallback()) {

    /**
     * Starts as LOADING, so a footer shows as soon as products arrive, until setState reports
     * another status.
     */
    private var state: Response.Status = Response.Status.LOADING

    var displayMode: Int = LINEAR_VIEW_EBOOK

    private var bookLandCallback: BookLandCallback? = null

    /**
     * Receives the tapped product, the product image view and the whole row. Their transitionNames
     * are set just before the call.
     */
    var onclickListener: ((product: Product, sharedImageView: View, layout: View) -> Unit)? =

        null

    /**
     * Called from button_get with the product and the position passed at bind time. The position
     * is not re-read at click time, and the product is null for an unloaded placeholder.
     */
    var onGetClickListener: ((product: Product?, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Any type other than FOOTER_VIEW gets an item layout, and unknown types fall back to the
        // linear e-book layout.
        return if (viewType == FOOTER_VIEW) {

            val view = LayoutInflater.from(parent.context)

                .inflate(R.layout.adapter_loading, parent, false)

            FooterViewHolder(view)

        } else {

            val view = LayoutInflater.from(parent.context).inflate(

                when (viewType) {

                    GRID_VIEW -> R.layout.adapter_search_grid_item

                    LINEAR_VIEW_EBOOK -> R.layout.adapter_search_linear_item
                    LINEAR_VIEW_AUDIO -> R.layout.adapter_search_linear_audio_item
                    else -> R.layout.adapter_search_linear_item

                }, parent, false

            )

            ProductViewHolder(view)

        }

    }

    /**
     * All product types bind the same way. The layouts differ only in which optional views they
     * contain, and bind reaches those with safe calls.
     */
    override fun onBindViewHolder(holderProduct: ViewHolder, position: Int) {

        when (getItemViewType(position)) {

            GRID_VIEW -> {

                (holderProduct as ProductViewHolder).bind(

                    getItem(position), position, onclickListener

                )

            }

            LINEAR_VIEW_EBOOK -> {

                (holderProduct as ProductViewHolder).bind(

                    getItem(position), position, onclickListener

                )

            }
            LINEAR_VIEW_AUDIO -> {

                (holderProduct as ProductViewHolder).bind(

                    getItem(position), position, onclickListener

                )

            }

            // The footer row has nothing to bind.
            FOOTER_VIEW -> (holderProduct as SearchResultAdapter.FooterViewHolder)

        }

    }

    override fun getItemCount(): Int {

        // With 20 loaded products and state LOADING, this returns 21. With 0 products it returns
        // 0, because hasFooter needs at least one product.
        return super.getItemCount() + if (hasFooter()) 1 else 0

    }

    companion object {

        const val GRID_VIEW = 1

        const val LINEAR_VIEW_EBOOK = 2

        const val LINEAR_VIEW_AUDIO = 3

        const val FOOTER_VIEW = 4

    }

    private fun hasFooter(): Boolean {

        return super.getItemCount() != 0 && (state == Response.Status.LOADING || state == Response.Status.ERROR)

    }

    fun setState(state: Response.Status) {

        // hasFooter must be read before state changes, because the choice below compares the old
        // answer with the new one.
        val hadFooter = hasFooter()

        this.state = state

        // super.getItemCount() is the index just past the last product, which is where the footer
        // row sits: it is inserted, removed or rebound as it comes, goes or stays.
        when {
            hadFooter && !hasFooter() -> notifyItemRemoved(super.getItemCount())
            !hadFooter && hasFooter() -> notifyItemInserted(super.getItemCount())
            else -> notifyItemChanged(super.getItemCount())
        }

    }

    override fun getItemViewType(position: Int): Int {

        // Positions below the product count are products, and the single position after them is
        // the footer. A null item, such as a page placeholder not yet loaded, is treated as an
        // e-book row.
        return if (position < super.getItemCount()) {
            getItem(position)?.let {
                if (isMultiMedia(it))
                    LINEAR_VIEW_AUDIO
                else
                    LINEAR_VIEW_EBOOK
            }
                ?: LINEAR_VIEW_EBOOK
        } else FOOTER_VIEW

    }

    /**
     * Open base type so the adapter can hold both footer and product holders.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class FooterViewHolder(itemView: View) : ViewHolder(itemView) {

        fun bind(state: Response.Status) {



        }

    }

    inner class ProductViewHolder(itemView: View) : ViewHolder(itemView) {

        /**
         * product may be null for a placeholder. The product views are then left untouched, but
         * the listeners, the time view and the publisher text are still set.
         */
        fun bind(

            product: Product?,

            position: Int,

            onclickListener: ((product: Product, sharedImageView: View, layout: View) -> Unit)? = null

        ) {

            product?.let {

                // Loads the image as a bitmap with a 300 ms cross-fade, centre-cropped and then
                // given 16 px rounded corners. DiskCacheStrategy.ALL caches the source and the
                // transformed result on disk. The placeholder depends on isAudio, and the listener
                // tints the row once the bitmap is ready.
                Glide.with(itemView.context)

                    .asBitmap()

                    .load(product.pictureUrl)

                    .transition(BitmapTransitionOptions.withCrossFade(300))

                    .apply(

                        RequestOptions()

                            .transform(CenterCrop(), RoundedCorners(16))

                    )

                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .placeholder(if (isAudio(product)) R.drawable.default_image_audio_item else R.drawable.default_image_book_item)

                    .listener(ProductBitmapRequestListener(this))

                    .into(itemView.findViewById<ImageView>(R.id.img_product))

                itemView.findViewById<TextView>(R.id.text_product_title).text = it.name

                // Only an explicit true shows the icon, and a null hasContent hides it.
                itemView.findViewById<ImageView>(R.id.img_has_content)?.visibility =

                    if (it.hasContent == true) View.VISIBLE else View.GONE

                // One decimal in the default locale, so an average of 4.25 shows "4.3" and a
                // missing rating shows "0.0".
                itemView.findViewById<TextView>(R.id.text_rate)?.let { textView ->

                    textView.text = String.format(

                        "%.01f",

                        it.productReview?.averageRating?.toFloat() ?: 0f

                    )

                }

                itemView.findViewById<TextView>(R.id.text_product_writer).text = it.author

                itemView.findViewById<TextView>(R.id.text_product_publisher).text =

                    com.elsavik.utils.findPublisher(it)?.value

                // Exactly one type group is visible. The others are INVISIBLE rather than GONE, so
                // they keep their layout space. isAudio is tested first, so an item matching both
                // audio and video shows as audio.
                if (isAudio(product)) {

                    itemView.findViewById<Group>(R.id.gp_type_audio).visibility = View.VISIBLE
                    itemView.findViewById<Group>(R.id.gp_type_ebook).visibility = View.INVISIBLE
                    itemView.findViewById<Group>(R.id.gp_type_video).visibility = View.INVISIBLE


                } else if (isVideo(product)) {


                    itemView.findViewById<Group>(R.id.gp_type_audio).visibility = View.INVISIBLE
                    itemView.findViewById<Group>(R.id.gp_type_ebook).visibility = View.INVISIBLE
                    itemView.findViewById<Group>(R.id.gp_type_video).visibility = View.VISIBLE
                } else {

                    itemView.findViewById<Group>(R.id.gp_type_audio).visibility = View.INVISIBLE
                    itemView.findViewById<Group>(R.id.gp_type_ebook).visibility = View.VISIBLE
                    itemView.findViewById<Group>(R.id.gp_type_video).visibility = View.INVISIBLE

                }

            }



            itemView.setOnClickListener {

                // The product is looked up again at click time at the holder's current position
                // (a new search can move a row without binding it again), and positions past
                // itemCount and the no-position -1 are ignored.
                if (onclickListener != null && absoluteAdapterPosition in 0 until itemCount) {
                    getItem(absoluteAdapterPosition)?.let {


                        // The image and the row need different names. For id "42" the image gets
                        // "42" and the row gets "421".
                        itemView.findViewById<ImageView>(R.id.img_product)?.transitionName =

                            it.id

                        itemView.transitionName = it.id + "1"

                        onclickListener(

                            it, itemView.findViewById(R.id.img_product),

                            itemView

                        )

                    }
                }

            }

            // Only layouts that contain button_get get this listener.
            itemView.findViewById<AppCompatButton>(R.id.button_get)?.run {
                setOnClickListener {
                    onGetClickListener?.invoke(product, position)
                }
            }

            // Compares against exactly 0.0. A null product or duration is not equal, so the time
            // view is shown and formatted from 0 ms.
            if (product?.durationInMilliseconds != 0.toDouble()) {

                itemView.findViewById<TextView>(R.id.text_time)?.let { textView -> textView.visibility = View.VISIBLE }

                // The duration is truncated to Long before formatting, so 90500.7 ms is passed as
                // 90500.
                itemView.findViewById<TextView>(R.id.text_time)?.let { textView ->

                    textView.text = GoalCalculator.milliSecondToString(
                        itemView.context,
                        product?.durationInMilliseconds?.toLong()
                            ?: 0L

                    )

                }

            } else

                itemView.findViewById<TextView>(R.id.text_time)?.let { textView -> textView.visibility = View.INVISIBLE }

            // Runs after the earlier publisher assignment, so product.publisher, null included, is
            // what the view finally shows.
            itemView.findViewById<TextView>(R.id.text_product_publisher)?.let { textView -> textView.text = product?.publisher }


        }

    }

    /**
     * position must index the current list. The flag is changed in place and every row is redrawn,
     * not only this position.
     */
    fun updateProduct(position: Int) {

        currentList?.get(position)?.existInLibrary = true

        notifyDataSetChanged()

    }


    /**
     * Builds one "valueName: value" line for each of writer, translator and publisher, in that
     * order, skipping any whose value is null. It then appends the format line for the two known
     * class type names. A Creator "X" with an Ebook type gives "Creator: X\n" followed by the
     * format label and the epub string.
     */
    private fun getDetailText(
        product: Product,
        context: Context
    ): CharSequence {
        val writer = findWriter(product)
        val translator = findTranslator(product)
        val publisher = findPublisher(product)

        val formatText =
            when (product.classTypeName) {

                "Ebook" -> context.resources.getString(R.string.epub)
                "Audio Book" -> context.resources.getString(R.string.audio_book)
                else -> null
            }
        var detailText = ""
        listOf(
            writer,
            translator,
            publisher
        ).forEachIndexed { index: Int, productObjectAttribute: ProductObjectAttribute? ->
            detailText += if (productObjectAttribute?.value != null) {
                "${productObjectAttribute?.valueName}: ${productObjectAttribute?.value}\n"

            } else {
                ""
            }


        }

        if (!formatText.isNullOrEmpty())
            detailText += context.resources.getString(R.string.format) + ": " + formatText

        return detailText
    }


    /**
     * Returns the first attribute named Creator or the other listed name. It returns null when the
     * list is null or nothing matches, and null list elements never match.
     */
    private fun findWriter(product: Product): ProductObjectAttribute? {
        product.productObjectAttribute?.let {
            it.find { p ->
                p?.valueName.equals("Creator") || p?.valueName.equals("پدیدآورنده")
            }?.let { product2 ->
                return product2

            }
        } ?: run {
            return null
        }

        return null
    }

    /**
     * Same lookup as findWriter, for Publisher or its other listed name.
     */
    private fun findPublisher(product: Product): ProductObjectAttribute? {
        product.productObjectAttribute?.let {
            it.find { p ->
                p?.valueName.equals("Publisher") || p?.valueName.equals("ناشر")
            }?.let { product2 ->
                return product2

            }
        } ?: run {
            return null
        }

        return null
    }

    /**
     * Same lookup as findWriter, for Translator or its other listed name.
     */
    private fun findTranslator(product: Product): ProductObjectAttribute? {
        product.productObjectAttribute?.let {
            it.find { p ->
                p?.valueName.equals("Translator") || p?.valueName.equals("مترجم")
            }?.let { product2 ->
                return product2

            }
        } ?: run {
            return null
        }

        return null
    }

    fun setBookLandCallback(bookLandCallback: BookLandCallback) {

        this.bookLandCallback = bookLandCallback
    }

    /**
     * Scans every item, so every item with a duplicate id is updated too. Only rows whose flag
     * actually changes are notified, so repeating a status causes no redraw.
     */
    fun updateFavStatus(productId: String, status: Boolean) {

        currentList?.forEachIndexed { index, product ->

            if (product.id == productId) {

                if (currentList?.get(index)?.existInWishList != status) {

                    currentList?.get(index)?.existInWishList = status

                    notifyItemChanged(index)
                }

            }

        }

    }

    fun setType(type: String) {

        when (type) {}

    }

}
