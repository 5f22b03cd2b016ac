/*
 * Passes bookmark reads, inserts and deletes straight to BookmarkRepo and keeps no state of its
 * own.
 */
package com.elsavik.viewmodel.bookmark

import androidx.lifecycle.ViewModel
import com.elsavik.model.Bookmark
import com.elsavik.repo.bookmark.BookmarkRepo
import javax.inject.Inject

class BookmarkViewModel @Inject constructor(private val bookmarkRepo: BookmarkRepo) : ViewModel() {

    fun getBookmarkByBookId(bookId: String): MutableList<Bookmark> {
        // Copies the repository result into a new mutable list that the caller may change.
        return bookmarkRepo.getBookmarkByBookId(bookId).toMutableList()
    }

    fun addEpubBookmark(bookmark: Bookmark): Long {
        return bookmarkRepo.insert(bookmark)
    }

    fun deleteBookMark(bookmark: Bookmark) {
        bookmarkRepo.deleteBookmark(bookmark)
    }
}
