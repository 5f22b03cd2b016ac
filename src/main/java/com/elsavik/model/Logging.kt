/*
 * Stores an action and attribute per row in tbl_logging; Room generates id on insert.
 */
package com.elsavik.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_logging")
class Logging(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var action: String,
    var attribute: String,
    var time: Long? = System.currentTimeMillis()
)
