/*
 * Lists the highlights it was given in a RecyclerView and routes the row actions. A tap sends the
 * highlight's locator to the previous screen and pops back, delete goes to
 * onHighlightDeleteListener, and edit opens a note dialog. The delete listener is copied into the
 * adapter in onViewCreated, so it must be set before then; the note listener is read only when a
 * note is saved. The list is copied into a mutable list so the adapter can change notes in place.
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
import com.elsavik.databinding.FragmentEpubHighlightBinding
import com.elsavik.model.HighlightBook
import com.elsavik.ui.product.adapter.EpubHighlightsAdapter
import com.elsavik.ui.product.dialog.AddNoteDialog
import com.elsavik.utils.setNavigationResult
import org.readium.r2.shared.publication.Publication

/**
 * The highlights and notes tab of the EPUB outline. Tapping one goes back to the reader at its
 * locator; its note can be edited and the highlight deleted.
 */
class EpubHighlightFragment(
    val bookId: String = "",
    val publication: Publication? = null,
    val highlightList: List<HighlightBook> = emptyList(),
) : Fragment() {
    var binding: FragmentEpubHighlightBinding? = null

    var onHighlightDeleteListener: ((highlight: HighlightBook?) -> Unit)? = null
    var onHighlightNoteListener: ((note: String, highlightID: String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only once per instance; later calls return the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub_highlight, container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = EpubHighlightsAdapter()
        adapter.setHighlightBookData(highlightList.toMutableList(), publication)
        // A null highlight sends no result but still leaves the screen.
        adapter.onHighlightClickListener = { highlight ->
            highlight?.let {
                // Same result key as the contents and bookmarks tabs.
                setNavigationResult(Intent().putExtra("locator", it.locator), ARG_CONTENT)
            }
            findNavController().navigateUp()
        }
        // Copies the current value; setting onHighlightDeleteListener after this does not reach
        // the adapter.
        adapter.onHighlightDeleteListener = onHighlightDeleteListener
        adapter.onHighlightEditListener = { annotation, highlightID, adapterPosition ->
            AddNoteDialog(requireContext(), annotation) { note ->
                adapter.highlightBooks?.getOrNull(adapterPosition)?.annotation = note
                adapter.notifyItemChanged(adapterPosition)
                // Saving is left to the owner; with no listener set, the note changes only on
                // screen.
                onHighlightNoteListener?.invoke(note, highlightID)
            }.show()
        }

        binding?.recyclerHighlight?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerHighlight?.adapter = adapter
    }
}
