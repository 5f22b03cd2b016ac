/*
 * Keeps the Room database it is given and runs no queries against it.
 */
package com.elsavik.database.dao;

import androidx.room.RoomDatabase;

public final class PurchaseDao_Impl implements PurchaseDao {
    private final RoomDatabase __db;

    public PurchaseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
