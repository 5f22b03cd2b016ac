/*
 * Saves a PurchasedPlan, replacing any stored row with the same key. No reads are declared here.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.elsavik.network.user.PurchasedPlan

@Dao
interface PurchasedPlanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(purchasedPlan: PurchasedPlan)
}
