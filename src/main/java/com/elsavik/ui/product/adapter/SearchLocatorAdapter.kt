/*
 * Lists search hits in a publication as rows, each showing a chapter title and a text snippet with
 * the matched words highlighted. A tapped row passes its Locator to itemClickListener.
 * setSearchResults replaces the data and triggers a full rebind, and each ViewHolder formats one
 * Locator.
 */
package com.elsavik.ui.product.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.utils.getAttrColor
import org.readium.r2.shared.publication.Locator

class SearchLocatorAdapter : RecyclerView.Adapter<SearchLocatorAdapter.ViewHolder>() {

    /**
     * The adapter keeps its own copy of the caller's list, so later changes to that list do not
     * reach the adapter. It stays null until the first non-null results arrive.
     */
    private var results: MutableList<Locator>? = null

    var itemClickListener: ((Locator) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_search_locator, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return results?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(results?.get(position), itemClickListener)
    }

    /**
     * A null argument keeps the current rows but still notifies.
     */
    fun setSearchResults(searchResults: List<Locator>?) {
        if (searchResults != null) {
            if (this.results == null) {
                this.results = searchResults.toMutableList()
            } else {
                this.results!!.clear()
                this.results!!.addAll(searchResults)
            }
        }
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(
            tmpLocator: Locator?, itemClickListener: ((Locator) -> Unit)?
        ) {
            itemView.apply {
                val before = tmpLocator?.text?.before ?: ""
                val after = tmpLocator?.text?.after ?: ""
                val highlight = tmpLocator?.text?.highlight ?: ""

                val chapter = tmpLocator?.title
                findViewById<TextView>(R.id.text_chapter).text = chapter
                // The surrounding text and the highlight are inserted as raw HTML, so any markup
                // in them is interpreted. Missing parts become empty strings.
                findViewById<TextView>(R.id.text_content).text = Html.fromHtml(
                    "$before<span style=\"color:${getBoldColorHex()}; font-weight:bolder\"><b>$highlight</b></span>$after"
                )

                // The listener is captured at bind time, so a listener set later applies only to
                // rows bound after that. Nothing happens if either the listener or the locator is
                // null.
                setOnClickListener {
                    itemClickListener?.let { listen ->
                        tmpLocator?.let { id ->
                            listen(id)
                        }
                    }
                }
            }
        }

        private fun getBoldColorHex(): String {
            // toHexString includes the alpha byte, so 0xFF112233 becomes "#ff112233". An alpha
            // below 0x10 loses its leading zero.
            return "#" + Integer.toHexString(getAttrColor(itemView.context, R.attr.colorAccentMedium, "#364d71"))
        }

    }
}
