/*
 * ViewPager2 adapter with two pages, served from the first two entries of fragments, plus a method
 * that passes one search request to every fragment in the list. Stable ids are the fragments' hash
 * codes. containsItem checks those same hashes, so FragmentStateAdapter can tell whether a page id
 * still belongs to a listed fragment.
 */
package com.elsavik.ui.search.adapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elsavik.network.product.FilterAttribute
import com.elsavik.ui.search.fragment.SearchFragmentType

class SearchResultPagerAdapter(
    fragment: Fragment,
    var fragments: ArrayList<SearchFragmentType>
) : FragmentStateAdapter(
    fragment
) {

    override fun getItemCount(): Int = 2

    /**
     * Hands back the instance already held in the list rather than creating a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }

    fun search(
        query: String = "",
        filters: ArrayList<FilterAttribute>? = null,
        searchSpecificIds: ArrayList<String>? = null,
        pageIndex: Int,
        pageSize: Int = 50,
        observer: MutableLiveData<ArrayList<FilterAttribute>>? = null
    ) {
        // Every fragment gets identical arguments, including the same observer and page index and
        // a default page size of 50.
        fragments.forEach {
            it.search(
                query,
                filters,
                searchSpecificIds,
                pageIndex,
                pageSize,
                observer

            )
        }
    }

}
