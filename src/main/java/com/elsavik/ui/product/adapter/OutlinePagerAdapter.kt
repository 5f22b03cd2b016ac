package com.elsavik.ui.product.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Each page maps one-to-one onto an entry of fragmentList; its id is the entry's, so pages the
 * system restored are replaced by the entries.
 */
class OutlinePagerAdapter(
    fragment: Fragment,
    fragmentList: List<Fragment>
) : FragmentStateAdapter(fragment) {
    var fragmentList: List<Fragment> = fragmentList

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than building a new fragment.
        return fragmentList[position]
    }

    override fun getItemId(position: Int): Long = fragmentList[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = fragmentList.any { it.hashCode().toLong() == itemId }
}
