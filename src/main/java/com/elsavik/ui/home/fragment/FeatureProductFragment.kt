/*
 * Shows a titled screen with two tabs over a horizontal pager, where each page is a
 * FeatureProductListFragment for the same list id: one created with "Ebook" and one with "Audio
 * Book". onCreateView keeps the binding in a field and reuses its root view on later calls.
 * onViewCreated builds the pager only when no adapter exists yet, so a reused view keeps its
 * pages.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.elsavik.R
import com.elsavik.databinding.FragmentFeatureProductBinding
import com.elsavik.ui.home.adapter.feature.FeatureProductPagerAdapter
import com.elsavik.utils.initial
import dagger.android.support.DaggerFragment

class FeatureProductFragment : DaggerFragment() {
    var binding: FragmentFeatureProductBinding? = null
    var featureProductPagerAdapter: FeatureProductPagerAdapter? = null
    val args: FeatureProductFragmentArgs by navArgs()
    var fragments = ArrayList<FeatureProductListFragment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only when no binding is held; when onCreateView runs again, the same root view
        // is returned with its children and state.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_feature_product,
                container,
                false
            )
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        binding?.apply {
            // The title is set on every onViewCreated call, including calls that reuse the view.
            textCategoryTitle.text = args.listTitle
        }
        // The null adapter check makes the pager, tab setup and mediator attachment run once per
        // fragment instance.
        if (featureProductPagerAdapter == null) {
            // List order sets the page positions, 0 for "Ebook" and 1 for "Audio Book", which must
            // match the tab labels chosen by position below.
            fragments = arrayListOf(
                FeatureProductListFragment.newInstance("Ebook", args.listId),
                FeatureProductListFragment.newInstance("Audio Book", args.listId)
            )
            featureProductPagerAdapter = FeatureProductPagerAdapter(
                this,
                fragments
            )
            binding?.apply {
                vpProductType.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                vpProductType.adapter = featureProductPagerAdapter
                // With two pages and a limit of 2, both pages stay created next to the visible
                // one.
                vpProductType.offscreenPageLimit = 2
                vpProductType.isSaveEnabled = false
                // Swiping is disabled, so the page changes only when a tab is selected through the
                // mediator.
                vpProductType.isUserInputEnabled = false
                // Position 0 gets the epub label, and any other position gets audio_book.
                TabLayoutMediator(tblProductType, vpProductType) { tab, position ->
                    tab.text = resources.getString(if (position == 0) R.string.epub else R.string.audio_book)
                }.attach()
            }
        }
    }
}
