/*
 * Shows search suggestions for a text field. Typed text is sent to
 * ProductViewModel.getSearchAutoComplete, which fills a LiveData that the adapter observes, and
 * the list is redrawn from that LiveData's current data. The newQuery flag links the two paths:
 * the filter sets it for each text, and the count, the items and the observer's redraws all read
 * it. Rows are built straight from the LiveData value, not from ArrayAdapter's own item list.
 */
package com.elsavik.ui.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.elsavik.R
import com.elsavik.error.ErrorCallback
import com.elsavik.model.Filter
import com.elsavik.model.response.Response
import com.elsavik.viewmodel.product.ProductViewModel

class SearchAutoCompleteAdapter(
    context: Context,
    var lifecycleOwner: LifecycleOwner,
    var productViewModel: ProductViewModel,
    textViewResourceId: Int,
    errorCallback: ErrorCallback? = null
) :
    ArrayAdapter<Filter?>(context, textViewResourceId), Filterable {
    /**
     * Receives suggestion responses. getCount, getItem and getView all index into its data, so the
     * list shows whatever the latest response holds.
     */
    var filterItems: MutableLiveData<Response<ArrayList<Filter>>>? = MutableLiveData()
    /**
     * This is false only after the filter sees the same text twice in a row. Then getCount reports
     * 0 and getItem returns null, so no suggestions are offered until the text changes.
     */
    var newQuery: Boolean = true
    var query: CharSequence? = null

    init {
        newQuery = true
        // The observer is bound to lifecycleOwner, so updates arrive only while it is active. A
        // 404 status is passed to errorCallback before the redraw.
        filterItems?.observe(lifecycleOwner) {
            if (newQuery == true) {
                if (it.status == Response.Status.ERROR_404 && errorCallback != null) {
                    errorCallback.errorResponse(it.status!!)
                }
                this.notifyDataSetChanged()
            }
        }
    }

    override fun getCount(): Int {
        return if (newQuery == true) (filterItems?.value?.data?.size ?: 0) else 0
    }

    override fun getItem(position: Int): Filter? {
        return if (newQuery == true) filterItems?.value?.data?.get(position) else null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_auto_complete_item,
            parent,
            false
        ).apply {

            try {
                // Exceptions are swallowed, for example a position past the data after a newer
                // response shrank it. The name then keeps the layout's default text.
                findViewById<TextView>(R.id.text_name).text = filterItems?.value?.data?.get(position)?.name
            } catch (e: Exception) {
            }

            try {
                // the elsavik.backend.url setting (as the app's Retrofit, di/AppModule), else this host
                Glide.with(parent)
                    .load(System.getProperty("elsavik.backend.url", "https://store.example").trimEnd('/') + filterItems?.value?.data?.get(position)?.imageUrl)
                    .into(findViewById<ImageView>(R.id.img_filter))
            } catch (e: Exception) {
            }
        }
    }

    override fun getFilter(): android.widget.Filter {
        return object : android.widget.Filter() {
            /**
             * One instance is reused for every call. A null constraint returns it unchanged from
             * the previous run.
             */
            private var filterResults = FilterResults()
            /**
             * Runs on android.widget.Filter's worker thread. The count below is read right after
             * the request is made, so it reflects whatever the LiveData holds at that moment.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                if (constraint != null) {
                    try {
                        // Suggestions are only requested when the text differs from the last query
                        if (query == null || query != constraint) {
                            newQuery = true
                            query = constraint
                            // Passes the typed text, 10 and the LiveData that receives the
                            // response.
                            productViewModel.getSearchAutoComplete(
                                constraint.toString(),
                                10,
                                filterItems
                            )
                            filterResults.values = filterItems
                            filterResults.count = filterItems?.value?.data?.size ?: 0
                        } else {
                            newQuery = false
                        }
                    } catch (e: Exception) {
                    }

                }

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (query == null || query != constraint) {
                    // The elvis operator binds tighter than >, so null results give -1 and
                    // invalidate the list. For example, a count of 3 notifies a change, while a
                    // count of 0 invalidates.
                    if (results?.count ?: -1 > 0) {
                        notifyDataSetChanged()
                    } else {
                        notifyDataSetInvalidated()
                    }
                }
            }
        }
    }
}
