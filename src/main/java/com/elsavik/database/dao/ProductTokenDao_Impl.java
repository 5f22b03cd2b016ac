/*
 * Keeps ProductToken rows, each a token, customer guid, product id and chapter id, in
 * tbl_product_token. The constructor builds four reusable statements on the shared database: an
 * INSERT OR REPLACE adapter, a delete adapter keyed on productId and chapterId, and two shared
 * DELETE statements, one filtered by productId and one that empties the table. Each write runs
 * inside a transaction that is marked successful only after its statement completes, and shared
 * statements are handed back in finally after the transaction ends. getProductTokenById returns
 * the first row matching a product and chapter pair, or null.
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

import com.elsavik.model.ProductToken;

public final class ProductTokenDao_Impl implements ProductTokenDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ProductToken> __insertionAdapterOfProductToken;

    private final EntityDeletionOrUpdateAdapter<ProductToken> __deletionAdapterOfProductToken;

    /**
     * A SharedSQLiteStatement hands out one cached compiled statement, so each acquire must be
     * paired with a release before the next caller can reuse it.
     */
    private final SharedSQLiteStatement preparedStmtOfDelete;

    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    public ProductTokenDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProductToken = new EntityInsertionAdapter<ProductToken>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row that clashes with a uniqueness constraint and stores
                // the new one instead of failing.
                return "INSERT OR REPLACE INTO `tbl_product_token` (`token`,`customerGuid`,`productId`,`chapterId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductToken value) {
                // Nullable strings bind NULL; indexes 1 to 4 follow the column order in the query
                // above.
                if (value.getToken() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getToken());
                }
                if (value.getCustomerGuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCustomerGuid());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProductId());
                }
                if (value.getChapterId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getChapterId());
                }
            }
        };
        this.__deletionAdapterOfProductToken = new EntityDeletionOrUpdateAdapter<ProductToken>(__db) {
            @Override
            public String createQuery() {
                // Only productId and chapterId are matched; the entity's token and customerGuid
                // play no part in which row is removed.
                return "DELETE FROM `tbl_product_token` WHERE `productId` = ? AND `chapterId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductToken value) {
                // If either id is null it binds NULL, and a comparison with NULL is never true, so
                // no row is deleted.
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
            }
        };
        this.preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tbl_product_token WHERE productId=?";
                return _query;
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tbl_product_token";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ProductToken productToken) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfProductToken.insert(productToken);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ProductToken productToken) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns how many rows were removed, but that count is discarded here.
            __deletionAdapterOfProductToken.handle(productToken);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final String productId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is bound afresh on every call, which replaces whatever argument the
        // previous call left on it.
        SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (productId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, productId);
        }
        __db.beginTransaction();
        try {
            // Removes the tokens of every chapter of the product; a null productId matches
            // nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction and inside finally, so the statement is returned even
            // when the delete throws.
            preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // With no WHERE clause, this clears the whole table.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public ProductToken getProductTokenById(final String productId, final String chapterId) {
        // Both conditions must hold, so a token is found only for the exact product and chapter
        // pair.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_product_token WHERE productId=? ANd chapterId=?", 2);
        int _argIndex = 1;
        if (productId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productId);
        }
        _argIndex = 2;
        // A null chapterId binds NULL, which never matches, so the method then returns null.
        if (chapterId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chapterId);
        }
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            int _cursorIndexOfCustomerGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "customerGuid");
            int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            ProductToken _result;
            // Without ORDER BY, which row comes first when several match is up to SQLite; only
            // that one is read.
            if (_cursor.moveToFirst()) {
                String _tmpToken;
                // getString returns null for NULL columns, so these string fields need no isNull
                // checks.
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                String _tmpCustomerGuid;
                _tmpCustomerGuid = _cursor.getString(_cursorIndexOfCustomerGuid);
                String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                String _tmpChapterId;
                _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
                _result = new ProductToken(_tmpToken, _tmpCustomerGuid, _tmpProductId, _tmpChapterId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both on every path.
            _cursor.close();
            _statement.release();
        }
    }
}
