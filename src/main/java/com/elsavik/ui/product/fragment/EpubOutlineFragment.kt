/*
 * Builds the EPUB outline screen from its navigation arguments. It creates the three tab
 * fragments, connects their delete and note callbacks to the bookmark and highlight view models,
 * and hands them to a pager whose tabs the mediator labels. The view models are created in
 * onCreate, so they exist before onViewCreated reads the saved bookmarks and highlights for
 * args.bookId. The search field feeds the contents tab's adapter filter, so only the table of
 * contents is narrowed.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elsavik.R
import com.elsavik.databinding.FragmentEpubOutlineBinding
import com.elsavik.ui.product.adapter.OutlinePagerAdapter
import com.elsavik.ui.product.fragment.epub.EpubBookmarksFragment
import com.elsavik.ui.product.fragment.epub.EpubContentFragment
import com.elsavik.ui.product.fragment.epub.EpubHighlightFragment
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.bookmark.BookmarkViewModel
import com.elsavik.viewmodel.highlight.HighlightViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import com.google.android.material.tabs.TabLayoutMediator
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The outline of the open EPUB: three tabs for the table of contents (filtered by the search
 * field), the bookmarks and the highlights with notes. Picking an entry hands its locator back to
 * the reader as the navigation result "content".
 */
class EpubOutlineFragment : DaggerFragment() {

    /**
     * Supplies the bookmark and highlight view models created in onCreate.
     */
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    @Inject
    lateinit var productViewModel: ProductViewModel

    lateinit var bookmarkViewModel: BookmarkViewModel
    lateinit var highlightViewModel: HighlightViewModel

    var binding: FragmentEpubOutlineBinding? = null
    val args: EpubOutlineFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this fragment, so they last as long as the outline screen
        // and go away once it is popped.
        bookmarkViewModel = ViewModelProvider(this, viewModelProvidersFactory)[BookmarkViewModel::class.java]
        highlightViewModel = ViewModelProvider(this, viewModelProvidersFactory)[HighlightViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub_outline, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.textBookName?.text = args.publication.metadata.title
        binding?.imgButtonBack?.setOnClickListener { findNavController().navigateUp() }

        // A missing contents array or title becomes an empty array or an empty string, so the
        // contents tab gets an empty list rather than null.
        val contentFragment = EpubContentFragment(args.contents ?: emptyArray(), args.title ?: "", args.isRight)
        val bookmarksFragment =
            EpubBookmarksFragment(args.bookId, args.publication, bookmarkViewModel.getBookmarkByBookId(args.bookId))
        // A null bookmark is ignored; any other one is deleted through the view model.
        bookmarksFragment.onBookmarkDeleteListener = { bookmark ->
            bookmark?.let { bookmarkViewModel.deleteBookMark(it) }
        }
        // Highlights are read once, when the view is created; a null result is shown as an empty
        // tab.
        val highlightFragment = EpubHighlightFragment(
            args.bookId,
            args.publication,
            highlightViewModel.getHighlightByBookId(args.bookId) ?: emptyList()
        )
        highlightFragment.onHighlightDeleteListener = { highlight ->
            highlight?.let { highlightViewModel.deleteHighlightBook(it) }
        }
        // Saves an edited note; by this point the highlight tab has already updated its own row.
        highlightFragment.onHighlightNoteListener = { note, highlightID ->
            highlightViewModel.updateHighlightBook(note, highlightID)
        }

        // The pager order must match the titles below: position 0 is contents, 1 is bookmarks and
        // 2 is highlights.
        binding?.epubOutlineViewpager?.adapter =
            OutlinePagerAdapter(this, listOf(contentFragment, bookmarksFragment, highlightFragment))
        val titles = listOf(R.string.content, R.string.reader_bookmarks, R.string.highlights_and_notes)
        // The !! relies on onCreateView having set binding; attach links tab selection with pager
        // swipes.
        TabLayoutMediator(binding!!.tabLayout, binding!!.epubOutlineViewpager) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()

        // Filters only the contents tab; while that tab has no adapter yet, the safe calls drop
        // the typed text.
        binding?.editSearch?.addTextChangedListener { text ->
            contentFragment.epubContentAdapter?.filter?.filter(text)
        }
    }
}
