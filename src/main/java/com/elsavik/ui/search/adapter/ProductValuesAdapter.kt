/*
 * Lists name/value rows for a product's attributes and lets the user tap rows whose attribute is
 * searchable, passing that attribute to onClickListener. Searchable values are drawn in the accent
 * color and the others in the theme's baseTextColor; both colors are set only on API 23 and later.
 * setProductValue copies the new items into the adapter's own list and redraws every row.
 */
package com.elsavik.ui.search.adapter

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.ProductObjectAttribute

class ProductValuesAdapter : RecyclerView.Adapter<ProductValuesAdapter.ViewHolder>() {
    /**
     * Set by the caller; while it is null, taps do nothing.
     */
    var onClickListener: ((ProductObjectAttribute) -> Unit)? = null

    private var productObjectAttributes: MutableList<ProductObjectAttribute>? = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewRoot = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_product_values, parent, false)
        return ViewHolder(viewRoot)
    }

    override fun getItemCount(): Int {
        return productObjectAttributes?.size ?: 0
    }

    /**
     * ViewHolder for type attribute of products
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The listener is attached once per holder and looks up the row at click time, so it
         * follows the holder as it is rebound to other positions.
         */
        init {
            itemView.setOnClickListener {
                // getOrNull covers a holder with no position, since absoluteAdapterPosition is
                // then NO_POSITION (-1) and the tap is ignored.
                if (productObjectAttributes?.getOrNull(absoluteAdapterPosition)?.searchable == true) {
                    onClickListener?.let { it1 ->
                        productObjectAttributes?.get(
                            absoluteAdapterPosition
                        )?.let { it2 -> it1(it2) }
                    }
                }
            }
        }

        fun bind(productObjectAttribute: ProductObjectAttribute?) {
            itemView.findViewById<TextView>(R.id.text_type_name).text = productObjectAttribute?.valueName
            itemView.findViewById<TextView>(R.id.text_type_value).text = productObjectAttribute?.value
            if (productObjectAttribute?.searchable == true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemView.findViewById<TextView>(R.id.text_type_value).setTextColor(
                        itemView.context.getColor(
                            R.color.colorAccent
                        )
                    )
                }
                }
             else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Resolves baseTextColor from the current theme with references followed, and uses
                // typedValue.data as the color int.
                val typedValue = TypedValue()
                val theme: Resources.Theme = itemView.context.theme
                theme.resolveAttribute(R.attr.baseTextColor, typedValue, true)
                @ColorInt val color = typedValue.data
                itemView.findViewById<TextView>(R.id.text_type_value).setTextColor(color)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(productObjectAttributes?.get(position))
    }

    /**
     * A null argument keeps the current rows, but the full redraw still runs.
     */
    fun setProductValue(productObjectAttributes: List<ProductObjectAttribute>?) {
        productObjectAttributes?.let {
            this.productObjectAttributes?.clear()
            this.productObjectAttributes?.addAll(it) ?: run {
                this.productObjectAttributes = productObjectAttributes as MutableList<ProductObjectAttribute>
            }
        }
        notifyDataSetChanged()
    }
}
