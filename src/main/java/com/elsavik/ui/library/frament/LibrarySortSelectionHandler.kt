/*
 * Applies a sort chosen in the sort bottom sheet: it dismisses the sheet, shows the title in
 * text_sort, stores the sort id, reloads the library with the current search text and a tab-based
 * class type, then moves the filter off the wish list. The sheet arrives through a Ref.ObjectRef
 * whose element must be set before this runs.
 */
package com.elsavik.ui.library.frament

import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.elsavik.model.library.LibrarySort
import com.elsavik.utils.LibraryTab
import kotlin.jvm.internal.Ref

internal class LibrarySortSelectionHandler(
    private val dialog: Ref.ObjectRef<LibrarySortBottomSheetFragment>,
    private val fragment: LibraryFragment
) : (LibrarySort) -> Unit {
    override fun invoke(sort: LibrarySort) {
        dialog.element.dismiss()
        fragment.view?.findViewById<TextView>(com.elsavik.R.id.text_sort)?.text = sort.title
        // Stored before fetchLibrary so the reload sees the new sort.
        fragment.libraryViewModel.setLibrarySort(sort.id)
        // A missing view or search field falls back to an empty keyword string.
        val keywords = fragment.view?.findViewById<EditText>(com.elsavik.R.id.edit_search)?.text?.toString() ?: ""
        val classType = if (fragment.libraryViewModel.getSelectedTab() == LibraryTab.MULTIMEDIA) {
            "Movie AND Audio Boo"
        } else {
            "Ebook"
        }
        fragment.fetchLibrary(keywords, classType)
        val group = fragment.view?.findViewById<RadioGroup>(com.elsavik.R.id.rg_filter)
        // Switches to rb_ebook only when the wish-list button is checked; a missing group skips this.
        if (group != null && group.checkedRadioButtonId == com.elsavik.R.id.rb_wish_list) {
            fragment.view?.findViewById<RadioGroup>(com.elsavik.R.id.rg_filter)?.check(com.elsavik.R.id.rb_ebook)
        }
    }
}
