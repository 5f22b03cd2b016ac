/*
 * Feeds a ViewPager2 from a caller-supplied list of fragments, which is the single source for the
 * page count, the pages and the item ids. Methods that append, replace or remove entries change
 * that list in place and then call notifyDataSetChanged so the pager rebinds.
 */
package com.elsavik.ui.category.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elsavik.ui.category.fragment.CategoryProductFragment

class CategoryPagerAdapter(fragment: Fragment, var categoryFragments: ArrayList<Fragment>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return categoryFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return categoryFragments[position]
    }

    /**
     * Ids come from each fragment's hashCode; containsItem uses the same mapping so
     * FragmentStateAdapter can tell which saved pages still exist.
     */
    override fun getItemId(position: Int): Long {
        return categoryFragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return categoryFragments.any { it.hashCode().toLong() == itemId }
    }

    /**
     * Appends to the current pages; setNewFragments replaces them instead.
     */
    fun setFragments(categoryFragments: ArrayList<Fragment>) {
        this.categoryFragments.addAll(categoryFragments)
        notifyDataSetChanged()
    }

    fun setNewFragments(categoryFragments: ArrayList<Fragment>) {
        this.categoryFragments.clear()
        this.categoryFragments.addAll(categoryFragments)
        notifyDataSetChanged()
    }

    fun addFragment(categoryFragment: Fragment) {
        categoryFragments.add(categoryFragment)
        notifyDataSetChanged()
    }

    fun remove(index: Int) {
        // This guards only an empty list; an index outside 0 until size still makes removeAt
        // throw.
        if (itemCount > 0) {
            categoryFragments.removeAt(index)
            notifyDataSetChanged()
        }
    }

    fun remove(categoryId: String) {
        for (fragment in categoryFragments) {
            if (fragment is CategoryProductFragment) {
                // Only compares the ids; the result is not used and nothing is removed.
                fragment.categoryId.equals(categoryId)
            }
        }
    }

    /**
     * Returns the live list, so changes made through it skip notifyDataSetChanged.
     */
    fun getAllFragments(): ArrayList<Fragment> {
        return categoryFragments
    }
}
