/*
 * Shows a HomeProduct row as a horizontal list of REGULAR_BOOK items. bind creates a
 * HomeProductAdapter with the product callback and the model's contents.products, and puts it on
 * rv_products with the layout manager that was created with the holder. It finishes by attaching a
 * new end-gravity GravitySnapHelper.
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

class HomeRegularViewHolder(itemView: View) : HomeAdapter2.ViewHolder(itemView) {

    /**
     * Created once per holder, so every bind hands the same rv_products the same instance.
     */
    private val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

    override fun bind(homeBuilder: HomeBuilder) {
        super.bind(homeBuilder)

        if (homeBuilder.homeModel !is HomeProduct) return

        val adapter = HomeProductAdapter(
            homeBuilder.productOnClickListener,
            HomeProductAdapter.ProductStyle.REGULAR_BOOK
        )
        adapter.setProducts((homeBuilder.homeModel as HomeProduct).contents.products)
        val rvProducts = itemView.findViewById<RecyclerView>(R.id.rv_products)
        if (rvProducts != null) {
            rvProducts.adapter = adapter
            rvProducts.layoutManager = mLayoutManager
        }
        // Clears the previous helper's fling listener, because a SnapHelper refuses to attach
        // while one is set.
        itemView.findViewById<RecyclerView>(R.id.rv_products).onFlingListener = null
        val snapHelperStart =
            GravitySnapHelper(Gravity.END, true) // Snap to end
        snapHelperStart.setSnapToPadding(true)
        snapHelperStart.attachToRecyclerView(itemView.findViewById(R.id.rv_products))
    }
}
