/*
 * Room table row holding an optional locator keyed by productId.
 */
package com.elsavik.model

import androidx.room.Entity

@Entity(tableName = "tbl_string_locator", primaryKeys = ["productId"])
class StringLocator(var productId: String,var locator: String? = null){
}
