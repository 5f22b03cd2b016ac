/*
 * Supplies the two pages of a ViewPager2 for an audio book outline: position 0 builds a table of
 * contents from the chapters, product URL, chapter callback and product, and any other position
 * builds a bookmark page for the product id and chapterId. The fields are vars and are read only
 * when createFragment runs, so changes made afterwards reach only pages created later.
 */
package com.elsavik.ui.product.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elsavik.model.Chapter
import com.elsavik.model.Product
import com.elsavik.ui.product.callback.SelectBookmarkCallback
import com.elsavik.ui.product.callback.SelectChapterCallback
import com.elsavik.ui.product.fragment.audio.AudioBookmarkFragment
import com.elsavik.ui.product.fragment.audio.AudioTocFragment

class AudioBookOutlineAdapter(fragment: Fragment,
                              var chapters: ArrayList<Chapter>?,
                              val productUrl: String = "",
                              var selectChapterCallback: SelectChapterCallback? = null,
                              var selectBookmarkCallback: SelectBookmarkCallback? = null,
                              var product: Product?,
                              var chapterId: String) : FragmentStateAdapter(fragment)
{

	/**
	 * The page count is fixed at two, so only positions 0 and 1 are ever requested, and 1 falls to
	 * the bookmark branch.
	 */
	override fun getItemCount(): Int = 2

	override fun createFragment(position: Int): Fragment {
		return if (position == 0) {
			AudioTocFragment.newInstance(
					chapters,
					productUrl,
					selectChapterCallback,
					product
			)
		} else {
			// A null product gives the bookmark page an empty product id instead of null.
			val productId = product?.id ?: ""
			AudioBookmarkFragment.newInstance(productId, chapterId, selectBookmarkCallback)
		}
	}
}
