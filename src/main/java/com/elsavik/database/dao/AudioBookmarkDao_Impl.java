/*
 * Stores and reads audio bookmarks in the SQLite table tbl_audio_book_mark through Room. Writes go
 * through three paths: an insertion adapter that uses INSERT OR REPLACE, a delete adapter that
 * matches rows on productId, chapterId and bookmarkDetail, and three reusable shared statements
 * that set an id, drop rows with no id, and delete by id plus product. Each write runs in its own
 * transaction. The transaction is marked successful only after the statement completes, so an
 * exception thrown midway rolls it back. Reads map each row, column by column, into an
 * AudioBookmark and turn nullable 0/1 integers back into Boolean values. One read returns LiveData
 * that reruns its query whenever the table changes.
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

import com.elsavik.model.AudioBookmark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AudioBookmarkDao_Impl implements AudioBookmarkDao {
  /**
   * Single database handle shared by every adapter, statement, transaction and query in this
   * class.
   */
  private final RoomDatabase __db;

  /**
   * Because the statement is INSERT OR REPLACE, a row that conflicts with a stored row on a unique
   * key replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<AudioBookmark> __insertionAdapterOfAudioBookmark;

  /**
   * Builds its WHERE clause only from productId, chapterId and bookmarkDetail, so the other fields
   * of the bookmark passed in play no part in which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<AudioBookmark> __deletionAdapterOfAudioBookmark;

  /**
   * The three shared statements are compiled once and reused. Each use must pair acquire with
   * release so the next caller can take the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AudioBookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioBookmark = new EntityInsertionAdapter<AudioBookmark>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices: productId is 1 and os is 11. Adding or
        // reordering a column means changing both this list and bind together.
        return "INSERT OR REPLACE INTO `tbl_audio_book_mark` (`productId`,`chapterId`,`note`,`bookmarkDetail`,`unixTimeInMilliseconds`,`isSyncServer`,`createdTime`,`creationDate`,`isDeleted`,`id`,`os`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioBookmark value) {
        // A null String is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChapterId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNote());
        }
        // bookmarkDetail and unixTimeInMilliseconds are primitive longs, so they are bound
        // directly and are never NULL.
        stmt.bindLong(4, value.getBookmarkDetail());
        stmt.bindLong(5, value.getUnixTimeInMilliseconds());
        // isSyncServer is a nullable Boolean stored as an integer. Null stays NULL, true becomes 1
        // and false becomes 0; for example, Boolean.FALSE is written as 0.
        final Integer _tmp;
        if (value.isSyncServer() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSyncServer() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // createdTime is also a nullable Boolean and follows the same null/1/0 mapping as
        // isSyncServer.
        final Integer _tmp_1;
        if (value.getCreatedTime() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getCreatedTime() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        stmt.bindLong(8, value.getCreationDate());
        // isDeleted is a primitive boolean, so column 9 always receives 1 or 0 and never NULL.
        final int _tmp_2;
        _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
        if (value.getOs() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOs());
        }
      }
    };
    this.__deletionAdapterOfAudioBookmark = new EntityDeletionOrUpdateAdapter<AudioBookmark>(__db) {
      @Override
      public String createQuery() {
        // In SQL, `x = NULL` is never true. A bookmark with a null productId or chapterId
        // therefore deletes no row.
        return "DELETE FROM `tbl_audio_book_mark` WHERE `productId` = ? AND `chapterId` = ? AND `bookmarkDetail` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioBookmark value) {
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChapterId());
        }
        stmt.bindLong(3, value.getBookmarkDetail());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the given id into every row that matches the product, chapter and bookmarkDetail
        // triple. If no row matches, nothing changes.
        final String _query = "UPDATE tbl_audio_book_mark SET id=? WHERE productId=? AND chapterId=? AND bookmarkDetail=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose id IS NULL. Rows that already hold an id stay in the table.
        final String _query = "DELETE FROM tbl_audio_book_mark WHERE id is NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both id and productId must match. A null for either one binds NULL, which matches
        // nothing.
        final String _query = "DELETE FROM tbl_audio_book_mark WHERE id=? AND productId=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AudioBookmark audioBookmark) {
    // Room check that must pass before this blocking call starts its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row; with OR REPLACE this is the rowid of the new
      // row that replaced any conflicting one.
      final long _result = __insertionAdapterOfAudioBookmark.insertAndReturnId(audioBookmark);
      // Without this mark, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<AudioBookmark> audioBookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so an exception on any element leaves
      // none of them stored. An empty list writes nothing.
      __insertionAdapterOfAudioBookmark.insert(audioBookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AudioBookmark audioBookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once with this bookmark's key fields. Finding no matching row is not an
      // error.
      __deletionAdapterOfAudioBookmark.handle(audioBookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String id, final String productId, final String chapterId,
      final long bookmarkDetail) {
    __db.assertNotSuspendingTransaction();
    // The statement taken here is returned by release in the finally block, even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Binding order must follow the placeholders: 1 is the new id, 2 is productId, 3 is chapterId
    // and 4 is bookmarkDetail.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    _argIndex = 3;
    if (chapterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chapterId);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, bookmarkDetail);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so the caller cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Executes the NULL-id delete inside its own transaction. The number of removed rows is not
      // returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int delete(final String bookmarkId, final String productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (bookmarkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookmarkId);
    }
    _argIndex = 2;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows. For example, it is 1 when a single stored bookmark has
      // that id and product, and 0 when none does.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public AudioBookmark getAudioBookmarkByBookmarkId(final String bookmarkId, final String productId) {
    // The placeholder order puts productId first and id second, the reverse of the parameter
    // order, so the bindings below are swapped to match.
    final String _sql = "SELECT * FROM tbl_audio_book_mark WHERE productId=? AND id=?";
    // Takes a pooled query sized for two arguments. It goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (bookmarkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookmarkId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before rows are read.
      // CursorUtil.getColumnIndexOrThrow throws if a column is missing from the result.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBookmarkDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkDetail");
      final int _cursorIndexOfUnixTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "unixTimeInMilliseconds");
      final int _cursorIndexOfIsSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncServer");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      final AudioBookmark _result;
      // Only the first row is used, and any further rows are ignored. When nothing matches, the
      // method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpChapterId;
        _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final long _tmpBookmarkDetail;
        _tmpBookmarkDetail = _cursor.getLong(_cursorIndexOfBookmarkDetail);
        final long _tmpUnixTimeInMilliseconds;
        _tmpUnixTimeInMilliseconds = _cursor.getLong(_cursorIndexOfUnixTimeInMilliseconds);
        final Boolean _tmpIsSyncServer;
        final Integer _tmp;
        // The column is checked with isNull first, so a NULL value stays a null Boolean instead of
        // being read as a number. Any nonzero value, such as 2, becomes true.
        if (_cursor.isNull(_cursorIndexOfIsSyncServer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSyncServer);
        }
        if(_tmp == null) {
          _tmpIsSyncServer = null;
        } else {
          _tmpIsSyncServer = _tmp != 0;
        }
        final Boolean _tmpCreatedTime;
        final Integer _tmp_1;
        // createdTime is decoded the same way as isSyncServer: NULL gives null, 0 gives false and
        // any other value gives true.
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfCreatedTime);
        }
        if(_tmp_1 == null) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _tmp_1 != 0;
        }
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        // isDeleted is read without a null check and becomes true for any nonzero integer.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpOs;
        _tmpOs = _cursor.getString(_cursorIndexOfOs);
        // The constructor arguments follow the table's column order, from productId through os.
        _result = new AudioBookmark(_tmpProductId,_tmpChapterId,_tmpNote,_tmpBookmarkDetail,_tmpUnixTimeInMilliseconds,_tmpIsSyncServer,_tmpCreatedTime,_tmpCreationDate,_tmpIsDeleted,_tmpId,_tmpOs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, in every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AudioBookmark>> getAudioBookmarkById(final String productId,
      final boolean getIsDeleted) {
    final String _sql = "SELECT * FROM tbl_audio_book_mark WHERE productId=? AND isDeleted=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    // The boolean is bound as 1 or 0 to match the way isDeleted is stored. Passing false returns
    // only the rows stored with 0.
    final int _tmp = getIsDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The LiveData watches tbl_audio_book_mark and runs the Callable again after each change to
    // that table while the LiveData is observed. The false argument means the query does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_audio_book_mark"}, false, new Callable<List<AudioBookmark>>() {
      @Override
      public List<AudioBookmark> call() throws Exception {
        // Every run reuses the statement bound above, so all reruns use the same productId and
        // isDeleted filter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfBookmarkDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkDetail");
          final int _cursorIndexOfUnixTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "unixTimeInMilliseconds");
          final int _cursorIndexOfIsSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncServer");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          // The list is sized from the row count. When nothing matches, an empty list is returned
          // rather than null.
          final List<AudioBookmark> _result = new ArrayList<AudioBookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioBookmark _item;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpChapterId;
            _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final long _tmpBookmarkDetail;
            _tmpBookmarkDetail = _cursor.getLong(_cursorIndexOfBookmarkDetail);
            final long _tmpUnixTimeInMilliseconds;
            _tmpUnixTimeInMilliseconds = _cursor.getLong(_cursorIndexOfUnixTimeInMilliseconds);
            final Boolean _tmpIsSyncServer;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsSyncServer)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSyncServer);
            }
            if(_tmp_1 == null) {
              _tmpIsSyncServer = null;
            } else {
              _tmpIsSyncServer = _tmp_1 != 0;
            }
            final Boolean _tmpCreatedTime;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCreatedTime);
            }
            if(_tmp_2 == null) {
              _tmpCreatedTime = null;
            } else {
              _tmpCreatedTime = _tmp_2 != 0;
            }
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpOs;
            _tmpOs = _cursor.getString(_cursorIndexOfOs);
            _item = new AudioBookmark(_tmpProductId,_tmpChapterId,_tmpNote,_tmpBookmarkDetail,_tmpUnixTimeInMilliseconds,_tmpIsSyncServer,_tmpCreatedTime,_tmpCreationDate,_tmpIsDeleted,_tmpId,_tmpOs);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement must stay alive because later
          // reruns still need it.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<AudioBookmark> getAllBookmarks() {
    final String _sql = "SELECT * FROM tbl_audio_book_mark";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBookmarkDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkDetail");
      final int _cursorIndexOfUnixTimeInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "unixTimeInMilliseconds");
      final int _cursorIndexOfIsSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncServer");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
      // Collects every row in the table, with no filter on isDeleted or id. An empty table yields
      // an empty list.
      final List<AudioBookmark> _result = new ArrayList<AudioBookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudioBookmark _item;
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpChapterId;
        _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final long _tmpBookmarkDetail;
        _tmpBookmarkDetail = _cursor.getLong(_cursorIndexOfBookmarkDetail);
        final long _tmpUnixTimeInMilliseconds;
        _tmpUnixTimeInMilliseconds = _cursor.getLong(_cursorIndexOfUnixTimeInMilliseconds);
        final Boolean _tmpIsSyncServer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSyncServer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSyncServer);
        }
        if(_tmp == null) {
          _tmpIsSyncServer = null;
        } else {
          _tmpIsSyncServer = _tmp != 0;
        }
        final Boolean _tmpCreatedTime;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfCreatedTime);
        }
        if(_tmp_1 == null) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _tmp_1 != 0;
        }
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpOs;
        _tmpOs = _cursor.getString(_cursorIndexOfOs);
        _item = new AudioBookmark(_tmpProductId,_tmpChapterId,_tmpNote,_tmpBookmarkDetail,_tmpUnixTimeInMilliseconds,_tmpIsSyncServer,_tmpCreatedTime,_tmpCreationDate,_tmpIsDeleted,_tmpId,_tmpOs);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool whether or not mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
