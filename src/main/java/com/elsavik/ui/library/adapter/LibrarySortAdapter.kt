/*
 * Shows the sort options with a check mark on the chosen one, keeping the selection in the
 * isSelected flags of the shared librarySorts list. The type given at construction is marked when
 * the adapter is attached. A tap makes the tapped entry the selected one, redraws every row, and
 * then reports the choice through onSelectItemListener.
 */
package com.elsavik.ui.library.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.library.LibrarySort

class LibrarySortAdapter(
    val context: Context,
    private val defaultSelected: LibrarySort.LibrarySortType? = LibrarySort.LibrarySortType.DECREASE_PROGRESS
) : RecyclerView.Adapter<LibrarySortAdapter.ViewHolder>() {
    /**
     * Both the attach step and the row click handlers change this list in place, and these flags
     * are the adapter's only record of the selection.
     */
    var librarySorts = arrayListOf<LibrarySort>()

    // The owner fills librarySorts after construction, so the default is marked once the list is
    // attached.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        for (index in librarySorts.indices) {
            // Flags are only set to true here and never cleared, so an entry that was already
            // selected stays selected next to the default.
            if (defaultSelected == librarySorts[index].id) {
                librarySorts[index].isSelected = true
            }
        }
    }

    var onSelectItemListener: ((LibrarySort) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(librarySort: LibrarySort) {
            itemView.findViewById<TextView>(R.id.text_sort_title).text = librarySort.title
            itemView.findViewById<ImageView>(R.id.img_selected_sort).visibility =
                if (librarySort.isSelected) View.VISIBLE else View.GONE
            itemView.setOnClickListener {
                for (index in librarySorts.indices) {
                    // Every entry is rewritten by comparing ids, so only the tapped id stays
                    // selected; with three sorts and the second one tapped, the flags become
                    // false, true, false.
                    librarySorts[index].isSelected = librarySort.id == librarySorts[index].id
                }
                // A full refresh is needed because the row that was checked before can be anywhere
                // in the list and must hide its mark; the listener runs only after the flags are
                // updated.
                notifyDataSetChanged()
                onSelectItemListener?.invoke(librarySort)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_library_sort,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return librarySorts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(librarySorts[position])
    }
}
