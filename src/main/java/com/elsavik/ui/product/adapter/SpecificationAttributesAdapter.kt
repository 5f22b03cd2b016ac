/*
 * Shows a product's specification attributes as "name: value" rows. The value is coloured by
 * whether the attribute is searchable, and a tapped row passes its attribute to
 * onClickItemListener. setSpecificationAttributes replaces the rows and rebinds everything.
 */
package com.elsavik.ui.product.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.utils.getAttrColor
import org.jetbrains.anko.textColor

class SpecificationAttributesAdapter(
    val onClickItemListener: ((ProductObjectAttribute) -> Unit)? = null
) : RecyclerView.Adapter<SpecificationAttributesAdapter.ViewHolder>() {

    /**
     * The list starts empty, and the setter's else branch keeps it non-null, so each call copies
     * the rows into this list.
     */
    private var specificationAttributes: ArrayList<ProductObjectAttribute>? = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_specification_attribute, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return specificationAttributes?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null entries are skipped, so that row's views stay as they were last bound.
        specificationAttributes?.get(position)?.let { holder.bind(it) }
    }

    /**
     * A null argument clears all rows. If the held list were null, the caller's list would be kept
     * by reference rather than copied.
     */
    fun setSpecificationAttributes(specificationAttributes: ArrayList<ProductObjectAttribute>?) {
        if (this.specificationAttributes == null) {
            this.specificationAttributes = specificationAttributes
        } else {
            this.specificationAttributes!!.clear()
            specificationAttributes?.let {
                this.specificationAttributes?.addAll(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The class is inner so that bind can reach the adapter's onClickItemListener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(productObjectAttribute: ProductObjectAttribute) {
            itemView.apply {
                findViewById<TextView>(R.id.text_title).text =
                    "${productObjectAttribute.valueName}: "
                findViewById<TextView>(R.id.text_value).text = productObjectAttribute.value
                // Only searchable == true gets the fixed colour. False or null use the theme's
                // colorPrimaryAttr, passing the given hex string to getAttrColor.
                findViewById<TextView>(R.id.text_value).textColor = if (productObjectAttribute.searchable == true) {
                    Color.parseColor("#fe5000")
                } else {
                    getAttrColor(context, R.attr.colorPrimaryAttr, "#04214d")
                }

                setOnClickListener {
                    onClickItemListener?.invoke(productObjectAttribute)
                }
            }
        }
    }

}
