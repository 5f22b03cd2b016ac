/*
 * Paged RecyclerView adapter that lists Library items as ebook or audio rows. getItemViewType
 * returns 1 for audio and 0 otherwise, and onCreateViewHolder inflates the linear item layout for
 * 0 and the audio layout for anything else. onBindViewHolder passes each non-null item to
 * ViewHolder.bind. bind loads the cover through Glide, tints the row from the cover's muted
 * colour, fills the text fields and sets the row click listener.
 */
package com.elsavik.ui.library.adapter

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.elsavik.model.Library
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.isAudio
import kotlinx.android.synthetic.main.adapter_search_linear_item.view.*

class LibraryAdapter :
    PagedListAdapter<Library, LibraryAdapter.ViewHolder>(LibraryDiffUtilCallback()) {
    // Called with the item and its absolute adapter position. Callers assign it; when it is null,
    // clicks do nothing.
    var onClickItemListener: ((product: Library?, position: Int) -> Unit)? = null
    var onDownloadListener: ((product: Library) -> Unit)? = null
    var onMoreclickListener: ((product: Library) -> Unit)? = null

    /**
     * 1 =grid view
     * 2 =list view
     */
    var displayMode: Int = GRID_VIEW

    // Inner so it can reach the adapter's getItem and listener properties.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.text_progress_product?.visibility = View.GONE
            itemView.progress_product?.visibility = View.GONE
            // This listener can pass a null item. bind replaces it, so after the first bind only
            // non-null items reach onClickItemListener.
            itemView.setOnClickListener {
                onClickItemListener?.invoke(getItem(absoluteAdapterPosition), absoluteAdapterPosition)
            }
        }

        fun bind(product: Library) {
            // Centre-crops the image and rounds its corners by 16 px. All disk cache variants are
            // kept, and the placeholder matches the item type.
            Glide
                .with(itemView.context)
                .asBitmap()
                .load(product.pictureUrl)
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .apply(
                    RequestOptions().transform(CenterCrop(), RoundedCorners(16))
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(if (product.isAudio()) R.drawable.default_image_audio_item else R.drawable.default_image_book_item)
                .listener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on to handle the failure on the target in
                        // its usual way.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            val defaultValue =
                                ContextCompat.getColor(itemView.context, R.color.colorWhite)
                            // The muted swatch colour from the bitmap's palette is used, falling
                            // back to white when the palette has no muted swatch.
                            val color = Palette.from(resource).generate().getMutedColor(defaultValue)
                            itemView.view_list.backgroundTintList = ColorStateList.valueOf(color)
                        }
                        return false
                    }
                })
                .into(itemView.img_product)
            itemView.text_product_title.text = product.name
            itemView.text_product_writer.text = product.author
            itemView.text_product_publisher.text = product.publisher
            itemView.text_rate?.let {
                // A missing review or rating counts as 0. "%.01f" keeps one decimal in the default
                // locale, so 3.46 is shown as "3.5" and a missing rating as "0.0".
                val rate =
                    java.lang.Float.valueOf(product.productReview?.averageRating?.toFloat() ?: 0f)
                it.text = String.format("%.01f", rate)
            }

            itemView.img_has_content?.let {
                // A null hasContent is treated like false, which hides the icon.
                it.visibility = if (product.hasContent == true) View.VISIBLE else View.GONE
            }

            // INVISIBLE, unlike GONE, keeps the hidden group's layout space, so rows keep the same
            // size for both types.
            if (product.isAudio()) {
                itemView.gp_type_audio.visibility = View.VISIBLE
                itemView.gp_type_ebook.visibility = View.INVISIBLE
            } else {
                itemView.gp_type_audio.visibility = View.INVISIBLE
                itemView.gp_type_ebook.visibility = View.VISIBLE
            }

            // Replaces the listener set in init. Only a non-null item at the bound position is
            // reported.
            itemView.setOnClickListener {
                onClickItemListener?.let { listener ->
                    getItem(position)?.let { library ->
                        listener.invoke(library, absoluteAdapterPosition)
                    }
                }
            }

            // A zero duration clears text_time, so no formatted time is written.
            if (product.durationInMilliseconds != 0.0) {
                // The Double duration is truncated to whole milliseconds before GoalCalculator
                // formats it.
                itemView.text_time.text =
                    GoalCalculator.milliSecondToString(itemView.context, product.durationInMilliseconds.toLong())
            } else {
                itemView.text_time.text = ""
            }

            itemView.text_product_publisher?.let {
                it.text = product.publisher
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // 0 = ebook item, 1 = audio item
        val layout = when (viewType) {
            // View type 0 comes from getItemViewType for non-audio items.
            0 -> {
                R.layout.adapter_search_linear_item
            }

            else -> R.layout.adapter_search_linear_audio_item
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paged-list placeholder, gets type 0 and so the ebook layout.
        return if (getItem(position)?.isAudio() == true) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is not bound, so a recycled holder keeps the content it showed before.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    companion object {
        /**
         * GRID_VIEW is the starting value of displayMode.
         */
        const val GRID_VIEW = 1
        const val LINEAR_VIEW = 2
        const val FOOTER_VIEW = 3
    }

}
