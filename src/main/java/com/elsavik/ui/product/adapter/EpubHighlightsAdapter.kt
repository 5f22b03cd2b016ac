/*
 * Shows a publication's saved highlights in a RecyclerView. Each row holds the highlighted text,
 * an optional annotation, the date and time, and a colour swatch, along with click, delete and
 * edit buttons. setHighlightBookData replaces the public highlightBooks list, and onBindViewHolder
 * passes each entry and the listener fields to ViewHolder.bind. bind parses the entry's
 * locatorText JSON to get the text it shows. Delete removes the entry from highlightBooks before
 * it calls its listener. Edit hands the current annotation, the highlight ID and the row's
 * position to the edit listener.
 */
package com.elsavik.ui.product.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.elsavik.R
import com.elsavik.model.EpubHighlightModel
import com.elsavik.model.HighlightBook

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.readium.r2.shared.publication.Publication

private typealias OnHighlightClickListener = (highlight: HighlightBook?) -> Unit
private typealias OnHighlightDeleteListener = (highlight: HighlightBook?) -> Unit
/**
 * Called with the existing annotation, the highlight's ID and the row position, in that order.
 */
private typealias OnHighlightEditListener = (annotation: String, highlightID: String, adapterPosition: Int) -> Unit

class EpubHighlightsAdapter : RecyclerView.Adapter<EpubHighlightsAdapter.ViewHolder>() {

    var onHighlightClickListener: OnHighlightClickListener? = null
    var onHighlightDeleteListener: OnHighlightDeleteListener? = null
    var onHighlightEditListener: OnHighlightEditListener? = null

    private var publication: Publication? = null
    /**
     * Public and initialised to an empty list, so setHighlightBookData copies into it. It adopts
     * the caller's list only after something has set it to null.
     */
    var highlightBooks: MutableList<HighlightBook>? = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_epub_highlight,
            parent,
            false
        )
            .let {
                ViewHolder(it)
            }

    override fun getItemCount(): Int = highlightBooks?.size ?: 0


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            highlightBooks?.get(position),
            publication,
            onHighlightClickListener,
            onHighlightDeleteListener,
            onHighlightEditListener
        )
    }

    /**
     * A null list changes nothing, and a null publication keeps the previous one. Both cases still
     * trigger a full redraw.
     */
    fun setHighlightBookData(highlightBooks: MutableList<HighlightBook>?, publication: Publication?) {
        highlightBooks?.let { books ->
            publication?.let { publication1 -> this@EpubHighlightsAdapter.publication = publication1 }
            this.highlightBooks.let {
                if (it == null) {
                    this.highlightBooks = books
                } else {
                    it.clear()
                    books.let(it::addAll)
                }
            }
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            highlight: HighlightBook?,
            publication: Publication?,
            onHighlightClickListener: OnHighlightClickListener?,
            onHighlightDeleteListener: OnHighlightDeleteListener? = null,
            onHighlightEditListener: OnHighlightEditListener? = null,
        ) {
            // locatorText is parsed with Gson on every bind. Only the highlight field of the
            // resulting model is shown.
            val gson= Gson().fromJson(highlight?.locatorText,EpubHighlightModel::class.java)
            itemView.findViewById<TextView>(R.id.text_highlight).text = gson.highlight
            // Both branches set visibility because recycled views keep the state they had for
            // their previous row.
            if (!highlight?.annotation.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.text_annotation).visibility= View.VISIBLE
                itemView.findViewById<TextView>(R.id.text_annotation).text= highlight?.annotation
            }else {
                itemView.findViewById<TextView>(R.id.text_annotation).visibility= View.GONE
            }

            // A null creationDate becomes the current time under Joda's null-instant rule.
            val date: DateTime = (DateTime(highlight?.creationDate))
            itemView.findViewById<TextView>(R.id.text_date).text =
                date.toString(DateTimeFormat.longDate())
            itemView.findViewById<TextView>(R.id.text_time).text =
                date.toString(DateTimeFormat.shortTime())

            // The lookup is null-checked, so a layout without the swatch view still binds. A
            // highlight with no stored colour gets the fixed fallback tint.
            if (itemView.findViewById<View>(R.id.view_highlight_color) != null) {
                itemView.findViewById<View>(R.id.view_highlight_color)
                    .backgroundTintList = ColorStateList.valueOf(
                    highlight?.color ?: Color.rgb(182, 153, 255)
                )
            }

            itemView.setOnClickListener {
                onHighlightClickListener?.invoke(highlight)
            }

            itemView.findViewById<ImageButton>(R.id.img_button_delete_highlight)
                .setOnClickListener {
                    // The position is taken at click time because earlier deletions shift the
                    // rows. A holder already detached from a row is ignored.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    highlightBooks?.removeAt(position)
                    notifyItemRemoved(position)
                    onHighlightDeleteListener?.invoke(highlight)

                }
            itemView.findViewById<ImageButton>(R.id.img_button_edit_highlight)
                .setOnClickListener{
                    // Null annotation or ID values are replaced with empty strings. The position
                    // is passed as it reads at click time.
                    onHighlightEditListener?.invoke(highlight?.annotation ?:"",highlight?.highlightID ?:"",adapterPosition)
                }
        }

        /**
         * Uses the same lookup as the bookmark rows: top-level table-of-contents entries first,
         * then the reading order. It returns the matched title, or the href when there is no
         * title, or null when nothing matches.
         */
        private fun getHighlightSpineItem(href: String?, publication: Publication?): String? {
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
