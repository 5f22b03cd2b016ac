package com.elsavik.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elsavik.model.SearchFilterX
import com.elsavik.ui.home.fragment.HomePageFragment

/**
 * All three pages are kept in a list. createFragment builds a new instance and stores it in that list, so
 * setGlobalFilter reaches the current pages.
 */
class HomeProductTypePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragments = arrayListOf(
        HomePageFragment.newInstance(""),
        HomePageFragment.newInstance("Ebook"),
        HomePageFragment.newInstance("Audio Book")
    )

    override fun createFragment(position: Int): Fragment {
        val page = HomePageFragment.newInstance(arrayOf("", "Ebook", "Audio Book")[position])
        fragments[position] = page
        return page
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
