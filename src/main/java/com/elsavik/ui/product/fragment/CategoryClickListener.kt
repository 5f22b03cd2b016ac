/*
 * Handles a tap on a category by switching the main bottom navigation to the search tab. It then
 * starts a category-filtered search through the fragment's view model and sends an empty search
 * message.
 */
package com.elsavik.ui.product.fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.model.SearchFilterX
import com.elsavik.ui.main.activity.MainActivity

class CategoryClickListener(private val fragment: AudioLandFragment) : (Category) -> Unit {
    override fun invoke(category: Category) {
        // Nothing happens while the fragment is detached, where requireActivity would throw; the
        // cast expects the host to be MainActivity.
        if (fragment.isAdded) {
            (fragment.requireActivity() as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation_view_main)?.apply {
                selectedItemId = R.id.searchGraph
            }
            // The query is empty and the only filter is the category name, which is empty if the
            // name is null.
            fragment.productViewModel.searchProduct(
                query = "",
                filters = arrayListOf(SearchFilterX.CATEGORY_FILTER(category.name ?: "")),
                null,
                0,
                50,
                observer = fragment.productViewModel.searchFilterLiveData,
                state = fragment.productViewModel.searchState,
                specificAttributeName = null
            )
            fragment.sendSearchMessage("")
        }
    }
}
