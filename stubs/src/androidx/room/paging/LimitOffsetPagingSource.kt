/*
 * Stand-in for room-paging's LimitOffsetPagingSource: no registry serves room-paging on the 2.4 line of
 * room-runtime that the kept Room code needs (see README, stubs/). Room's processor generates the DAO
 * methods that return a PagingSource as subclasses of this class.
 * It pages a query with LIMIT/OFFSET and invalidates itself when one of the observed tables changes.
 */
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean

abstract class LimitOffsetPagingSource<Value : Any> protected constructor(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    protected constructor(supportSQLiteQuery: SupportSQLiteQuery, db: RoomDatabase, vararg tables: String) :
        this(RoomSQLiteQuery.copyFrom(supportSQLiteQuery), db, *tables)

    private val observerRegistered = AtomicBoolean(false)
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: MutableSet<String>) = invalidate()
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    /**
     * Unlike room-paging's own class, which loads on the database's query dispatcher, counts the
     * rows once in a transaction on the first load and answers LoadResult.Invalid after the
     * observed tables change, this load runs in the caller's coroutine context, counts again on
     * every call and always returns a Page.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (observerRegistered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
        }
        val count = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )") { it.moveToFirst(); it.getInt(0) }
        val key = params.key ?: 0
        val offset = when (params) {
            is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
            else -> key
        }
        val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
        val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset") { convertRows(it) }
        val next = offset + rows.size
        return LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0) null else offset,
            nextKey = if (rows.isEmpty() || next >= count) null else next,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - next)
        )
    }

    private fun <T> query(sql: String, read: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount)
        statement.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(statement)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    override val jumpingSupported: Boolean
        get() = true
}
