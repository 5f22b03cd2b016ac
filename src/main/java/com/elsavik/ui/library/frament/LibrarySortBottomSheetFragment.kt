/*
 * Shows a rounded bottom sheet listing six library sort options in a RecyclerView. The options are
 * put in the adapter's own list, and the adapter is told which type to mark as selected. The
 * caller's listener is handed to the adapter, which reports the picked LibrarySort through it.
 */
package com.elsavik.ui.library.frament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.library.LibrarySort
import com.elsavik.ui.library.adapter.LibrarySortAdapter
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment

/**
 * The listener is held only in a constructor property. defaultSelected is DECREASE_PROGRESS unless
 * the caller passes another type.
 */
class LibrarySortBottomSheetFragment(
    val defaultSelected: LibrarySort.LibrarySortType =
        LibrarySort.LibrarySortType.DECREASE_PROGRESS,
                                     var onSelectItemListener: (((librarySort: LibrarySort) -> Unit)?) = null
) :
    RoundBottomSheetDialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (onSelectItemListener == null) dismiss()
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.bottom_sheet_dialog_fragment_library_sort, container, false)


    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is filled in place before the adapter is attached to the RecyclerView, so the
        // first layout sees all six entries without a notify call. The order here is the order
        // shown.
        val librarySortAdapter = LibrarySortAdapter(requireContext().applicationContext, defaultSelected)
        val list = librarySortAdapter.librarySorts
        list.addAll(
            arrayListOf(
                LibrarySort(
                    LibrarySort.LibrarySortType.DECREASE_PROGRESS,
                    requireContext().getString(R.string.most_progress)
                ),
                LibrarySort(
                    LibrarySort.LibrarySortType.INCREASE_PROGRESS,
                    requireContext().getString(R.string.least_progress)
                ),
                LibrarySort(
                    LibrarySort.LibrarySortType.LAST_ACTIVITY,
                    requireContext().getString(R.string.last_activity)
                ),
                LibrarySort(
                    LibrarySort.LibrarySortType.NEW_ADDED,
                    requireContext().getString(R.string.newly_added_to_library)
                ),
                LibrarySort(
                    LibrarySort.LibrarySortType.TITLE,
                    requireContext().getString(R.string.book_title)
                ),
                LibrarySort(
                    LibrarySort.LibrarySortType.AUTHOR,
                    requireContext().getString(R.string.author)
                ),

                )
        )

        this@LibrarySortBottomSheetFragment.requireView().findViewById<RecyclerView>(R.id.rv_library_sort).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = librarySortAdapter

        }

        // This assignment passes on whatever the property holds, including null. Nothing in this
        // class dismisses the sheet after a pick.
        librarySortAdapter.onSelectItemListener = onSelectItemListener
    }
}
