package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.library.LibraryKeys

@Dao
interface LibraryKeysDao {

    @Query("DELETE FROM tbl_library_keys")
    suspend fun clearRemoteKeys()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveLibraryKeys(libraryKeys: LibraryKeys)

    /**
     * One row per page loaded since the last refresh, in the order saved.
     */
    @Query("SELECT * FROM tbl_library_keys")
    suspend fun getLibraryKeys(): List<LibraryKeys>
}
