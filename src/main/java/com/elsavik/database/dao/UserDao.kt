/*
 * Holds the user in tbl_user: a replace-on-conflict insert, a delete of all rows, and a live view
 * of the stored user.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.User

@Dao
interface UserDao {
    /**
     * Emits a single row even if the table holds several.
     */
    @Query("SELECT * FROM tbl_user")
    fun getUser() : LiveData<User>

    @Query("DELETE FROM tbl_user")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User): Long
}
