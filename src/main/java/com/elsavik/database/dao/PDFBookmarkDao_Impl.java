/*
 * Stores and reads PDF bookmark rows in tbl_pdf_bookmark through a Room database. The constructor
 * prepares three reusable statements: an insert-or-replace, a delete by id, and a page-number
 * update keyed by product id and the system-bookmark flag. Each write first checks that it is not
 * inside a suspending transaction, then runs in its own transaction. getBookmark returns a
 * LiveData that reruns its query whenever the table changes, while getBookmarkCount reads once on
 * the calling thread. The boolean flag is stored as 1 or 0, and a null product id is bound as SQL
 * NULL.
 */
package com.elsavik.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavik.model.PDFBookmark;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PDFBookmarkDao_Impl implements PDFBookmarkDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<PDFBookmark> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PDFBookmark> deletionAdapter;

  private final SharedSQLiteStatement updateBookmarkStatement;

  public PDFBookmarkDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<PDFBookmark>(db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a bookmark whose id is still 0 is inserted without
        // an explicit id. Any other id that clashes with an existing row makes OR REPLACE swap
        // that row out instead of failing.
        return "INSERT OR REPLACE INTO `tbl_pdf_bookmark` (`id`,`productId`,`pageNumber`,`isSystemBookmark`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PDFBookmark value) {
        stmt.bindLong(1, value.getId());
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductId());
        }
        stmt.bindLong(3, value.getPageNumber());
        final int _tmp;
        // Stored as 1 for true and 0 for false; getBookmark reads any nonzero value back as true.
        _tmp = value.isSystemBookmark() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PDFBookmark>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_pdf_bookmark` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PDFBookmark value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateBookmarkStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Changes every row that matches both conditions, which can be several or none. When
        // nothing matches, no row is created.
        final String _query = "UPDATE tbl_pdf_bookmark SET pageNumber = ? WHERE productId = ? AND isSystemBookmark = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertBookmark(final PDFBookmark bookmark) {
    // Blocking writes must not run on a thread that holds a suspending transaction, so this check
    // throws before any work starts.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(bookmark);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteBookmark(final PDFBookmark bookmark) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapter.handle(bookmark);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateBookmark(final String productId, final boolean isSystemBookMark,
      final int pageNumber) {
    db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement, so binding must follow the acquire. The finally block
    // hands it back only after the transaction has ended.
    final SupportSQLiteStatement _stmt = updateBookmarkStatement.acquire();
    _stmt.bindLong(1, pageNumber);
    // SQL "productId = NULL" never matches, so a null product id updates no rows.
    if (productId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, productId);
    }
    final int _tmp;
    _tmp = isSystemBookMark ? 1 : 0;
    _stmt.bindLong(3, _tmp);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateBookmarkStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<PDFBookmark> getBookmark(final String productId, final boolean isSystemBookMark) {
    final String _sql = "SELECT * FROM tbl_pdf_bookmark WHERE productId = ? AND isSystemBookmark = ? LIMIT 1";
    // Takes a pooled query object sized for the two placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isSystemBookMark ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The LiveData observes tbl_pdf_bookmark and runs the callable again after each change to that
    // table, so observers always see the current row.
    return db.getInvalidationTracker().createLiveData(new String[]{"tbl_pdf_bookmark"}, false, new Callable<PDFBookmark>() {
      @Override
      public PDFBookmark call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfIsSystemBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemBookmark");
          final PDFBookmark _result;
          // The query is limited to one row, so at most one bookmark is built. An empty result,
          // including any null product id, publishes null.
          if(_cursor.moveToFirst()) {
            _result = new PDFBookmark();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            _result.setProductId(_tmpProductId);
            final int _tmpPageNumber;
            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
            _result.setPageNumber(_tmpPageNumber);
            final boolean _tmpIsSystemBookmark;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSystemBookmark);
            _tmpIsSystemBookmark = _tmp != 0;
            _result.setSystemBookmark(_tmpIsSystemBookmark);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound query is reused on every rerun, so it is returned to the pool only when the
      // callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getBookmarkCount(final String productId, final boolean isSystemBookMark) {
    final String _sql = "SELECT COUNT(id) FROM tbl_pdf_bookmark WHERE productId = ? AND isSystemBookmark = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isSystemBookMark ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Reads synchronously on the caller's thread, unlike getBookmark, and is guarded like the
    // writes.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields exactly one row, so the fallback of 0 only covers a cursor with no
      // rows. For example, a null product id still reads back 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool after the cursor is closed, because this one-shot read
      // does not keep it.
      _statement.release();
    }
  }
}
