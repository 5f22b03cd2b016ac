/*
 * Shows recent library items as a grid of covers, each with a popup menu for deleting the item.
 * setRecentLibrary replaces the list and redraws every row. bind picks the ebook card or the audio
 * card from the product type, loads the first picture with Glide, and passes taps or a delete
 * choice to onClickItemListener or onDeleteItemListener. A null list counts as zero rows.
 */
package com.elsavik.ui.library.adapter

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.elsavik.R
import com.elsavik.model.Library
import com.elsavik.utils.isAudio

class RecentlyLibraryAdapter : RecyclerView.Adapter<RecentlyLibraryAdapter.ViewHolder>() {
    /**
     * This is nullable and can be replaced through setRecentLibrary; getItemCount treats null as
     * zero.
     */
    var library: List<Library>? = emptyList()

    var onClickItemListener: ((Library?, Int) -> Unit)? = null

    var onDeleteItemListener: ((Library?) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(product: Library?) {
            val image = itemView.findViewById<ImageView>((R.id.image_cover_book))
            image.clipToOutline = true
            itemView.findViewById<TextView>(R.id.text_writer).text = product?.name
            // The type name must equal "Ebook" exactly, and it is tested first, so an item with
            // that name never reaches the isAudio check.
            if (product?.classTypeName == "Ebook") {
                // INVISIBLE hides the other card but still keeps its space in the layout, unlike
                // GONE.
                itemView.findViewById<CardView>(R.id.cv_audio_image).visibility = View.INVISIBLE
                itemView.findViewById<CardView>(R.id.cv_book_image).visibility = View.VISIBLE
                // DiskCacheStrategy.DATA caches the original downloaded data, and the cover fades
                // in over 300 ms.
                Glide.with(itemView.context)
                    .load(if ((product?.productPicture?.size ?: 0) > 0) product?.productPicture?.get(0)?.imageUrl.orEmpty() else "")
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.default_image_book_item)
                    .into(itemView.findViewById<ImageView>(R.id.image_cover_book))
            } else if (product != null && isAudio(product)) {
                itemView.findViewById<CardView>(R.id.cv_audio_image).visibility = View.VISIBLE
                itemView.findViewById<CardView>(R.id.cv_book_image).visibility = View.INVISIBLE
                Glide.with(itemView.context)
                    .load(if ((product.productPicture?.size ?: 0) > 0) product.productPicture?.get(0)?.imageUrl.orEmpty() else "")
                    .placeholder(R.drawable.default_image_book_item)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(RequestOptions.centerCropTransform())
                    .into(itemView.findViewById(R.id.image_cover_audio))
            }

            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so it gives the row's current
                // place, which can be RecyclerView.NO_POSITION if the row has been removed.
                onClickItemListener?.invoke(product, adapterPosition)
            }

            itemView.findViewById<ImageButton>(R.id.img_button_more).setOnClickListener {
                // A new popup is built on every tap and anchored to the more button.
                val popup = PopupMenu(
                    itemView.context, itemView.findViewById<ImageButton>(R.id.img_button_more)
                )
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        R.id.mn_delete -> {
                            onDeleteItemListener?.invoke(product)
                            return@setOnMenuItemClickListener true
                        }
                    }
                    // Only mn_delete is handled; returning false leaves every other menu id
                    // unhandled.
                    false
                }
                val inflater = popup.menuInflater
                inflater.inflate(R.menu.library_item, popup.menu)
                popup.show()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_library_recently_grid_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position comes from the row count, so when the list is null no rows exist and this call
        // is not reached.
        holder.bind(library?.get(position))
    }

    override fun getItemCount(): Int = library?.size ?: 0

    fun setRecentLibrary(library: List<Library>) {
        // The caller's list is stored as given, not copied, and every visible row is rebound.
        this.library = library
        notifyDataSetChanged()
    }
}
