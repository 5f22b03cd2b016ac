/*
 * Turns a chosen category into a product search. It selects the search tab in the main activity's
 * bottom navigation. It then asks the fragment's view model to search with an empty query and a
 * single category filter, and sends an empty search message.
 */
package com.elsavik.ui.product.fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.model.SearchFilterX
import com.elsavik.ui.main.activity.MainActivity

internal class CategorySearchAction(
    private val fragment: VideoLandFragment
): (Category) -> Unit {
    override fun invoke(category: Category) {
        // Skipped when the fragment is detached, because requireActivity would throw.
        if (fragment.isAdded) {
            (fragment.requireActivity() as MainActivity).findViewById<BottomNavigationView>(
                R.id.bottom_navigation_view_main
            )?.selectedItemId = R.id.searchGraph
            with(fragment.productViewModel) {
                searchProduct(
                    "",
                    arrayListOf(
                        SearchFilterX.CATEGORY_FILTER(
                            category.name ?: ""
                        )
                    ),
                    null,
                    0,
                    50,
                    searchFilterLiveData,
                    searchState
                )
            }
            fragment.sendSearchMessage("")
        }
    }
}
