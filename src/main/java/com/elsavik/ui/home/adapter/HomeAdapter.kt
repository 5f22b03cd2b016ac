/*
 * Shows the home screen as a vertical list of sections, each a HomeModel kept in arrayList sorted
 * by displayOrder. getItemViewType turns the entityType and widgetType strings into a view type,
 * and onCreateViewHolder inflates the layout for it. ViewHolder.bind then picks its branch by the
 * item's runtime class and fills nested RecyclerViews with category, product or authority
 * adapters, passing on the click listeners given to the constructor. Horizontal product rows keep
 * their scroll offset. onViewRecycled saves it under the section id, and bind restores it when
 * that section is bound again.
 */
package com.elsavik.ui.home.adapter

import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elsavik.R
import com.elsavik.model.Authority
import com.elsavik.model.Banner
import com.elsavik.model.HomeList
import com.elsavik.model.HomeModel
import com.elsavik.network.product.HomeProduct
import com.elsavik.ui.home.callback.OnCategoryClickListener
import com.elsavik.ui.home.callback.OnClickHomeListListener
import com.elsavik.ui.home.callback.ProductOnClickListener
import com.takusemba.multisnaprecyclerview.MultiSnapHelper
import com.takusemba.multisnaprecyclerview.SnapGravity
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Adapter for the home screen RecyclerView.
 *
 * Supports these view types:
 * - [TYPE_CATEGORY]: Category grid
 * - [TYPE_PERCENT_SHOW], [TYPE_ADD_TO_LIBRARY_BUTTON], [TYPE_RATING_SHOW]: Horizontal product lists
 * - [TYPE_PERSONS]: Authority list
 * - [TYPE_BANNER]: Banner cards
 *
 * Scroll positions of product lists are kept per section across view recycling.
 */
class HomeAdapter(
    var productOnClickListener: ProductOnClickListener? = null,
    var homeListListener: OnClickHomeListListener? = null,
    var onCategoryClickListener: OnCategoryClickListener? = null,
    var onAuthorityClickListener: ((Authority) -> Unit)? = null,
) : RecyclerView.Adapter<HomeAdapter.ViewHolder>() {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder. Any code without its own
     * branch in onCreateViewHolder, TYPE_NONE included, inflates the product layout.
     */
    companion object {
        const val TYPE_HEADER = 100
        const val TYPE_NONE = 0
        const val TYPE_CATEGORY = 1
        const val TYPE_PERCENT_SHOW = 2
        const val TYPE_ADD_TO_LIBRARY_BUTTON = 3
        const val TYPE_RATING_SHOW = 4
        const val TYPE_PERSONS = 5
        const val TYPE_BANNER = 6
    }

    /**
     * Nullable and public, so callers may replace or clear it. When it is null, getItemCount
     * reports 0 and the add methods create a new list before appending.
     */
    var arrayList: ArrayList<HomeModel>? = ArrayList()

    /**
     * Maps a product section id to the saved state of its horizontal layout manager. Entries are
     * only added or overwritten here, never removed, so a section keeps its last offset for the
     * life of the adapter.
     */
    private val scrollStates = mutableMapOf<String, Parcelable?>()

    /** Returns the section identifier for the given adapter [position], or null for non-product items. */
    fun getSectionId(position: Int): String? {
        // Checks the bounds first, so stale or NO_POSITION (-1) positions from recycled holders
        // give null instead of throwing.
        return if (position < (arrayList?.size ?: 0) && position >= 0 &&
            arrayList?.get(position)?.entityType == "Product"
        ) {
            arrayList?.get(position)?.id
        } else null
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Saves before the holder is reused for another section. Without this, bind has no state
        // to restore, and the row would reset to the first item.
        val key = getSectionId(holder.layoutPosition)
        if (key != null) {
            // Uses a safe call because non-product layouts have no rv_products, which leaves null
            // for that key.
            scrollStates[key] = holder.itemView.findViewById<RecyclerView>(R.id.rv_products)
                ?.layoutManager?.onSaveInstanceState()
        }
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }

    /**
     * Only the layout differs between types. All three product types share adapter_home_product,
     * and bind picks the product card style from widgetType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (viewType) {
            TYPE_CATEGORY -> return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_home_category, parent, false)
            )

            TYPE_HEADER -> return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_home_header, parent, false)
            )

            TYPE_ADD_TO_LIBRARY_BUTTON -> return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_home_product, parent, false)
            )

            TYPE_PERCENT_SHOW -> return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_home_product, parent, false)
            )

            TYPE_RATING_SHOW -> return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_home_product, parent, false)
            )

            TYPE_PERSONS -> return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_list_authority, parent, false)
            )

            TYPE_BANNER -> return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_home_banner, parent, false)
            )

            else -> return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_home_product, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item's runtime class decides what bind does, not the view type resolved below. An
        // item whose class matches no branch in bind is left showing whatever the recycled view
        // held.
        arrayList?.get(position)?.let {
            holder.bind(it)
        }
    }

    /** Resolves the view type from [HomeModel.entityType] and [HomeModel.widgetType]. */
    override fun getItemViewType(position: Int): Int {
        // Example: entityType "Product" with widgetType "Foo" gives TYPE_RATING_SHOW (4). An
        // unknown entityType such as "Video" gives TYPE_NONE (0), which still inflates the product
        // layout.
        return when (arrayList?.get(position)?.entityType) {
            "Product" -> {
                when (arrayList?.get(position)?.widgetType) {
                    "PercentShow" -> TYPE_PERCENT_SHOW
                    "AddToLibraryButton" -> TYPE_ADD_TO_LIBRARY_BUTTON
                    else -> TYPE_RATING_SHOW
                }
            }

            "Category" -> TYPE_CATEGORY

            "Authority" -> TYPE_PERSONS

            "Banner" -> TYPE_BANNER

            else -> TYPE_NONE
        }

    }

    /** Appends all [homeArrayList] items and re-sorts by [HomeModel.displayOrder]. */
    fun setHomeList(homeArrayList: ArrayList<HomeModel>) {
        // Appends rather than replaces, so passing the same data twice duplicates every section.
        if (arrayList == null) {
            arrayList = ArrayList()
        }
        arrayList?.addAll(homeArrayList)
        // sortBy is stable. Items with equal displayOrder keep their insertion order. Example:
        // existing orders [1, 3] plus incoming [2] become [1, 2, 3].
        arrayList?.sortBy { it.displayOrder }
        notifyDataSetChanged()
    }

    /** Appends a single item and re-sorts by [HomeModel.displayOrder]. */
    fun addHomeList(homeModel: HomeModel) {
        Log.d("TAG", "setHomeList: updateItem")
        if (arrayList == null) {
            arrayList = ArrayList()
        }
        arrayList?.add(homeModel)
        arrayList?.sortBy { it.displayOrder }
        // Refreshes the whole list instead of one inserted position, because the sort can move any
        // item.
        notifyDataSetChanged()
    }

    /** Replaces the item with the same [HomeModel.displayOrder] and re-sorts the list. */
    fun setHomeList(homeModel: HomeModel) {
        Log.d("TAG", "setHomeList: updateItem set")
        if ((arrayList?.size ?: 0) > 0) {
            // The item with the same displayOrder is replaced. With no such item, nothing is
            // replaced and no notification is sent.
            val index = arrayList?.indexOfFirst { it.displayOrder == homeModel.displayOrder } ?: -1
            if (index >= 0) {
                arrayList?.set(index, homeModel)
                // The replacement has the same displayOrder as the item it replaces, so this sort
                // changes the order only if the list was already out of order.
                arrayList?.sortBy { it.displayOrder }
                notifyDataSetChanged()
            }
        }
    }


    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /** Binds [homeModel] data to this view, delegating to the appropriate layout setup. */
        fun bind(homeModel: Any) {
            when (homeModel) {
                is HomeList -> {
                    setListHeader(homeModel)
                }

                is HomeCategory -> {
                    setListHeader(homeModel)
                    // Two columns. Vertical scrolling is turned off so the grid lays out at full
                    // height inside the outer list instead of scrolling on its own.
                    val gridLayoutManager = object : GridLayoutManager(itemView.context, 2) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }

                    }
                    // A new CategoryAdapter on every bind means the grid never shows items left
                    // from a previously bound section.
                    val categoryAdapter = CategoryAdapter(onCategoryClickListener)
                    homeModel.arrayList?.let {
                        categoryAdapter.setCategories(it)
                    }
                    itemView.findViewById<RecyclerView>(R.id.rv_categories)
                        .setOnTouchListener { view, motionEvent ->
                            view.parent.requestDisallowInterceptTouchEvent(true); false
                        }

                    itemView.findViewById<RecyclerView>(R.id.rv_categories).apply {
                        setHasFixedSize(true)
                        layoutManager = gridLayoutManager
                        adapter = categoryAdapter
                    }
                }

                is HomeProduct -> {
                    setListHeader(homeModel)
                    val horizontalLayoutManager = LinearLayoutManager(
                        itemView.context, LinearLayoutManager.HORIZONTAL, false
                    )
                    val productAdapter = HomeProductAdapter(
                        productOnClickListener,
                        if (homeModel.widgetType == "AddToLibraryButton") HomeProductAdapter.ProductStyle.SELECTED_CARD
                        else if (homeModel.widgetType == "PercentShow") HomeProductAdapter.ProductStyle.PERCENT_SHOW_BOOK
                        else HomeProductAdapter.ProductStyle.REGULAR_BOOK
                    )
                    productAdapter.setProducts(homeModel.contents.products)

                    itemView.findViewById<RecyclerView>(R.id.rv_products)?.let { recyclerView ->
                        if (recyclerView.adapter == null) {
                            recyclerView.apply {
                                setHasFixedSize(true)
                                layoutManager = horizontalLayoutManager
                            }
                        }
                        recyclerView.adapter = productAdapter
                    }

                    // Clears any fling listener left by a previous bind of this recycled holder
                    // before a new snap helper is attached.
                    itemView.findViewById<RecyclerView>(R.id.rv_products).onFlingListener = null;

                    // Snaps to the END edge, one item per fling. The 100f is passed as given.
                    val snapHelper = MultiSnapHelper(
                        SnapGravity.END, 1, 100f
                    )
                    snapHelper.attachToRecyclerView(itemView.findViewById(R.id.rv_products))

                    // Runs after the adapter is set so the restored offset applies to the new
                    // products. Without a saved state it scrolls to 0, so a reused holder does not
                    // show another section's offset.
                    val key = getSectionId(layoutPosition)
                    if (key != null) {
                        val state = scrollStates[key]
                        if (state != null) {
                            itemView.findViewById<RecyclerView>(R.id.rv_products)?.layoutManager?.onRestoreInstanceState(state)
                        } else {
                            itemView.findViewById<RecyclerView>(R.id.rv_products)
                                .layoutManager?.scrollToPosition(0)
                        }
                    }
                }

                is Banner -> {
                    // Parses the banner body as HTML and loads each img src into the same
                    // ImageView. Glide cancels the earlier request for that view, so the last
                    // image found is the one shown.
                    homeModel.body?.let { body ->
                        val doc = Jsoup.parse(body)
                        val el = doc.getElementsByTag("img")

                        for (src: Element in el) {
                            val abHref: String = src.absUrl("src")
                            Glide
                                .with(itemView.context)
                                .load(abHref)
                                .into(itemView.findViewById<ImageView>(R.id.img_banner))
                        }
                    }

                    // The click goes to homeListListener, not productOnClickListener, even though
                    // banners share the product fallback layout rules.
                    itemView.setOnClickListener {
                        homeListListener?.onClickBannerList(homeModel)
                    }



                }

                is HomeAuthority -> {
                    setListHeader(homeModel)

                    // A new HomeAuthorityAdapter per bind. Authorities are set after it is
                    // attached, so the nested list updates through that adapter.
                    val authorityAdapter =
                        HomeAuthorityAdapter(onAuthorityClickListener)
                    itemView.findViewById<RecyclerView>(R.id.rv_authority)
                        .setAdapter(authorityAdapter)


                    itemView.findViewById<RecyclerView>(R.id.rv_authority)
                        .setAdapter(authorityAdapter)

                    homeModel.arrayList?.let {
                        authorityAdapter.setAuthorities(it)
                    }

                }

            }
        }


        /** Sets the section title and "more" click listener, or hides both if title is null or empty. */
        fun setListHeader(homeModel: HomeModel) {
            // Covers both null and "" titles. Hiding the more link as well means an untitled
            // section cannot open a full list.
            if (homeModel.title.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.home_list_title).visibility = View.GONE;
                itemView.findViewById<TextView>(R.id.text_more_list).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.home_list_title).text = homeModel.title
                itemView.findViewById<TextView>(R.id.text_more_list)?.let {
                    it.setOnClickListener {
                        // Category sections send the "more" click only when they have an id. All
                        // other sections send it only when featureType is set, so a click on a
                        // section missing these does nothing.
                        if (homeModel is HomeCategory) {
                            homeModel.id?.let {
                                homeListListener?.onClickHomeCategoryList(homeModel)
                            }
                        } else {
                            homeModel.featureType?.let {
                                homeListListener?.onClickHomeList(homeModel)
                            }
                        }
                    }
                }
                // Visibility is set again on every titled bind because a recycled holder may have
                // been hidden by an earlier untitled section.
                itemView.findViewById<TextView>(R.id.home_list_title).visibility = View.VISIBLE;
                itemView.findViewById<TextView>(R.id.text_more_list).visibility = View.VISIBLE
            }
        }


    }


}
