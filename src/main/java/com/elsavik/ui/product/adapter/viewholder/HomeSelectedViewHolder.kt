/*
 * Shows a HomeProduct row as a horizontal list of SELECTED_CARD items. bind makes a
 * HomeProductAdapter with the product callback and the model's contents.products, and places it on
 * rv_products. It limits the inner view pool and sets the holder's horizontal layout manager, then
 * attaches a new center-gravity GravitySnapHelper that respects padding.
 */
package com.elsavik.ui.product.adapter.viewholder

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.elsavik.R
import com.elsavik.network.product.HomeProduct
import com.elsavik.ui.home.adapter.HomeProductAdapter
import com.elsavik.ui.product.adapter.HomeAdapter2

class HomeSelectedViewHolder(itemView: View) : HomeAdapter2.ViewHolder(itemView) {

    private val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

    override fun bind(homeBuilder: HomeBuilder) {
        super.bind(homeBuilder)

        // A model of another type returns here and keeps the old contents.
        if (homeBuilder.homeModel !is HomeProduct) return

        val adapter =
            HomeProductAdapter(
                homeBuilder.productOnClickListener,
                HomeProductAdapter.ProductStyle.SELECTED_CARD
            )
        adapter.setProducts((homeBuilder.homeModel as HomeProduct).contents.products)

        val rvProducts = itemView.findViewById<RecyclerView>(R.id.rv_products)
        if (rvProducts != null) {
            rvProducts.adapter = adapter
            // The inner pool keeps at most one spare view of view type 0, and further scrapped
            // views of that type are not pooled.
            rvProducts.recycledViewPool.setMaxRecycledViews(0, 1)
            rvProducts.layoutManager = mLayoutManager
        }
        // A new SnapHelper cannot attach while an older fling listener is still set, so it is
        // cleared on every bind.
        itemView.findViewById<RecyclerView>(R.id.rv_products).onFlingListener = null
        val snapHelperStart =
            GravitySnapHelper(Gravity.CENTER) // Snap to center
        snapHelperStart.setSnapToPadding(true)
        snapHelperStart.attachToRecyclerView(itemView.findViewById(R.id.rv_products))
    }
}
