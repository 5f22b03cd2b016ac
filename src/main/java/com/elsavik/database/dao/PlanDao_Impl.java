/*
 * Persists subscription plans in tbl_plan and reads them back as an observable list. Plans are
 * keyed by a string id. insert replaces clashing rows, update rewrites all eleven columns of the
 * row with the same id and aborts on a constraint failure, delete removes by id, and deleteAll
 * empties the table. Every write runs in its own transaction after the suspending-transaction
 * check. The two nullable Boolean fields are stored as 1, 0 or NULL, and getPlans restores all
 * three states, so null is not flattened to false.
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

import com.elsavik.model.Plan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanDao_Impl implements PlanDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Plan> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Plan> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<Plan> updateAdapter;

  // A single compiled statement, borrowed and returned on each deleteAll call.
  private final SharedSQLiteStatement deleteAllStatement;

  public PlanDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<Plan>(db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indexes below: id is the fourth column, after
        // description.
        return "INSERT OR REPLACE INTO `tbl_plan` (`androidId`,`appleId`,`description`,`id`,`googlePlayId`,`name`,`periodDuration`,`price`,`isSelected`,`subscriptionType`,`alreadyPurchased`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plan value) {
        if (value.getAndroidId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAndroidId());
        }
        if (value.getAppleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppleId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getGooglePlayId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGooglePlayId());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getPeriodDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPeriodDuration());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrice());
        }
        // A Boolean becomes 1 or 0, and a null Boolean stays NULL rather than being stored as
        // false.
        final Integer _tmp;
        final Boolean _tmpIsSelected;
        _tmpIsSelected = value.isSelected();
        if (_tmpIsSelected == null) {
          _tmp = null;
        } else {
          _tmp = _tmpIsSelected ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getSubscriptionType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubscriptionType());
        }
        final Integer _tmp_1;
        final Boolean _tmpAlreadyPurchased;
        _tmpAlreadyPurchased = value.getAlreadyPurchased();
        if (_tmpAlreadyPurchased == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpAlreadyPurchased ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Plan>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_plan` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plan value) {
        // With a null id, "id = NULL" matches nothing, so delete reports 0 rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Plan>(db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value at index 4 and in the WHERE at index 12. Both
        // come from the same getter, so the key never changes. OR ABORT stops the statement with
        // an exception on a constraint clash.
        return "UPDATE OR ABORT `tbl_plan` SET `androidId` = ?,`appleId` = ?,`description` = ?,`id` = ?,`googlePlayId` = ?,`name` = ?,`periodDuration` = ?,`price` = ?,`isSelected` = ?,`subscriptionType` = ?,`alreadyPurchased` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plan value) {
        if (value.getAndroidId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAndroidId());
        }
        if (value.getAppleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppleId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getGooglePlayId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGooglePlayId());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getPeriodDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPeriodDuration());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrice());
        }
        final Integer _tmp;
        final Boolean _tmpIsSelected;
        _tmpIsSelected = value.isSelected();
        if (_tmpIsSelected == null) {
          _tmp = null;
        } else {
          _tmp = _tmpIsSelected ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getSubscriptionType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubscriptionType());
        }
        final Integer _tmp_1;
        final Boolean _tmpAlreadyPurchased;
        _tmpAlreadyPurchased = value.getAlreadyPurchased();
        if (_tmpAlreadyPurchased == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmpAlreadyPurchased ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        // Binds the key for the WHERE clause. A null id matches no row, so update returns 0.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_plan";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Plan plan) {
    long _result;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row, which is separate from the plan's string
      // id.
      _result = insertionAdapter.insertAndReturnId(plan);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _result;
  }

  @Override
  public void insert(final List<Plan> plan) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list shares one transaction. If any row throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the rows already written.
      insertionAdapter.insert(plan);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int delete(final Plan plan) {
    int _total = 0;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns how many rows the delete removed; a plan whose id is not stored gives 0.
      _total +=deletionAdapter.handle(plan);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _total;
  }

  @Override
  public int update(final Plan plan) {
    int _total = 0;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the number of rows changed. If the UPDATE OR ABORT fails, the exception skips
      // setTransactionSuccessful, so nothing is kept.
      _total +=updateAdapter.handle(plan);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _total;
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after it ends, so it goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Plan>> getPlans() {
    final String _sql = "SELECT * FROM tbl_plan";
    // No placeholders are bound, so the pooled query is sized for zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns after every write to tbl_plan, including deleteAll, and publishes a
    // fresh list each time.
    return db.getInvalidationTracker().createLiveData(new String[]{"tbl_plan"}, false, new Callable<List<Plan>>() {
      @Override
      public List<Plan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfAndroidId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidId");
          final int _cursorIndexOfAppleId = CursorUtil.getColumnIndexOrThrow(_cursor, "appleId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGooglePlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPeriodDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "periodDuration");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionType");
          final int _cursorIndexOfAlreadyPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyPurchased");
          // The list is presized to the row count. An empty table publishes an empty list, not
          // null.
          final List<Plan> _result = new ArrayList<Plan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plan _item;
            final String _tmpAndroidId;
            _tmpAndroidId = _cursor.getString(_cursorIndexOfAndroidId);
            final String _tmpAppleId;
            _tmpAppleId = _cursor.getString(_cursorIndexOfAppleId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpGooglePlayId;
            _tmpGooglePlayId = _cursor.getString(_cursorIndexOfGooglePlayId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPeriodDuration;
            _tmpPeriodDuration = _cursor.getString(_cursorIndexOfPeriodDuration);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final Boolean _tmpIsSelected;
            final Integer _tmp;
            // getInt on its own cannot report NULL, so isNull is checked first to keep the unknown
            // state distinct from false.
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            if (_tmp == null) {
              _tmpIsSelected = null;
            } else {
              _tmpIsSelected = _tmp != 0;
            }
            final String _tmpSubscriptionType;
            _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
            final Boolean _tmpAlreadyPurchased;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAlreadyPurchased)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyPurchased);
            }
            if (_tmp_1 == null) {
              _tmpAlreadyPurchased = null;
            } else {
              _tmpAlreadyPurchased = _tmp_1 != 0;
            }
            // Arguments follow the table's column order, with id fourth; reordering them here
            // would put values into the wrong fields.
            _item = new Plan(_tmpAndroidId,_tmpAppleId,_tmpDescription,_tmpId,_tmpGooglePlayId,_tmpName,_tmpPeriodDuration,_tmpPrice,_tmpIsSelected,_tmpSubscriptionType,_tmpAlreadyPurchased);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is reused on every rerun and released only when the callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
