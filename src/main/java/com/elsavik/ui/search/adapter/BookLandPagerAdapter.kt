/*
 * Feeds a ViewPager2 from a list of already-built detail fragments and forwards product,
 * related-product, review and wish-list data to the fragment at a given page. Item ids are each
 * fragment's hashCode. containsItem checks ids against the current list, so FragmentStateAdapter
 * can tell which fragments are gone after the list changes. Most update methods pick
 * EBookDetailFragment when classTypeName is "Ebook" and cast to AudioDetailFragment otherwise, so
 * the fragment at each position must match the type of the data sent to it.
 */
package com.elsavik.ui.search.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elsavik.model.Product
import com.elsavik.model.Review
import com.elsavik.ui.search.fragment.land.AudioDetailFragment
import com.elsavik.ui.search.fragment.land.EBookDetailFragment

class BookLandPagerAdapter(fragment: Fragment, var fragmentList: ArrayList<Fragment> = arrayListOf()) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * Returns the stored instance rather than building a new one, so the pager shows the same
     * object that the update methods later cast and call.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * An id stays stable while the same instance is in the list; a new instance at a position
     * gives that page a new id.
     */
    override fun getItemId(position: Int): Long {
        return fragmentList[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragmentList.any { it.hashCode().toLong() == itemId }
    }

    /**
     * A null product takes the audio branch, because a null classTypeName never equals "Ebook".
     */
    fun updateProduct(product: Product?, position: Int) {
        // Only an empty list is skipped; position must still be a valid index, and a fragment of
        // the other type makes the cast throw.
        if (fragmentList.size > 0){
            if (product?.classTypeName.equals("Ebook")){
                fragmentList[position].let {
                    val fragment = it as EBookDetailFragment
                    fragment.updateUi(product)
                }
            }else {
                fragmentList[position].let {
                    val fragment = it as AudioDetailFragment
                    fragment.updateUi(product)
                }
            }
        }
    }

    fun updateRelatedProduct(products: ArrayList<Product>, classTypeName: String, position: Int) {
        if (fragmentList.size > 0) {
            if (classTypeName == "Ebook") {
                fragmentList[position].let {
                    val fragment = it as EBookDetailFragment
                    fragment.updateRelatedProduct(products)
                }
            } else {
                fragmentList[position].let {
                    val fragment = it as AudioDetailFragment
                    fragment.updateRelatedProduct(products)
                }
            }
        }
    }

    /**
     * Here the fragment's own type picks the branch, and there is no empty-list check.
     */
    fun updateReviews(reviews: List<Review>,position: Int) {
            fragmentList[position].let {
                    if (it is EBookDetailFragment) {
                        it.updateReviews(reviews)
                    } else {
                        val fragment = it as AudioDetailFragment
                        fragment.updateReviews(reviews)
                    }
                }
    }
    /**
     * Only the e-book fragment is given the context.
     */
    fun updateWishList(product: Product,position: Int,context: Context){
        if (product.classTypeName.equals("Ebook")){
            fragmentList[position].let {
                val fragment = it as EBookDetailFragment
                fragment.updateWishList(product,context)
            }
        }else {
            fragmentList[position].let {
                val fragment = it as AudioDetailFragment
                fragment.updateWishList(product)
            }
        }
    }
    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up here.
     */
    fun addFragments(fragmentList: ArrayList<Fragment>){
        this.fragmentList = fragmentList
        notifyDataSetChanged()
    }
    /**
     * Appends to the current list instead of replacing it.
     */
    fun setFragments(fragmentList: ArrayList<Fragment>){
        this.fragmentList.addAll(fragmentList)
        notifyDataSetChanged()
    }


}
