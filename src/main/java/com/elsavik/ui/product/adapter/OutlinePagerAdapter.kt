package com.elsavik.ui.product.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Each page maps one-to-one onto an entry of fragmentList.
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
}
