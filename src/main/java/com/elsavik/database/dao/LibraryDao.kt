/*
 * Room access to tbl_library for the library lists. Rows are inserted singly or in bulk, updated
 * or removed, and read as plain lists, a live recent list, or paged sources. getOrderByLibraryDao
 * builds a filtered, sorted SQL string and passes it to the raw-query overload of getPagedLibrary.
 * saveLibrary replaces the whole table contents inside one transaction.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.elsavik.model.Library
import com.elsavik.model.library.LibrarySort

@Dao
interface LibraryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(library: Library): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(library: List<Library>)

    @Query("SELECT * FROM tbl_library")
    fun getLibrary(): List<Library>

    /**
     * There is no ORDER BY, so the query does not define which rows fill the limit.
     */
    @Query("SELECT * FROM tbl_library LIMIT :limitSize")
    fun getRecentLibraryProduct(limitSize: Int): LiveData<List<Library>>

    /**
     * Sorts alphabetically by name, ignoring case.
     */
    @Query("SELECT * FROM tbl_library ORDER BY name COLLATE NOCASE ASC")
    fun getLibraryProduct(): DataSource.Factory<Int, Library>

    @Update
    fun update(library: Library): Int

    @Delete
    fun remove(library: Library): Int

    @Query("DELETE FROM tbl_library")
    fun deleteAll()

    @Query("SELECT * FROM tbl_library ORDER BY creation ASC")
    fun getPagedLibrary(): PagingSource<Int, Library>

    /**
     * observedEntities lets Room invalidate the returned paging source when the Library table
     * changes, because Room cannot read table names out of a raw query.
     */
    @RawQuery(observedEntities = [Library::class])
    fun getPagedLibrary(query: SupportSQLiteQuery): PagingSource<Int, Library>

    fun getOrderByLibraryDao(
        keywords: String,
        type: String? = null,
        sort: LibrarySort.LibrarySortType
    ): PagingSource<Int, Library> {
        // The when has no else branch, so a new sort type will not compile until it gets a column
        // here. Every sort is ascending except DECREASE_PROGRESS.
        val sortKey = when (sort) {
            LibrarySort.LibrarySortType.TITLE -> "name ASC"
            LibrarySort.LibrarySortType.AUTHOR -> "author ASC"
            LibrarySort.LibrarySortType.NEW_ADDED -> "creation ASC"
            LibrarySort.LibrarySortType.LAST_ACTIVITY -> "updatedAt ASC"
            LibrarySort.LibrarySortType.INCREASE_PROGRESS -> "percent ASC"
            LibrarySort.LibrarySortType.DECREASE_PROGRESS -> "percent DESC"
        }
        // Matches any substring of the name, ignoring ASCII case: the keywords sea match Deep Sea,
        // and empty keywords match every non-null name. A % or _ inside the keywords acts as a
        // LIKE wildcard.
        var query = "SELECT * FROM tbl_library WHERE name LIKE '%' || ? || '%' " +
                "order by $sortKey"

        // Only the three listed type strings add a classTypeName filter, and null or any other
        // value keeps the name-only query. $type is written into the SQL only in the branch where
        // it already equals one of two fixed strings.
        type?.let {
            when (type) {
                "Audio Book",
                "Ebook" ->
                    query =
                        "SELECT * FROM tbl_library WHERE name LIKE '%' || ? || '%' " +
                                "AND classTypeName='$type' " +
                                "order by $sortKey"
                "Movie AND Audio Boo" ->
                    query =
                        "SELECT * FROM tbl_library WHERE name LIKE '%' || ? || '%' " +
                                "AND (classTypeName='Audio Book' " +
                                "OR classTypeName='Movie') " +
                                "order by $sortKey"
            }
        }
        // keywords are bound as an argument, not written into the SQL text
        val simpleQuery = SimpleSQLiteQuery(query, arrayOf<Any>(keywords))
        return getPagedLibrary(simpleQuery)
    }

    @Transaction
    @Query("DELETE FROM tbl_library")
    suspend fun clearLibraries()

    @Transaction
    suspend fun saveLibrary(library : List<Library>) {
        // Runs inside the @Transaction, so the delete and the insert commit together and observers
        // never see the table empty between them.
        clearLibraries()
        insert(library)
    }
}
