/*
 * Shows a publication's bookmarks in a RecyclerView, one row per bookmark with its chapter title
 * and creation date and time. setBookMarksData stores the publication and the list, then redraws
 * everything. onBindViewHolder passes the row's bookmark, the publication and both listener fields
 * into ViewHolder.bind. The delete button removes the row from the adapter's list before it calls
 * the delete listener. On the first call that list is the caller's own list, held by reference.
 */
package com.elsavik.ui.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.Bookmark

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.readium.r2.shared.publication.Publication

private typealias OnBookmarkClickListener = (bookmark: Bookmark?) -> Unit
private typealias onBookmarkDeleteListener = (bookmark: Bookmark?) -> Unit

class EpubBookmarkAdapter : RecyclerView.Adapter<EpubBookmarkAdapter.ViewHolder>() {

    /**
     * Both listener fields are read when a row is bound. A listener assigned later only reaches
     * rows that are bound again.
     */
    var onBookmarkClickListener: OnBookmarkClickListener? = null
    var onBookmarkDeleteListener: onBookmarkDeleteListener? = null

    private var publication: Publication? = null
    /**
     * Stays null until setBookMarksData is first called, so getItemCount reports 0 until then.
     */
    private var bookmarks: MutableList<Bookmark>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_epub_bookmark,
            parent,
            false
        )
            .let {
                ViewHolder(it)
            }

    override fun getItemCount() = bookmarks?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            bookmarks?.get(position),
            publication,
            onBookmarkClickListener,
            onBookmarkDeleteListener
        )
    }

    /**
     * The first call keeps the given list by reference. Later calls clear the held list and copy
     * the new entries into it.
     */
    fun setBookMarksData(bookmarks: MutableList<Bookmark>, publication: Publication?) {
        this.publication = publication
        if (this.bookmarks == null) {
            this.bookmarks = bookmarks
        } else {
            this.bookmarks?.clear()
            bookmarks.let { this.bookmarks?.addAll(it) }
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(
            bookmark: Bookmark?,
            publication: Publication?,
            onBookmarkClickListener: OnBookmarkClickListener?,
            onBookmarkDeleteListener: onBookmarkDeleteListener?
        ) {
            val spineItem = getBookSpineItem(bookmark?.resourceHref, publication)
            itemView.findViewById<TextView>(R.id.text_bookmark).text = spineItem
            // Joda treats a null instant as the current time, so a bookmark without a creationDate
            // shows now.
            val date: DateTime = (DateTime(bookmark?.creationDate))
            itemView.findViewById<TextView>(R.id.text_date).text =
                date.toString(DateTimeFormat.longDate())
            itemView.findViewById<TextView>(R.id.text_time).text =
                date.toString(DateTimeFormat.shortTime())

            itemView.setOnClickListener {
                onBookmarkClickListener?.invoke(bookmark)
            }

            itemView.findViewById<ImageButton>(R.id.img_button_delete_bookmark).setOnClickListener {
                // The position is read at click time, not captured at bind, because earlier
                // removals shift the rows. NO_POSITION means the holder is no longer tied to a
                // row.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The list shrinks before notifyItemRemoved so the count already matches when
                // RecyclerView asks for it.
                bookmarks?.removeAt(position)
                notifyItemRemoved(position)
                onBookmarkDeleteListener?.invoke(bookmark)
            }
        }

        /**
         * Searches the top-level table-of-contents entries first and then the reading order, and
         * nested children are not visited. The first href match returns its title, or the href
         * itself when the title is null: a match on "ch2.xhtml" with no title shows "ch2.xhtml".
         * With no match, it returns null and the text view is cleared.
         */
        private fun getBookSpineItem(href: String?, publication: Publication?): CharSequence? {
            publication?.tableOfContents?.forEach {
                if (it.href == href)
                    return it.title ?: href
            }

            publication?.readingOrder?.forEach {
                if (it.href == href)
                    return it.title ?: href
            }
            return null
        }
    }
}
