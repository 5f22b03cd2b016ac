/*
 * Stores and reads Positions rows in the tbl_positions table through a Room database. An insertion
 * adapter built in the constructor binds an entity's id, bookId and syntheticPageList to an INSERT
 * OR ABORT statement, and insert runs it inside a transaction and returns the new row id. Each
 * read maps cursor rows back to Positions by looking up column indexes by name, keeping SQL NULL
 * as null in the two integer columns. getPositions returns a paging factory whose data sources
 * page through the whole table, while the lookups by book and by id query once on the calling
 * thread and free their cursor and query in finally.
 */
package com.elsavik.database.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavik.repo.highlight.Positions;

import java.util.ArrayList;
import java.util.List;

public final class PositionsDao_Impl implements PositionsDao {
    /**
     * Shared by the insertion adapter and every query; all transactions begin and end on it.
     */
    private final RoomDatabase __db;

    /**
     * Built once per DAO so Room can reuse its compiled statement across inserts.
     */
    private final EntityInsertionAdapter<Positions> __insertionAdapterOfPositions;

    public PositionsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPositions = new EntityInsertionAdapter<Positions>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes an insert that breaks a constraint, such as an existing id, throw
                // instead of replacing the stored row.
                return "INSERT OR ABORT INTO `tbl_positions` (`id`,`bookId`,`syntheticPageList`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Positions value) {
                // Each boxed field binds NULL when it is null, because unboxing a null would
                // throw; indexes 1 to 3 follow the column order in the query above.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getBookId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getBookId());
                }
                if (value.getSyntheticPageList() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSyntheticPageList());
                }
            }
        };
    }

    @Override
    public long insert(final Positions positions) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A constraint failure throws here, before setTransactionSuccessful, so endTransaction
            // in finally rolls the insert back.
            long _result = __insertionAdapterOfPositions.insertAndReturnId(positions);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DataSource.Factory<Integer, Positions> getPositions() {
        // Acquired once per factory and shared by every data source it creates; nothing here
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_positions", 0);
        return new DataSource.Factory<Integer, Positions>() {
            @Override
            public LimitOffsetDataSource<Positions> create() {
                // Listing tbl_positions makes Room invalidate the data source when that table
                // changes, so the pager builds a fresh one and reloads.
                return new LimitOffsetDataSource<Positions>(__db, _statement, false, new String[]{"tbl_positions"}) {
                    @Override
                    protected List<Positions> convertRows(Cursor cursor) {
                        // Indexes are looked up by name, so column order in the table does not
                        // matter; a missing column throws.
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                        int _cursorIndexOfSyntheticPageList = CursorUtil.getColumnIndexOrThrow(cursor, "syntheticPageList");
                        // The cursor holds only the requested page, so its count sizes the list
                        // exactly.
                        List<Positions> _result = new ArrayList<Positions>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Positions _item;
                            Integer _tmpId;
                            // Without the isNull check a NULL id would read as 0 from getInt.
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getInt(_cursorIndexOfId);
                            }
                            Integer _tmpBookId;
                            if (cursor.isNull(_cursorIndexOfBookId)) {
                                _tmpBookId = null;
                            } else {
                                _tmpBookId = cursor.getInt(_cursorIndexOfBookId);
                            }
                            String _tmpSyntheticPageList;
                            // getString already returns null for a NULL column, so no check is
                            // needed.
                            _tmpSyntheticPageList = cursor.getString(_cursorIndexOfSyntheticPageList);
                            _item = new Positions(_tmpId, _tmpBookId, _tmpSyntheticPageList);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public List<Positions> getPositionsByBookId(final String id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_positions WHERE bookId=?", 1);
        int _argIndex = 1;
        // A null id binds NULL, and bookId=NULL is never true in SQL, so the result is then an
        // empty list.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is read in place rather than copied, so it has to stay open until the loop
        // ends.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfSyntheticPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "syntheticPageList");
            // No matching rows gives an empty list, never null.
            List<Positions> _result = new ArrayList<Positions>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Positions _item;
                Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                Integer _tmpBookId;
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                }
                String _tmpSyntheticPageList;
                _tmpSyntheticPageList = _cursor.getString(_cursorIndexOfSyntheticPageList);
                _item = new Positions(_tmpId, _tmpBookId, _tmpSyntheticPageList);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Positions getPositionsById(final int id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_positions WHERE id=?", 1);
        int _argIndex = 1;
        // The int id widens to long for binding.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfSyntheticPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "syntheticPageList");
            Positions _result;
            // Only the first row is read; when no row matches, the method returns null.
            if (_cursor.moveToFirst()) {
                Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                Integer _tmpBookId;
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                }
                String _tmpSyntheticPageList;
                _tmpSyntheticPageList = _cursor.getString(_cursorIndexOfSyntheticPageList);
                _result = new Positions(_tmpId, _tmpBookId, _tmpSyntheticPageList);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
