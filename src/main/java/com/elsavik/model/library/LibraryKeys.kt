package com.elsavik.model.library

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Data class, so equality and hashing cover id, after and before; after and before may each be
 * null.
 */
@Entity(tableName = "tbl_library_Keys")
data class LibraryKeys(@PrimaryKey(autoGenerate = true) val id: Int, val after: Int?, val before: Int?)
