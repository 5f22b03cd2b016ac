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
     * Because of LIMIT 1, the list holds zero or one row.
     */
    @Query("SELECT * FROM tbl_library_keys limit 1")
    suspend fun getLibraryKeys(): List<LibraryKeys>
}
