/*
 * Shows a HomeProduct row as a horizontal list in the PERCENT_SHOW_BOOK product style. bind builds
 * a new HomeProductAdapter with the builder's product callback, loads the model's
 * contents.products, and sets it on rv_products with the holder's horizontal layout manager. It
 * then attaches a new center-gravity GravitySnapHelper.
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

class HomeLibraryViewHolder(itemView: View) : HomeAdapter2.ViewHolder(itemView) {

    private val mLayoutManager: RecyclerView.LayoutManager

    override fun bind(homeBuilder: HomeBuilder) {
        super.bind(homeBuilder)

        // A model that is not a HomeProduct ends bind here and leaves the row unchanged.
        if (homeBuilder.homeModel !is HomeProduct) return

        val adapter =
            HomeProductAdapter(
                homeBuilder.productOnClickListener,
                HomeProductAdapter.ProductStyle.PERCENT_SHOW_BOOK
            )
        adapter.setProducts((homeBuilder.homeModel as HomeProduct).contents.products)
        val rvProducts = itemView.findViewById<RecyclerView>(R.id.rv_products)
        if (rvProducts != null) {
            rvProducts.adapter = adapter
            rvProducts.layoutManager = mLayoutManager
        }
        // A SnapHelper will not attach while the RecyclerView already holds a fling listener.
        // Because each bind makes a new helper, the one set by the previous helper is removed
        // first.
        itemView.findViewById<RecyclerView>(R.id.rv_products).onFlingListener = null
        val snapHelperStart =
            GravitySnapHelper(Gravity.CENTER, true) // Snap to center
        // Makes snapping take the list's padding into account.
        snapHelperStart.setSnapToPadding(true)
        snapHelperStart.attachToRecyclerView(itemView.findViewById(R.id.rv_products))
    }

    init {
        mLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }
}
