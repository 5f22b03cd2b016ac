/*
 * Stores, changes, deletes and reads highlight records in the SQLite table tbl_highlight_book
 * through the Room database passed to the constructor. A HighlightBook is turned into one row of
 * 15 columns by the binding code in the insert and update adapters, and it is rebuilt from a
 * cursor row by the query methods. Whole-entity delete and update find a row by the pair
 * highlightID and bookId. The string-based delete and annotation update match on highlightID
 * alone. Every write runs inside its own transaction that is ended in a finally block, so a write
 * that throws is rolled back. Every read releases its cursor and query object in a finally block.
 */
package com.elsavik.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavik.model.HighlightBook;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HighLightBookDao on one RoomDatabase. The adapters and shared statements are built
 * once in the constructor and reused by every call. The column order in the SQL texts, the bind
 * indices and the HighlightBook constructor arguments all follow the same 15-column sequence, so a
 * column change must be made in all of them together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HighLightBookDao_Impl implements HighLightBookDao {
  // The database that every method uses for transactions, statements and queries.
  private final RoomDatabase __db;

  // Builds and binds the statement for insert. It maps all 15 entity fields to the parameters in
  // column order.
  private final EntityInsertionAdapter<HighlightBook> __insertionAdapterOfHighlightBook;

  // Deletes the row that matches the entity's highlightID and bookId. No other field of the entity
  // is read.
  private final EntityDeletionOrUpdateAdapter<HighlightBook> __deletionAdapterOfHighlightBook;

  // Rewrites every column of the row that matches the entity's highlightID and bookId.
  private final EntityDeletionOrUpdateAdapter<HighlightBook> __updateAdapterOfHighlightBook;

  // Reusable statement that deletes by highlightID only. acquire and release let calls share one
  // compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHighLight;

  // Reusable statement that changes only the annotation column of rows picked by highlightID.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Only creates the adapter and statement objects here. The SQL text is given through
  // createQuery, and nothing is run against the database until a DAO method is called.
  public HighLightBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHighlightBook = new EntityInsertionAdapter<HighlightBook>(__db) {
      public String createQuery() {
        // OR REPLACE means that a new row which clashes with a unique or primary key first removes
        // the conflicting row, so inserting the same highlight twice leaves one row that holds the
        // newer values.
        return "INSERT OR REPLACE INTO `tbl_highlight_book` (`highlightID`,`publicationID`,`style`,`color`,`annotation`,`annotationMarkStyle`,`resourceIndex`,`resourceHref`,`resourceType`,`resourceTitle`,`location`,`locatorText`,`creationDate`,`id`,`bookId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indices start at 1 and must follow the column list above. For example, color is
      // parameter 4 because it is the fourth name in the INSERT list. A null field is bound as SQL
      // NULL, not skipped, so each of the 15 parameters is always set.
      public void bind(SupportSQLiteStatement stmt, HighlightBook value) {
        if (value.getHighlightID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHighlightID());
        }
        if (value.getPublicationID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPublicationID());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStyle());
        }
        // The Integer color is widened to long for bindLong. The read side narrows it back with
        // getInt.
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getColor());
        }
        if (value.getAnnotation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnnotation());
        }
        if (value.getAnnotationMarkStyle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnnotationMarkStyle());
        }
        if (value.getResourceIndex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getResourceIndex());
        }
        if (value.getResourceHref() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResourceHref());
        }
        if (value.getResourceType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResourceType());
        }
        if (value.getResourceTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResourceTitle());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }
        if (value.getLocatorText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocatorText());
        }
        // creationDate is stored as a plain integer column. A null Long becomes NULL rather than
        // zero.
        if (value.getCreationDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCreationDate());
        }
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBookId());
        }
      }
    };
    this.__deletionAdapterOfHighlightBook = new EntityDeletionOrUpdateAdapter<HighlightBook>(__db) {
      public String createQuery() {
        // Both conditions must hold. A highlight with the same highlightID under another bookId is
        // not touched.
        return "DELETE FROM `tbl_highlight_book` WHERE `highlightID` = ? AND `bookId` = ?";
      }

      // Only the two WHERE parameters are bound here, in the same order as in the query:
      // highlightID first, bookId second.
      public void bind(SupportSQLiteStatement stmt, HighlightBook value) {
        if (value.getHighlightID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHighlightID());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
      }
    };
    this.__updateAdapterOfHighlightBook = new EntityDeletionOrUpdateAdapter<HighlightBook>(__db) {
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement and throw. Because update never
        // reaches setTransactionSuccessful in that case, the transaction is rolled back.
        return "UPDATE OR ABORT `tbl_highlight_book` SET `highlightID` = ?,`publicationID` = ?,`style` = ?,`color` = ?,`annotation` = ?,`annotationMarkStyle` = ?,`resourceIndex` = ?,`resourceHref` = ?,`resourceType` = ?,`resourceTitle` = ?,`location` = ?,`locatorText` = ?,`creationDate` = ?,`id` = ?,`bookId` = ? WHERE `highlightID` = ? AND `bookId` = ?";
      }

      // Parameters 1 to 15 fill the SET list in column order. Parameters 16 and 17 fill the WHERE
      // clause.
      public void bind(SupportSQLiteStatement stmt, HighlightBook value) {
        if (value.getHighlightID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHighlightID());
        }
        if (value.getPublicationID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPublicationID());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStyle());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getColor());
        }
        if (value.getAnnotation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnnotation());
        }
        if (value.getAnnotationMarkStyle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnnotationMarkStyle());
        }
        if (value.getResourceIndex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getResourceIndex());
        }
        if (value.getResourceHref() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResourceHref());
        }
        if (value.getResourceType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResourceType());
        }
        if (value.getResourceTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResourceTitle());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }
        if (value.getLocatorText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocatorText());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCreationDate());
        }
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBookId());
        }
        // The WHERE values come from the same entity as the SET values. With highlightID "h1" and
        // bookId "b1", the row ('h1','b1') is matched and these two columns are set to 'h1' and
        // 'b1' again, so this path cannot move a row to another key.
        if (value.getHighlightID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHighlightID());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBookId());
        }
      }
    };
    this.__preparedStmtOfDeleteHighLight = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // There is no bookId filter, so every row with this highlightID is deleted, whatever book
        // it belongs to.
        final String _query = "DELETE FROM tbl_highlight_book WHERE highlightID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Only annotation changes. All other columns of the matched rows keep their values.
        final String _query = "UPDATE tbl_highlight_book SET annotation=? WHERE highlightID=?";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction and returns the SQLite row id of the row written. With
  // OR REPLACE, that is the id of the newly written row, not the id of the row it replaced.
  @Override
  public long insert(final HighlightBook highlightBook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is kept in a local so that setTransactionSuccessful can run before the return.
      // Without that call, endTransaction would roll the insert back.
      long _result = __insertionAdapterOfHighlightBook.insertAndReturnId(highlightBook);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception. If setTransactionSuccessful was not reached, the insert
      // is discarded.
      __db.endTransaction();
    }
  }

  // Deletes the single row keyed by the entity's highlightID and bookId. The number of removed
  // rows is not reported, so a missing row passes silently.
  @Override
  public void deleteHighLight(final HighlightBook highlightBook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity through the deletion adapter and runs the DELETE inside the open
      // transaction.
      __deletionAdapterOfHighlightBook.handle(highlightBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the UPDATE changed: 1 when the key pair matches a row and 0 when it does
  // not.
  @Override
  public int update(final HighlightBook highlightBook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The total starts at 0 and receives the single count from handle. An update on a missing
      // row therefore returns 0 rather than throwing.
      _total +=__updateAdapterOfHighlightBook.handle(highlightBook);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose highlightID equals the argument. A null argument binds NULL, and
  // because highlightID = NULL is never true in SQL, nothing is deleted.
  @Override
  public void deleteHighLight(final String highlightID) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must go back through release in the
    // finally block, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHighLight.acquire();
    int _argIndex = 1;
    if (highlightID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, highlightID);
    }
    // The argument is bound before the transaction begins, so only the execution itself is inside
    // the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction. This order is kept even when
      // executeUpdateDelete throws.
      __preparedStmtOfDeleteHighLight.release(_stmt);
    }
  }

  // Sets annotation on every row with the given highlightID, across all books. A null annotation
  // stores NULL, which clears it, and a null id matches no row.
  @Override
  public void update(final String annotation, final String HighlightID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (annotation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, annotation);
    }
    // The second placeholder is the WHERE value. The annotation must stay at index 1 and the id at
    // index 2, matching the order in the SQL text.
    _argIndex = 2;
    if (HighlightID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, HighlightID);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows returned here is dropped. A call whose id matches nothing
      // completes without any signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Reads every row of the table into a new list, in whatever order SQLite returns the rows, since
  // the query has no ORDER BY. An empty table gives an empty list, never null.
  @Override
  public List<HighlightBook> getHighlights() {
    final String _sql = "SELECT * FROM tbl_highlight_book";
    // The 0 is the number of bind arguments. This query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The arguments false and null ask for the cursor without copying it and without a
    // cancellation signal. The cursor has to be closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and reused for each row.
      // getColumnIndexOrThrow throws if a column is absent, so the table must keep all 15 named
      // columns.
      final int _cursorIndexOfHighlightID = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightID");
      final int _cursorIndexOfPublicationID = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationID");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "annotation");
      final int _cursorIndexOfAnnotationMarkStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "annotationMarkStyle");
      final int _cursorIndexOfResourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceIndex");
      final int _cursorIndexOfResourceHref = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceHref");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfResourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceTitle");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLocatorText = CursorUtil.getColumnIndexOrThrow(_cursor, "locatorText");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      // getCount sizes the list up front, so adding one item per row does not make the list grow.
      final List<HighlightBook> _result = new ArrayList<HighlightBook>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HighlightBook _item;
        final String _tmpHighlightID;
        if (_cursor.isNull(_cursorIndexOfHighlightID)) {
          _tmpHighlightID = null;
        } else {
          _tmpHighlightID = _cursor.getString(_cursorIndexOfHighlightID);
        }
        final String _tmpPublicationID;
        if (_cursor.isNull(_cursorIndexOfPublicationID)) {
          _tmpPublicationID = null;
        } else {
          _tmpPublicationID = _cursor.getString(_cursorIndexOfPublicationID);
        }
        final String _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        }
        // color is read as an Integer, so a NULL cell stays null instead of becoming 0.
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          // getInt narrows the stored integer to 32 bits, which matches the Integer type of the
          // field.
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfAnnotation);
        }
        final String _tmpAnnotationMarkStyle;
        if (_cursor.isNull(_cursorIndexOfAnnotationMarkStyle)) {
          _tmpAnnotationMarkStyle = null;
        } else {
          _tmpAnnotationMarkStyle = _cursor.getString(_cursorIndexOfAnnotationMarkStyle);
        }
        final Long _tmpResourceIndex;
        if (_cursor.isNull(_cursorIndexOfResourceIndex)) {
          _tmpResourceIndex = null;
        } else {
          _tmpResourceIndex = _cursor.getLong(_cursorIndexOfResourceIndex);
        }
        final String _tmpResourceHref;
        if (_cursor.isNull(_cursorIndexOfResourceHref)) {
          _tmpResourceHref = null;
        } else {
          _tmpResourceHref = _cursor.getString(_cursorIndexOfResourceHref);
        }
        final String _tmpResourceType;
        if (_cursor.isNull(_cursorIndexOfResourceType)) {
          _tmpResourceType = null;
        } else {
          _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        }
        final String _tmpResourceTitle;
        if (_cursor.isNull(_cursorIndexOfResourceTitle)) {
          _tmpResourceTitle = null;
        } else {
          _tmpResourceTitle = _cursor.getString(_cursorIndexOfResourceTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpLocatorText;
        if (_cursor.isNull(_cursorIndexOfLocatorText)) {
          _tmpLocatorText = null;
        } else {
          _tmpLocatorText = _cursor.getString(_cursorIndexOfLocatorText);
        }
        final Long _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        // The arguments follow the same 15-column order used by the insert and update binding, so
        // a reordered constructor would silently swap fields.
        _item = new HighlightBook(_tmpHighlightID,_tmpPublicationID,_tmpStyle,_tmpColor,_tmpAnnotation,_tmpAnnotationMarkStyle,_tmpResourceIndex,_tmpResourceHref,_tmpResourceType,_tmpResourceTitle,_tmpLocation,_tmpLocatorText,_tmpCreationDate,_tmpId,_tmpBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled RoomSQLiteQuery are freed even when reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the highlight with the given highlightID, or null when no row matches. If several
  // books hold that highlightID, only the first row the cursor returns is used, and without an
  // ORDER BY which row that is depends on SQLite.
  @Override
  public HighlightBook getHighlightById(final String id) {
    final String _sql = "SELECT * FROM tbl_highlight_book WHERE highlightID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHighlightID = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightID");
      final int _cursorIndexOfPublicationID = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationID");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "annotation");
      final int _cursorIndexOfAnnotationMarkStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "annotationMarkStyle");
      final int _cursorIndexOfResourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceIndex");
      final int _cursorIndexOfResourceHref = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceHref");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfResourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceTitle");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLocatorText = CursorUtil.getColumnIndexOrThrow(_cursor, "locatorText");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final HighlightBook _result;
      // moveToFirst returns false on an empty result. That is the only path that yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpHighlightID;
        if (_cursor.isNull(_cursorIndexOfHighlightID)) {
          _tmpHighlightID = null;
        } else {
          _tmpHighlightID = _cursor.getString(_cursorIndexOfHighlightID);
        }
        final String _tmpPublicationID;
        if (_cursor.isNull(_cursorIndexOfPublicationID)) {
          _tmpPublicationID = null;
        } else {
          _tmpPublicationID = _cursor.getString(_cursorIndexOfPublicationID);
        }
        final String _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfAnnotation);
        }
        final String _tmpAnnotationMarkStyle;
        if (_cursor.isNull(_cursorIndexOfAnnotationMarkStyle)) {
          _tmpAnnotationMarkStyle = null;
        } else {
          _tmpAnnotationMarkStyle = _cursor.getString(_cursorIndexOfAnnotationMarkStyle);
        }
        final Long _tmpResourceIndex;
        if (_cursor.isNull(_cursorIndexOfResourceIndex)) {
          _tmpResourceIndex = null;
        } else {
          _tmpResourceIndex = _cursor.getLong(_cursorIndexOfResourceIndex);
        }
        final String _tmpResourceHref;
        if (_cursor.isNull(_cursorIndexOfResourceHref)) {
          _tmpResourceHref = null;
        } else {
          _tmpResourceHref = _cursor.getString(_cursorIndexOfResourceHref);
        }
        final String _tmpResourceType;
        if (_cursor.isNull(_cursorIndexOfResourceType)) {
          _tmpResourceType = null;
        } else {
          _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        }
        final String _tmpResourceTitle;
        if (_cursor.isNull(_cursorIndexOfResourceTitle)) {
          _tmpResourceTitle = null;
        } else {
          _tmpResourceTitle = _cursor.getString(_cursorIndexOfResourceTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpLocatorText;
        if (_cursor.isNull(_cursorIndexOfLocatorText)) {
          _tmpLocatorText = null;
        } else {
          _tmpLocatorText = _cursor.getString(_cursorIndexOfLocatorText);
        }
        final Long _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result = new HighlightBook(_tmpHighlightID,_tmpPublicationID,_tmpStyle,_tmpColor,_tmpAnnotation,_tmpAnnotationMarkStyle,_tmpResourceIndex,_tmpResourceHref,_tmpResourceType,_tmpResourceTitle,_tmpLocation,_tmpLocatorText,_tmpCreationDate,_tmpId,_tmpBookId);
      } else {
        // The null result tells the caller that no row matched. Nothing is thrown.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists all highlights whose bookId equals the argument, in the order the query returns them. A
  // null bookId matches nothing because bookId = NULL is never true, so the list is empty.
  @Override
  public List<HighlightBook> getHighlightsByBookId(final String bookId) {
    final String _sql = "SELECT * FROM tbl_highlight_book WHERE bookId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null value is bound explicitly as NULL so that the one placeholder declared in acquire is
    // always filled.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHighlightID = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightID");
      final int _cursorIndexOfPublicationID = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationID");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "annotation");
      final int _cursorIndexOfAnnotationMarkStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "annotationMarkStyle");
      final int _cursorIndexOfResourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceIndex");
      final int _cursorIndexOfResourceHref = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceHref");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfResourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceTitle");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLocatorText = CursorUtil.getColumnIndexOrThrow(_cursor, "locatorText");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final List<HighlightBook> _result = new ArrayList<HighlightBook>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HighlightBook _item;
        final String _tmpHighlightID;
        if (_cursor.isNull(_cursorIndexOfHighlightID)) {
          _tmpHighlightID = null;
        } else {
          _tmpHighlightID = _cursor.getString(_cursorIndexOfHighlightID);
        }
        final String _tmpPublicationID;
        if (_cursor.isNull(_cursorIndexOfPublicationID)) {
          _tmpPublicationID = null;
        } else {
          _tmpPublicationID = _cursor.getString(_cursorIndexOfPublicationID);
        }
        final String _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfAnnotation);
        }
        final String _tmpAnnotationMarkStyle;
        if (_cursor.isNull(_cursorIndexOfAnnotationMarkStyle)) {
          _tmpAnnotationMarkStyle = null;
        } else {
          _tmpAnnotationMarkStyle = _cursor.getString(_cursorIndexOfAnnotationMarkStyle);
        }
        final Long _tmpResourceIndex;
        if (_cursor.isNull(_cursorIndexOfResourceIndex)) {
          _tmpResourceIndex = null;
        } else {
          _tmpResourceIndex = _cursor.getLong(_cursorIndexOfResourceIndex);
        }
        final String _tmpResourceHref;
        if (_cursor.isNull(_cursorIndexOfResourceHref)) {
          _tmpResourceHref = null;
        } else {
          _tmpResourceHref = _cursor.getString(_cursorIndexOfResourceHref);
        }
        final String _tmpResourceType;
        if (_cursor.isNull(_cursorIndexOfResourceType)) {
          _tmpResourceType = null;
        } else {
          _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        }
        final String _tmpResourceTitle;
        if (_cursor.isNull(_cursorIndexOfResourceTitle)) {
          _tmpResourceTitle = null;
        } else {
          _tmpResourceTitle = _cursor.getString(_cursorIndexOfResourceTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpLocatorText;
        if (_cursor.isNull(_cursorIndexOfLocatorText)) {
          _tmpLocatorText = null;
        } else {
          _tmpLocatorText = _cursor.getString(_cursorIndexOfLocatorText);
        }
        final Long _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item = new HighlightBook(_tmpHighlightID,_tmpPublicationID,_tmpStyle,_tmpColor,_tmpAnnotation,_tmpAnnotationMarkStyle,_tmpResourceIndex,_tmpResourceHref,_tmpResourceType,_tmpResourceTitle,_tmpLocation,_tmpLocatorText,_tmpCreationDate,_tmpId,_tmpBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the highlights that match both the book and the resource href exactly. A row with a
  // NULL resourceHref never matches, and a null argument for either parameter yields an empty
  // list.
  @Override
  public List<HighlightBook> getHighlightsByBookIdAndHref(final String bookId, final String href) {
    // The 2 passed to acquire below must equal the number of placeholders: bookId first, then
    // resourceHref.
    final String _sql = "SELECT * FROM tbl_highlight_book WHERE bookId=? and resourceHref=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The index is moved to 2 before href is bound, so href fills the resourceHref placeholder and
    // not the bookId one.
    _argIndex = 2;
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHighlightID = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightID");
      final int _cursorIndexOfPublicationID = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationID");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "annotation");
      final int _cursorIndexOfAnnotationMarkStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "annotationMarkStyle");
      final int _cursorIndexOfResourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceIndex");
      final int _cursorIndexOfResourceHref = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceHref");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfResourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceTitle");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLocatorText = CursorUtil.getColumnIndexOrThrow(_cursor, "locatorText");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final List<HighlightBook> _result = new ArrayList<HighlightBook>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HighlightBook _item;
        final String _tmpHighlightID;
        if (_cursor.isNull(_cursorIndexOfHighlightID)) {
          _tmpHighlightID = null;
        } else {
          _tmpHighlightID = _cursor.getString(_cursorIndexOfHighlightID);
        }
        final String _tmpPublicationID;
        if (_cursor.isNull(_cursorIndexOfPublicationID)) {
          _tmpPublicationID = null;
        } else {
          _tmpPublicationID = _cursor.getString(_cursorIndexOfPublicationID);
        }
        final String _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpAnnotation;
        if (_cursor.isNull(_cursorIndexOfAnnotation)) {
          _tmpAnnotation = null;
        } else {
          _tmpAnnotation = _cursor.getString(_cursorIndexOfAnnotation);
        }
        final String _tmpAnnotationMarkStyle;
        if (_cursor.isNull(_cursorIndexOfAnnotationMarkStyle)) {
          _tmpAnnotationMarkStyle = null;
        } else {
          _tmpAnnotationMarkStyle = _cursor.getString(_cursorIndexOfAnnotationMarkStyle);
        }
        final Long _tmpResourceIndex;
        if (_cursor.isNull(_cursorIndexOfResourceIndex)) {
          _tmpResourceIndex = null;
        } else {
          _tmpResourceIndex = _cursor.getLong(_cursorIndexOfResourceIndex);
        }
        final String _tmpResourceHref;
        if (_cursor.isNull(_cursorIndexOfResourceHref)) {
          _tmpResourceHref = null;
        } else {
          _tmpResourceHref = _cursor.getString(_cursorIndexOfResourceHref);
        }
        final String _tmpResourceType;
        if (_cursor.isNull(_cursorIndexOfResourceType)) {
          _tmpResourceType = null;
        } else {
          _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        }
        final String _tmpResourceTitle;
        if (_cursor.isNull(_cursorIndexOfResourceTitle)) {
          _tmpResourceTitle = null;
        } else {
          _tmpResourceTitle = _cursor.getString(_cursorIndexOfResourceTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpLocatorText;
        if (_cursor.isNull(_cursorIndexOfLocatorText)) {
          _tmpLocatorText = null;
        } else {
          _tmpLocatorText = _cursor.getString(_cursorIndexOfLocatorText);
        }
        final Long _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item = new HighlightBook(_tmpHighlightID,_tmpPublicationID,_tmpStyle,_tmpColor,_tmpAnnotation,_tmpAnnotationMarkStyle,_tmpResourceIndex,_tmpResourceHref,_tmpResourceType,_tmpResourceTitle,_tmpLocation,_tmpLocatorText,_tmpCreationDate,_tmpId,_tmpBookId);
        _result.add(_item);
      }
      // The list holds one new HighlightBook for each matching row. It is empty, not null, when
      // nothing matches.
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to its pool. Both steps run
      // even after a failed read.
      _cursor.close();
      _statement.release();
    }
  }
}
