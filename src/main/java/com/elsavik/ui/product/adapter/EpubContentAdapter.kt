/*
 * Lists a publication's table-of-contents links in a RecyclerView and narrows them with a text
 * filter. contents holds the full list and filterContent holds the rows on screen. setContents
 * fills both. The Filter builds a matching list in performFiltering, and publishResults then swaps
 * it into filterContent and redraws. Each row shows a link title, and a click hands that Link to
 * itemClickListener. The Int in each Pair is carried along but not read here.
 */
package com.elsavik.ui.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R

import org.readium.r2.shared.publication.Link

import java.util.Locale

private typealias ItemClickListener = (link: Link?) -> Unit

class EpubContentAdapter : RecyclerView.Adapter<EpubContentAdapter.ViewHolder>(), Filterable {

    var itemClickListener: ItemClickListener? = null

    private var contents: MutableList<Pair<Int, Link>>? = null
    /**
     * After the first setContents this is the same list instance as contents. An empty filter
     * query also makes it that same instance.
     */
    private var filterContent: MutableList<Pair<Int, Link>>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_epub_content, parent, false)
            .let(::ViewHolder)

    override fun getItemCount(): Int = filterContent?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)

    }

    /**
     * A null argument leaves both lists as they were, but the list is still fully redrawn.
     */
    fun setContents(tableOfContents: MutableList<Pair<Int, Link>>?) {
        tableOfContents?.let { content ->
            this.contents?.let {
                it.clear()
                it.addAll(content)
                filterContent?.clear()
                filterContent?.addAll(content)
            } ?: apply {
                this.contents = content
                this.filterContent = content
            }
        }
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // An empty query returns the contents list itself, not a copy. Any other query is
                // lowercased with the default locale and matched by getFilteredResults.
                val filter = (if (charSequence != null && charSequence.isEmpty()) {
                    contents
                } else {
                    getFilteredResults(charSequence.toString().lowercase(Locale.getDefault()))
                })

                val filterResults = FilterResults()
                filterResults.values = filter
                return filterResults

            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // The cast is unchecked. Whatever list the filter produced becomes the displayed
                // list directly.
                filterContent = (filterResults?.values as MutableList<Pair<Int, Link>>?)
                notifyDataSetChanged()
            }

        }
    }

    /**
     * Keeps contents entries whose title contains the constraint in lowercase, in their original
     * order. For example, "intro" matches "Introduction". Entries with a null title never match. A
     * null or empty constraint copies every entry.
     */
    protected fun getFilteredResults(constraint: String?): List<Pair<Int, Link>> {
        val results: MutableList<Pair<Int, Link>> = ArrayList()
        if (constraint.isNullOrEmpty()) {
            for (content in this.contents ?: arrayListOf()) {
                results.add(content)
            }
        } else {
            this.contents?.let {
                for (content in it) {
                    if (content.second.title?.lowercase(Locale.getDefault())?.contains(constraint) == true) {
                        results.add(content)
                    }
                }
            }
        }
        return results
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // A null title shows as an empty row.
            itemView.findViewById<TextView>(R.id.text_content).text =
                filterContent?.get(position)?.second?.title.orEmpty()

            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // itemClickListener must be set before any row is clicked, or the !! throws. The
                // link is looked up in the filtered list, at the position the row has at click
                // time.
                itemClickListener!!.invoke(filterContent?.get(adapterPosition)?.second)
            }
        }
    }
}
