/*
 * Renders a mixed home feed in a RecyclerView, where each HomeModel in arrayList maps by
 * entityType and widgetType to a view-type number that picks the layout and holder subclass. On
 * bind, the model and the adapter's listener fields are packed into a HomeBuilder and handed to
 * the holder, whose base bind sets up the title and the "more" link. addHomeList and setHomeList
 * change the shared list by id and displayOrder and send targeted notifications, while clearList
 * empties it. Listeners are read at each bind, so changing them reaches only rows bound afterward.
 */
package com.elsavik.ui.product.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.Authority
import com.elsavik.model.Banner
import com.elsavik.model.HomeModel
import com.elsavik.network.product.HomeProduct
import com.elsavik.ui.home.adapter.HomeCategory
import com.elsavik.ui.home.callback.OnCategoryClickListener
import com.elsavik.ui.home.callback.OnClickHomeListListener
import com.elsavik.ui.home.callback.ProductOnClickListener
import com.elsavik.ui.product.adapter.viewholder.HomeAuthorityViewHolder
import com.elsavik.ui.product.adapter.viewholder.HomeBannerViewHolder
import com.elsavik.ui.product.adapter.viewholder.HomeBuilder
import com.elsavik.ui.product.adapter.viewholder.HomeCategoryViewHolder
import com.elsavik.ui.product.adapter.viewholder.HomeLibraryViewHolder
import com.elsavik.ui.product.adapter.viewholder.HomeRegularViewHolder
import com.elsavik.ui.product.adapter.viewholder.HomeSelectedViewHolder
import com.elsavik.utils.isEqualProduct

class HomeAdapter2 :
    RecyclerView.Adapter<HomeAdapter2.ViewHolder>() {
    /**
     * Null is treated as empty by getItemCount and onBindViewHolder, and addHomeList recreates it.
     * Assigning a new list here sends no notification.
     */
    var arrayList: ArrayList<HomeModel>? = ArrayList()
    var productOnClickListener: ProductOnClickListener? = null
    var onCategoryClickListener: OnCategoryClickListener? = null
    var homeListListener: OnClickHomeListListener? = null

    /**
     * Plain function listeners. Like the interface listeners above, they reach holders only
     * through HomeBuilder at bind time.
     */
    var onAuthorityClickListener: ((Authority) -> Unit)? = null
    var onBannerClickListener: ((Banner) -> Unit)? = null

    // View types: 1 category, 2 library product, 3 selected product,
    // 4 regular product, 5 authority, 6 banner, 0 undefined
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Types 2, 3 and 4 and every unknown value inflate the same adapter_home_product layout.
        // For example, an entity of "None" yields type 0, falls to else and gets a
        // HomeRegularViewHolder.
        return when (viewType) {
            6 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.adapter_home_banner,
                        parent,
                        false
                    )
                HomeBannerViewHolder(view)
            }

            5 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.adapter_list_authority,
                        parent,
                        false
                    )
                HomeAuthorityViewHolder(view)
            }

            1 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.adapter_home_category,
                        parent,
                        false
                    )
                HomeCategoryViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.adapter_home_product,
                        parent,
                        false
                    )
                HomeLibraryViewHolder(view)
            }

            3 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.adapter_home_product,
                        parent,
                        false
                    )
                HomeSelectedViewHolder(view)
            }

            4 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.adapter_home_product,
                        parent,
                        false
                    )
                HomeRegularViewHolder(view)
            }

            else -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.adapter_home_product,
                        parent,
                        false
                    )
                HomeRegularViewHolder(view)
            }
        }
    }

    /**
     * Clears in place, so the list reference stays the same. It refreshes every row even when the
     * list is null.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearList() {
        arrayList?.clear()
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return if (arrayList == null) 0 else arrayList!!.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        if (arrayList == null) {
            return
        }
        val homeModel = arrayList!![position]
        if (homeModel != null) {
            // The builder snapshots the model and the five current listener values, and the holder
            // reads all of them from the resulting HomeBuilder.
            holder.bind(
                HomeBuilder.Builder(homeModel)
                    .setAuthorityClickListener(onAuthorityClickListener)
                    .setCategoryClickListener(onCategoryClickListener)
                    .setHomeListListener(homeListListener)
                    .setProductOnClickListener(productOnClickListener)
                    .setBannerClickListener(onBannerClickListener)
                    .build()
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null list or an unrecognised entityType yields 0. Products split by widgetType:
        // "AddToLibraryButton" gives 3 (selected holder), "PercentShow" gives 2 (library holder),
        // and anything else gives 4.
        return when (arrayList?.get(position)?.entityType) {
            "Authority" -> 5
            "Category" -> 1
            "Banner" -> 6
            "Product" -> {
                when (arrayList?.get(position)?.widgetType) {
                    "AddToLibraryButton" -> 3
                    "PercentShow" -> 2
                    else -> 4
                }
            }
            //in case of "None" -> None type
            else -> 0
        }
    }

    /**
     * Ignores a model whose id is already present. Otherwise it appends, sorts by displayOrder,
     * signals the insert where the model landed and refreshes the positions whose displayOrder
     * does not equal their index. Example: orders 0, 2, 5 refresh positions 1 and 2.
     */
    fun addHomeList(homeModel: HomeModel) {
        if (arrayList == null) {
            arrayList = ArrayList()
        }
        // Duplicates are detected by id only, so a model with a new displayOrder but an existing
        // id is dropped.
        val homeItem1 = arrayList!!.firstOrNull { it.id == homeModel.id }
        if(homeItem1 == null){
            arrayList?.add(homeModel)
            // sortBy is stable, so models with equal displayOrder keep their insertion order.
            arrayList?.sortBy { it.displayOrder }
            notifyItemInserted(arrayList!!.indexOf(homeModel))
            arrayList?.forEachIndexed { index, homeProductItem ->
                if(homeProductItem.displayOrder != index ){
                    // For example, adding order 1 to orders 0 and 4 gives 0, 1, 4. The insert is
                    // signalled at 1, position 2 (order 4) is refreshed, and position 0 is not.
                    notifyItemChanged(index)
                }
            }

        }

    }

    /**
     * Acts only on a non-empty list whose size is at least the model's displayOrder. The entry
     * with the same id must be a HomeProduct. When its products differ from the new ones, the new
     * model replaces it at its position, and only that position is refreshed.
     */
    fun setHomeList(homeModel: HomeModel) {
            val dataSize = arrayList?.size ?: 0
            // For example, a size of 3 accepts displayOrder 3 but skips 4.
            if(dataSize > 0 && dataSize >= homeModel.displayOrder){
                val item  = arrayList?.firstOrNull { it.id == homeModel.id }
                val i = item?.let { arrayList?.indexOf(it) }
                // The new model is cast to HomeProduct unchecked on the next lines, so callers
                // must pass a HomeProduct or a ClassCastException is thrown.
                if (item is HomeProduct && i != null) {
                    val oldItem = arrayList?.get(i) as HomeProduct
                    if (!isEqualProduct((homeModel as HomeProduct).contents.products, oldItem.contents.products)) {
                        arrayList?.set(i, homeModel)
                        arrayList?.sortBy { it.displayOrder }
                        notifyItemChanged(i)
                    }
                }
            }
    }

    /**
     * The base bind only sets the header. A subclass that overrides bind gets the header only if
     * it calls super.bind.
     */
    abstract class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        open fun bind(homeBuilder: HomeBuilder) {
            setListHeader(homeBuilder)
        }

        private fun setListHeader(homeBuilder: HomeBuilder) {
            val homeModel: HomeModel? = homeBuilder.homeModel
            val titleText = homeModel?.title
            // Rows are recycled, so both branches set visibility explicitly. Without this, a
            // reused row would keep the previous row's title state. findViewById with ?. skips
            // layouts that lack these views.
            if (!titleText.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.home_list_title)?.let {
                    it.text = homeBuilder.homeModel?.title
                }

                // A HomeCategory with a non-null id goes to onClickHomeCategoryList, and any other
                // model goes to onClickHomeList. The listener is taken from the builder when the
                // click happens.
                itemView.findViewById<TextView>(R.id.text_more_list)?.setOnClickListener {
                    if (homeBuilder.homeModel is HomeCategory) {
                        if (homeBuilder.homeModel?.id != null) {
                            homeBuilder.homeListListener?.onClickHomeCategoryList(homeBuilder.homeModel as HomeCategory)
                        }
                    } else {
                        val type = homeBuilder.homeModel?.featureType
                        homeBuilder.homeListListener?.onClickHomeList(homeBuilder.homeModel)
                    }
                }

                itemView.findViewById<TextView>(R.id.home_list_title)?.let {
                    it.visibility = View.VISIBLE
                }

                itemView.findViewById<TextView>(R.id.text_more_list)?.let {
                    it.visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<TextView>(R.id.home_list_title)?.let {
                    it.visibility = View.GONE
                }


                itemView.findViewById<TextView>(R.id.text_more_list)?.let {
                    it.visibility = View.GONE
                }
            }
        }
    }
}
