/*
 * Keeps playback positions in the SQLite table tbl_audio_locator through Room. Each row holds a
 * productId, a chapterId and a long position. insert writes a row with INSERT OR REPLACE,
 * deleteAll empties the table, and getAudioLocatorById reads the first row stored for a product or
 * returns null. Both writes run in their own transaction, which is marked successful only after
 * the statement completes.
 */
package com.elsavik.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavik.model.AudioLocator;

public final class AudioLocatorDao_Impl implements AudioLocatorDao {
  private final RoomDatabase __db;

  /**
   * With INSERT OR REPLACE, saving a locator whose key matches a stored row overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<AudioLocator> __insertionAdapterOfAudioLocator;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AudioLocatorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioLocator = new EntityInsertionAdapter<AudioLocator>(__db) {
      @Override
      public String createQuery() {
        // The column order sets the bind indices: productId is 1, chapterId is 2 and position is
        // 3.
        return "INSERT OR REPLACE INTO `tbl_audio_locator` (`productId`,`chapterId`,`position`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioLocator value) {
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
        // position is a primitive long, so it is always bound as a number and never as NULL.
        stmt.bindLong(3, value.getPosition());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every stored locator is removed.
        final String _query = "DELETE FROM tbl_audio_locator";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AudioLocator audioLocator) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The generated rowid is not returned to the caller.
      __insertionAdapterOfAudioLocator.insert(audioLocator);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Shared statement that is returned by release after the transaction ends, including when
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AudioLocator getAudioLocatorById(final String productId) {
    final String _sql = "SELECT * FROM tbl_audio_locator WHERE productId=?";
    // Pooled query with one placeholder. It is released in the finally block after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final AudioLocator _result;
      // Only the first matching row is read. With no match, or with a null productId (which binds
      // NULL and so matches nothing), the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpChapterId;
        _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _result = new AudioLocator(_tmpProductId,_tmpChapterId,_tmpPosition);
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
