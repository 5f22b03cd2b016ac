/*
 * Pages ShopItem entries into a RecyclerView with two row kinds: BannerList entries get the banner
 * layout and all other entries the product layout. The DiffUtil callback treats two items as the
 * same only when they are equal, so any changed field is seen as a removal plus an insertion.
 */
package com.elsavik.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.BannerList
import com.elsavik.model.ShopItem

class ShopAdapter : PagedListAdapter<ShopItem, ShopAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {

        private const val PRODUCT_ITEM = 1
        private const val BANNER_ITEM = 2
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ShopItem>() {
            override fun areItemsTheSame(oldItem: ShopItem, newItem: ShopItem): Boolean {
                return oldItem == newItem

            }

            override fun areContentsTheSame(oldItem: ShopItem, newItem: ShopItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Any view type other than PRODUCT_ITEM inflates the banner layout; both kinds share one plain
     * ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == PRODUCT_ITEM) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.recycler_shop_product_item,
                        parent, false
                    )
            ViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.recycler_shop_banner_item,
                        parent, false
                    )
            ViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, which a paged list may return for a placeholder, is not a BannerList and so
        // gets the product layout.
        return if (getItem(position) is BannerList) BANNER_ITEM else PRODUCT_ITEM
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
