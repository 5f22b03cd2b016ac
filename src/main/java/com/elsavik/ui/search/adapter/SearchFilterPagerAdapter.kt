/*
 * Serves the given fragments to a ViewPager2, using each fragment's hash code as its item id so
 * that containsItem can map ids back to fragments.
 */
package com.elsavik.ui.search.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchFilterPagerAdapter(fragment: Fragment, vararg var fragments: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    /**
     * An id matches only a fragment still held in the array.
     */
    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }
}
