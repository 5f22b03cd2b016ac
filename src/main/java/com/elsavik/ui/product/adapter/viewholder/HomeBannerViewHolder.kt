/*
 * Binds a home row that shows banners as a horizontal carousel. bind builds a new
 * HomeBannerAdapter with the builder's banner callback and loads the HomeBanner list into it. It
 * sets the adapter on rv_banner with this holder's horizontal layout manager, then attaches a new
 * center-gravity MultiSnapHelper.
 */
package com.elsavik.ui.product.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.ui.home.adapter.HomeBanner
import com.elsavik.ui.home.adapter.HomeBannerAdapter
import com.elsavik.ui.product.adapter.HomeAdapter2
import com.takusemba.multisnaprecyclerview.MultiSnapHelper
import com.takusemba.multisnaprecyclerview.SnapGravity

class HomeBannerViewHolder(itemView: View) : HomeAdapter2.ViewHolder(itemView) {

    private val mLayoutManager: RecyclerView.LayoutManager

    override fun bind(homeBuilder: HomeBuilder) {
        // A model that is not a HomeBanner returns early, so the row keeps its previous contents.
        if (homeBuilder.homeModel !is HomeBanner) return

        val adapter = HomeBannerAdapter(homeBuilder.onBannerClickListener)
        adapter.setBanners((homeBuilder.homeModel as HomeBanner).arrayList)

        val rvProducts = itemView.findViewById<RecyclerView>(R.id.rv_banner)
        if (rvProducts != null) {
            rvProducts.adapter = adapter
            rvProducts.layoutManager = mLayoutManager
        }
        // Every bind attaches a new helper, so the fling listener left by the previous one is
        // cleared first.
        itemView.findViewById<RecyclerView>(R.id.rv_banner).onFlingListener = null
        val snapHelper = MultiSnapHelper(SnapGravity.CENTER, 1, 80f)
        snapHelper.attachToRecyclerView(itemView.findViewById(R.id.rv_banner))
    }

    init {
        mLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }
}
