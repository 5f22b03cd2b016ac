/*
 * Checks the data layer through its DAOs under Robolectric, against the same database instance the
 * app builds. The tests cover a paged library list that is filtered and sorted, a product read
 * back with its optional fields unset, and search history that keeps duplicate words out.
 */
package com.elsavik.database

import android.app.Application
import androidx.paging.PagingSource
import com.elsavik.di.AppModule
import com.elsavik.model.Library
import com.elsavik.model.Product
import com.elsavik.model.SearchHistory
import com.elsavik.model.library.LibrarySort
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The data layer alone: a plain Application, without the app's injector. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainDataBaseTest {
    private lateinit var db: MainDataBase

    /** As the app opens it; AppModule keeps one instance, so each test writes rows of its own. */
    @Before
    fun open() {
        db = AppModule.providesMainDatabase(RuntimeEnvironment.getApplication())
    }

    @Test
    fun libraryListIsSortedAndFiltered() = runBlocking {
        db.libraryDao().insert(listOf(
            Library(id = "1", name = "Beta", classTypeName = "Ebook", percent = 0.2),
            Library(id = "2", name = "Alpha", classTypeName = "Audio Book", percent = 0.9),
            Library(id = "3", name = "Gamma", classTypeName = "Ebook", percent = 0.5)
        ))
        // Filtering on "Ebook" drops Alpha, and sorting by decreasing progress puts Gamma (0.5)
        // before Beta (0.2), so the ids are 3 then 1.
        val page = db.libraryDao().getOrderByLibraryDao("", "Ebook", LibrarySort.LibrarySortType.DECREASE_PROGRESS)
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("3", "1"), page.data.map { it.id })
    }

    @Test
    fun productWithoutReviewsOrSimilarProductsRoundTrips() {
        db.bookDao().insert(Product(id = "p1", name = "Book"))
        val read = db.bookDao().getBookById("p1")
        assertEquals("Book", read.name)
        // Fields the Product was built without must come back null, not empty.
        assertNull(read.productReview)
        assertNull(read.similarProducts)
    }

    @Test
    fun searchHistoryKeepsOneRowPerWord() {
        db.searchHistoryDao().insert(SearchHistory(word = "cat"))
        // The same word inserted twice must still leave one row.
        db.searchHistoryDao().insert(SearchHistory(word = "cat"))
        // Counts straight from the table, so the check does not depend on how the DAO reads rows.
        db.query("SELECT COUNT(*) FROM tbl_search_history WHERE word = 'cat'", null).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
    }
}
