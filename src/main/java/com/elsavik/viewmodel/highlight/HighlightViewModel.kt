/*
 * Exposes highlight storage to the UI by passing each call straight to the injected HighlightRepo,
 * with no state or logic of its own. Reads, adds, updates and deletes each map to one repo method,
 * so results, threading and error handling are whatever that repo provides.
 */
package com.elsavik.viewmodel.highlight

import androidx.lifecycle.ViewModel

import com.elsavik.model.HighlightBook
import com.elsavik.repo.highlight.HighlightRepo

import javax.inject.Inject

import org.readium.r2.navigator.epub.Highlight

class HighlightViewModel @Inject constructor(private val highlightRepo: HighlightRepo) : ViewModel() {

    fun getHighlights() = highlightRepo.getHighlights()

    fun getHighlightById(id: String) = highlightRepo.getHighlightById(id)

    /**
     * href defaults to null and is passed through unchanged, so the repo decides what a missing
     * href means.
     */
    fun getHighlightByBookId(id: String, href: String? = null) =
        highlightRepo.getHighlightByBookId(id, href)

    fun addHighlightBook(highlightBook: HighlightBook) = highlightRepo.addHighlight(highlightBook)

    fun deleteHighlightBook(highlightBook: HighlightBook) {
        highlightRepo.deleteHighlight(highlightBook)
    }

    /**
     * Only the id of the navigator Highlight reaches the repo, so deletion matches on that id
     * alone.
     */
    fun deleteHighlightBook(highlightBook: Highlight) {
        highlightRepo.deleteHighlight(highlightBook.id)
    }

    fun updateHighlightBook(highlightBook: HighlightBook) =
        highlightRepo.updateHighlight(highlightBook)

    /**
     * Updates from a bare note string and id instead of a whole HighlightBook object.
     */
    fun updateHighlightBook(note: String, id: String) {
        highlightRepo.updateHighlightBook(note, id)
    }
    //region ePub
    fun getCurrentPositions(bookId: String, href: String, progression: Double) =
        highlightRepo.getPositionsByBookId(bookId, href, progression)
    //endregion
}
