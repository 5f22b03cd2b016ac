/*
 * Binds a home row that lists authorities horizontally. bind makes a new HomeAuthorityAdapter with
 * the builder's authority callback and fills it from the HomeAuthority model. It puts the adapter
 * on rv_products with the holder's one horizontal layout manager, then attaches a new end-gravity
 * MultiSnapHelper.
 */
package com.elsavik.ui.product.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.network.product.HomeProduct
import com.elsavik.ui.home.adapter.HomeAuthority
import com.elsavik.ui.home.adapter.HomeAuthorityAdapter
import com.elsavik.ui.product.adapter.HomeAdapter2
import com.takusemba.multisnaprecyclerview.MultiSnapHelper
import com.takusemba.multisnaprecyclerview.SnapGravity

class HomeAuthorityViewHolder(itemView: View) : HomeAdapter2.ViewHolder(itemView) {

    private val mLayoutManager: RecyclerView.LayoutManager

    override fun bind(homeBuilder: HomeBuilder) {
        super.bind(homeBuilder)

        // Any other model type returns here and leaves the row as it was last bound.
        if (homeBuilder.homeModel !is HomeAuthority) return

        val adapter = HomeAuthorityAdapter(homeBuilder.onAuthorityClickListener)
        val arrayList = (homeBuilder.homeModel as HomeAuthority).arrayList
        // A null list skips setAuthorities, so the adapter keeps its initial contents.
        if (arrayList != null) adapter.setAuthorities(arrayList)

        val rvProducts = itemView.findViewById<RecyclerView>(R.id.rv_products)
        if (rvProducts != null) {
            rvProducts.adapter = adapter
            rvProducts.layoutManager = mLayoutManager
        }
        // Drops the fling listener that an earlier bind's snap helper left on rv_products before
        // the new helper attaches.
        itemView.findViewById<RecyclerView>(R.id.rv_products).onFlingListener = null
        val snapHelper = MultiSnapHelper(SnapGravity.END, 1, 80f)
        snapHelper.attachToRecyclerView(itemView.findViewById(R.id.rv_products))
    }

    init {
        mLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

}
