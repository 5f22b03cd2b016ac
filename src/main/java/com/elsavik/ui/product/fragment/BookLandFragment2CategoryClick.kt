/*
 * Handles a category tap on the book screen by switching the bottom navigation to the search tab
 * and running a search filtered by that category, with results flowing into the view model's
 * search LiveData and state.
 */
package com.elsavik.ui.product.fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.model.SearchFilterX
import com.elsavik.ui.main.activity.MainActivity

internal class BookLandFragment2CategoryClick(private val fragment: BookLandFragment2) :
    Function1<Category, Unit> {
    override fun invoke(category: Category) {
        // Skipped once detached, since requireActivity would throw.
        if (fragment.isAdded) {
            val bottomNavigationView: BottomNavigationView? =
                (fragment.requireActivity() as MainActivity).findViewById(R.id.bottom_navigation_view_main)

            bottomNavigationView?.selectedItemId = R.id.searchGraph
            // A null category name becomes an empty filter value, and only the first page of 50 is
            // requested.
            fragment.productViewModel.searchProduct(
                query = "",
                filters = arrayListOf(SearchFilterX.CATEGORY_FILTER(category.name ?: "")),
                searchSpecificIds = null,
                pageIndex = 0,
                pageSize = 50,
                observer = fragment.productViewModel.searchFilterLiveData,
                state = fragment.productViewModel.searchState,
                specificAttributeName = null
            )
            fragment.sendSearchMessage("")
        }

    }
}
