/*
 * Room entity for tbl_bookmark, one row per saved reading position: the Readium Locator's
 * locations and text, plus the book, publication and resource it points into. The foreign key
 * requires bookId to match a Product id, and creationDate defaults to construction time in
 * milliseconds.
 */
package com.elsavik.model

import androidx.room.Entity
import androidx.room.ForeignKey

import java.util.Calendar

import org.readium.r2.shared.publication.Locator

@Entity(tableName = "tbl_bookmark", primaryKeys = ["id"], foreignKeys = [ForeignKey(entity = Product::class, parentColumns = ["id"], childColumns = ["bookId"])])
class Bookmark (
        val bookId: String,
        val publicationId: String,
        val resourceIndex: Long,
        val resourceHref: String,
        val resourceType: String,
        val resourceTitle: String,
        val location: Locator.Locations,
        val locatorText: Locator.Text,
        var creationDate: Long = Calendar.getInstance().timeInMillis,
        var id: Int? = null
)
