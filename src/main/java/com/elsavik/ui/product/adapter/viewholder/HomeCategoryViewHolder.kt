/*
 * Binds a home row of categories in a horizontal list. bind checks for a HomeCategory model and
 * makes a CategoryAdapter with the builder's category callback. It fills the adapter when the list
 * is present and places it on rv_categories using the holder's single horizontal layout manager,
 * with no snap helper.
 */
package com.elsavik.ui.product.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.ui.home.adapter.CategoryAdapter
import com.elsavik.ui.home.adapter.HomeCategory
import com.elsavik.ui.product.adapter.HomeAdapter2

class HomeCategoryViewHolder(itemView: View) : HomeAdapter2.ViewHolder(itemView) {
    private val mLayoutManager: RecyclerView.LayoutManager

    override fun bind(homeBuilder: HomeBuilder) {
        super.bind(homeBuilder)

        // Other model types return here without touching the list.
        if (homeBuilder.homeModel !is HomeCategory) return
        val adapter = CategoryAdapter(homeBuilder.onCategoryClickListener)
        val arrayList = (homeBuilder.homeModel as HomeCategory).arrayList
        // A null list skips setCategories and leaves the adapter as constructed.
        if (arrayList != null) adapter.setCategories(arrayList)
        val rvCategories =
            itemView.findViewById<RecyclerView>(R.id.rv_categories)

        if (rvCategories != null) {
            rvCategories.adapter = adapter
            rvCategories.layoutManager = mLayoutManager
        }
    }

    init {
        mLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }
}
