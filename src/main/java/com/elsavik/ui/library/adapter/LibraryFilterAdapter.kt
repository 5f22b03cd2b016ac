/*
 * Shows a fixed list of filter entries as rows, each with a name and an icon loaded through Glide.
 * A tap on a row passes that row's filter to onClickListener; rows are bound by position from the
 * same list the click handler reads.
 */
package com.elsavik.ui.library.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elsavik.R
import com.elsavik.model.LibraryFilter

class LibraryFilterAdapter : RecyclerView.Adapter<LibraryFilterAdapter.ViewHolder>() {
    private var libraryFilter: ArrayList<LibraryFilter>? = arrayListOf(
            LibraryFilter("2", "Wishlist", R.drawable.ic_round_favorite_border_24)
    )
    var onClickListener: ((LibraryFilter?)->Unit)? = null

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                onClickListener?.let {
                    // When the holder has no adapter position (-1), getOrNull gives the listener
                    // null instead of throwing.
                    it(libraryFilter?.getOrNull(adapterPosition))
                }
            }
        }
        fun bind(libraryFilter: LibraryFilter) {
            itemView.findViewById<TextView>(R.id.text_filter).text = libraryFilter.name
            itemView.findViewById<ImageView>(R.id.img_icon).let {
                // img is passed to Glide as is, so for the built-in entry this loads a drawable
                // resource id.
                Glide.with(itemView.context)
                    .load(libraryFilter.img)
                    .into(it)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_library_filter, parent, false))
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows; otherwise the row count is the list size.
        return if (libraryFilter == null) 0 else libraryFilter?.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        libraryFilter?.let {
            holder.bind(it[position])
        }

    }
}
