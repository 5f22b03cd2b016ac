/*
 * Forwards each bookmark lookup, insert and delete straight to mainDataBase.bookmarkDao() and adds
 * no logic, so return types and threading rules are whatever that DAO declares.
 */
package com.elsavik.repo.bookmark

import com.elsavik.database.MainDataBase
import com.elsavik.di.product.ProductScope
import com.elsavik.model.Bookmark
import javax.inject.Inject

@ProductScope
class BookmarkRepo @Inject constructor(
    private var mainDataBase: MainDataBase
) {

    fun getBookmarks() = mainDataBase.bookmarkDao().getBookmarks()

    fun getBookmarkById(id: Int) = mainDataBase.bookmarkDao().getBookmarkById(id)

    /**
     * Looks bookmarks up by a String book id, while getBookmarkById takes an Int id.
     */
    fun getBookmarkByBookId(id: String) = mainDataBase.bookmarkDao().getBookmarkByBookId(id)

    fun insert(bookmark: Bookmark) = mainDataBase.bookmarkDao().insert(bookmark)

    fun deleteBookmark(bookmark: Bookmark) = mainDataBase.bookmarkDao().delete(bookmark)

}
