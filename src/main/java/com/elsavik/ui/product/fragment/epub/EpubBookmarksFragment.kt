/*
 * Lists an EPUB's saved bookmarks. When one is tapped, it passes a Readium Locator for that
 * bookmark back to the previous screen under ARG_CONTENT and then navigates up. The data comes
 * from the constructor, and onViewCreated hands it to setBookmarkInfo, which builds a new
 * EpubBookmarkAdapter for each view. Delete taps go to onBookmarkDeleteListener, so that listener
 * must be set before the view is created.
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
import com.elsavik.databinding.FragmentEpubBookmarksBinding
import com.elsavik.model.Bookmark
import com.elsavik.ui.product.adapter.EpubBookmarkAdapter
import com.elsavik.utils.setNavigationResult
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

class EpubBookmarksFragment(
    val bookId: String = "",
    val publication: Publication? = null,
    val bookMarkList: List<Bookmark> = emptyList(),
): Fragment() {
    var binding: FragmentEpubBookmarksBinding? = null

    var onBookmarkDeleteListener: ((bookmark: Bookmark?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept after its view is destroyed, so a view created again reuses the same
        // inflated tree.
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub_bookmarks, container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBookmarkInfo(bookId, publication, bookMarkList)
    }

    private fun setBookmarkInfo(bookId: String, publication: Publication?, bookMarkList: List<Bookmark>) {
        val adapter = EpubBookmarkAdapter()
        // The adapter gets its own mutable copy, and the constructor's list is left unchanged.
        adapter.setBookMarksData(bookMarkList.toMutableList(), publication)
        // A null bookmark still navigates up, but no result is set.
        adapter.onBookmarkClickListener = { bookmark ->
            bookmark?.let{
                setNavigationResult(
                    makeIntent(it, publication),
                    ARG_CONTENT,
                )
            }

            findNavController().navigateUp()
        }
        // This copies the listener's current value. Assigning the fragment's field later does not
        // reach this adapter until the view is built again.
        adapter.onBookmarkDeleteListener = onBookmarkDeleteListener

        binding?.recyclerBookmark?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerBookmark?.adapter = adapter
    }

    /**
     * The locator points at the bookmark's resource and progression within it. For example,
     * progression 0.25 is a quarter of the way in. The title is null when there is no publication.
     */
    private fun makeIntent(bookmark: Bookmark, publication: Publication?): Intent {
        val resourceHref = bookmark.resourceHref
        val resourceType = bookmark.resourceType
        val progression = bookmark.location.progression

        return Intent()
            .putExtra(
                "locator",
                Locator(resourceHref, resourceType, publication?.metadata?.title, locations = Locator.Locations(progression = progression))
            )
    }

}
