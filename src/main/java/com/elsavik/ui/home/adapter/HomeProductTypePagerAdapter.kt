package com.elsavik.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elsavik.model.SearchFilterX
import com.elsavik.ui.home.fragment.HomePageFragment

/**
 * All three pages are created once and kept. createFragment hands back those same instances, so
 * setGlobalFilter reaches them.
 */
class HomeProductTypePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragments = arrayListOf(
        HomePageFragment.newInstance(""),
        HomePageFragment.newInstance("Ebook"),
        HomePageFragment.newInstance("Audio Book")
    )

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun setGlobalFilter(array: ArrayList<SearchFilterX>){
        fragments[0].updateHomeLists(array)
        fragments[1].updateHomeLists(array)
        fragments[2].updateHomeLists(array)
    }

    override fun getItemCount(): Int {
        // This count must match the size of fragments, or createFragment indexes past the list.
        return 3
    }
}
