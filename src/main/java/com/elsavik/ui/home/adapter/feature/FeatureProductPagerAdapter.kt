package com.elsavik.ui.home.adapter.feature

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elsavik.ui.home.fragment.FeatureProductListFragment

class FeatureProductPagerAdapter(fragment: Fragment, var fragments: ArrayList<FeatureProductListFragment>) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Builds a new fragment with the arguments of the entry at this index and stores it there, so
     * the pager shows exactly one page per list entry.
     */
    override fun createFragment(position: Int): Fragment {
        fragments[position] = FeatureProductListFragment().apply { arguments = fragments[position].arguments }
        return fragments[position]
    }
}
