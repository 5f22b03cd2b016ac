/*
 * A Room DAO interface that declares no queries or operations.
 */
package com.elsavik.database.dao

import androidx.room.Dao

@Dao
interface PurchaseDao {
}
