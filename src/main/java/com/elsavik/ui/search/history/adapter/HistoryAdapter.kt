/*
 * Lists SearchHistory entries in a RecyclerView and forwards row clicks and remove-button clicks
 * to the caller's two listener properties. Rows are created as FilterViewHolder and bound through
 * the ViewHolderBinds contract: the base ViewHolder wires the listeners, then each subclass fills
 * its text view. setSearchHistories diffs the incoming list against the held one before replacing
 * it.
 */
package com.elsavik.ui.search.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.SearchHistory
import javax.inject.Inject

class HistoryAdapter @Inject constructor(
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    private var searchHistories: ArrayList<SearchHistory>? = ArrayList()

    /**
     * Read at bind time and captured by each row's click handler, so a listener assigned later
     * reaches only rows bound after that.
     */
    var onClickListener: ((SearchHistory?) -> Unit)? = null
    var onRemoveHistoryListener: ((SearchHistory?) -> Unit)? = null

    /**
     * Every position reports type 1, so all rows share one holder type.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_recent_filter_search, parent, false)
        // viewType is not consulted: each row is a FilterViewHolder on
        // adapter_recent_filter_search.
        return FilterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return searchHistories?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
                searchHistories?.get(position),
                onClickListener,
                onRemoveHistoryListener
        )
    }

    fun setSearchHistories(searchHistories: List<SearchHistory>?) {
        if (searchHistories != null) {
            if (this.searchHistories == null) {
                this.searchHistories = ArrayList()
            }

            // toMutableList gives the callback a copy of the incoming list, and the diff is taken
            // before the held list is cleared and refilled below.
            val diffResult = DiffUtil.calculateDiff(
                HistoryDiffCallback(
                    searchHistories.toMutableList(),
                    this.searchHistories!!
                )
            )
            this.searchHistories?.clear()
            this.searchHistories?.addAll(searchHistories)

            diffResult.dispatchUpdatesTo(this)
        }
    }


    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ViewHolderBinds {

        override fun bind(
                searchHistory: SearchHistory?,
                onClickListener: ((SearchHistory?) -> Unit)?,
                onRemoveHistoryListener: ((SearchHistory?) -> Unit)?
        ) {
            // Listeners are reattached on every bind so a recycled row reports the entry it now
            // shows, not the one it showed before.
            itemView.setOnClickListener {
                onClickListener?.invoke(searchHistory)
            }

            // If the layout has no remove button, the row gets no remove handler.
            itemView.findViewById<ImageButton>(R.id.img_button_remove_history)?.setOnClickListener {
                onRemoveHistoryListener?.invoke(searchHistory)
            }


        }
    }

    class WordViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(
                searchHistory: SearchHistory?,
                onClickListener: ((SearchHistory?) -> Unit)?,
                onRemoveHistoryListener: ((SearchHistory?) -> Unit)?
        ) {
            super.bind(
                searchHistory,
                onClickListener,
                onRemoveHistoryListener
            )

            itemView.findViewById<TextView>(R.id.text_search_word).text = searchHistory?.word
        }
    }

    class FilterViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(
                searchHistory: SearchHistory?,
                onClickListener: ((SearchHistory?) -> Unit)?,
                onRemoveHistoryListener: ((SearchHistory?) -> Unit)?
        ) {
            super.bind(
                searchHistory,
                onClickListener,
                onRemoveHistoryListener
            )

            itemView.findViewById<TextView>(R.id.text_filter_name)?.text = searchHistory?.word
        }
    }

    /**
     * The defaults live here because overriding functions inherit them, so a caller can bind
     * without listeners and both stay null.
     */
    interface ViewHolderBinds {

        fun bind(
                searchHistory: SearchHistory?,
                onClickListener: ((SearchHistory?) -> Unit)? = null,
                onRemoveHistoryListener: ((SearchHistory?) -> Unit)? = null
        )
    }
}
