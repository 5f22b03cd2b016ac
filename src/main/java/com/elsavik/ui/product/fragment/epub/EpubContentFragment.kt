/*
 * Shows an EPUB's table of contents as a flat list of links, each tagged with its nesting depth.
 * On a tap it returns a Locator to the previous screen under ARG_CONTENT and navigates up.
 * onViewCreated creates the adapter, then setTocInfo flattens the links depth-first through
 * getTableOfContent and childrenOf and binds them to the RecyclerView. setTocInfo depends on
 * onViewCreated having created the adapter first. Before that, the null-safe calls skip filling
 * the list.
 */
package com.elsavik.ui.product.fragment.epub

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavik.R
import com.elsavik.databinding.FragmentEpubContentBinding
import com.elsavik.ui.product.adapter.EpubContentAdapter
import com.elsavik.utils.setNavigationResult
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator

/**
 * EpubBookmarksFragment uses the same key, so the reader receives both kinds of pick through one
 * result.
 */
internal const val ARG_CONTENT = "content"

/**
 * The defaults give the no-argument constructor that the system rebuilds a page with; the outline
 * then hands the pager new pages.
 */
class EpubContentFragment(
    var contents: Array<Link> = emptyArray(),
    var title:String = "",
    var isRtl: Boolean = false
): Fragment() {
    var binding: FragmentEpubContentBinding? = null
    var epubContentAdapter: EpubContentAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub_content, container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is created each time the view is created. The old one is not reused.
        epubContentAdapter = EpubContentAdapter()
        setTocInfo(contents, title, isRtl)
    }

    fun setTocInfo(contents: Array<Link>, title: String, isRtl: Boolean) {
       setRecyclerView(contents, title, isRtl)
    }

    private fun setRecyclerView(contents: Array<Link>, title: String, isRtl: Boolean) {

        // The adapter receives the flattened list of (depth, link) pairs.
        epubContentAdapter?.setContents(getTableOfContent(contents).toMutableList())

        binding?.recyclerContents?.adapter = epubContentAdapter
        binding?.recyclerContents?.layoutManager = LinearLayoutManager(requireContext())
        epubContentAdapter?.itemClickListener = { link ->
            getIntent(link, title, isRtl)?.let {
                setNavigationResult(
                    it,
                    ARG_CONTENT,
                )
            }

            findNavController().navigateUp()

        }

    }

    /**
     * For "ch2.xhtml#sec3", '#' is at index 9, so the locator carries the fragment "#sec3", with
     * the '#' included. An href without '#', or one that starts with it (index 0), points at the
     * resource start with progression 0.0. A null link gives an empty href and type.
     */
    private fun getIntent(resource: Link?, title: String, isRtl: Boolean): Intent {
        val href = resource?.href ?: ""
        val type = resource?.type ?: ""
        return if (href.indexOf("#") > 0)
            Intent().putExtra(
                "locator",
                Locator(href, type, title, locations = Locator.Locations(listOf(href.substring(href.indexOf('#')))))
            ) else
            Intent().putExtra(
                "locator",
                Locator(href, type, title, locations = Locator.Locations(progression = 0.0))
            )
    }

    /**
     * Each top-level link is added at depth 0 and followed by all its descendants. For example,
     * [A(B(C)), D] becomes (0,A), (1,B), (2,C), (0,D).
     */
    private fun getTableOfContent(contents: Array<Link>): List<Pair<Int, Link>> {
        val result = ArrayList<Pair<Int, Link>>()
        for (link in contents) {
            // The children are computed before the parent is added, but they are appended after
            // it, so each parent precedes its subtree.
            val children = childrenOf(0 to link)
            result.add(0 to link)
            result.addAll(children)
        }
        return result
    }

    // Flattens the link tree depth-first, pairing each child with its nesting depth.
    private fun childrenOf(parent: Pair<Int, Link>): List<Pair<Int, Link>> {
        val depth = parent.first + 1
        val result = ArrayList<Pair<Int, Link>>()
        for (link in parent.second.children) {
            result.add(depth to link)
            result.addAll(childrenOf(depth to link))
        }
        return result
    }

}
