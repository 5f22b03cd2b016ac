/*
 * Room entity for table tbl_positions, which keeps a book's synthetic page list as JSON text.
 */
package com.elsavik.repo.highlight

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_positions")
class Positions(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var bookId: Int? = null,
    var syntheticPageList: String? = null
)
