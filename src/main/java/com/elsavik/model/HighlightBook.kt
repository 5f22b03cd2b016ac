/*
 * Stores a highlight as a Room row in tbl_highlight_book, keyed by highlightID together with
 * bookId, so the same highlight id may appear once per book. Resource details and JSON strings are
 * kept as flat columns and rebuilt into a Readium Locator on request.
 */
package com.elsavik.model

import androidx.room.Entity

import org.joda.time.DateTime
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator

@Entity(tableName = "tbl_highlight_book", primaryKeys = ["highlightID", "bookId"])
class HighlightBook(
    val highlightID: String,
    val publicationID: String? = null,
    val style: String? = null,
    val color: Int? = null,
    var annotation: String,
    val annotationMarkStyle: String,
    val resourceIndex: Long? = null,
    val resourceHref: String? = null,
    val resourceType: String? = null,
    val resourceTitle: String? = null,
    val location: String? = null,
    val locatorText: String? = null,
    var creationDate: Long? = DateTime().toDate().time,

    var id: Long? = null,

    var bookId: String,
) {
    /**
     * Builds a new Locator on every read, so location and locatorText must hold JSON object text;
     * a null becomes an empty string, which JSONObject rejects with a JSONException.
     */
    val locator: Locator
        get() = Locator(
            href = resourceHref.orEmpty(),
            type = resourceType.orEmpty(),
            title = resourceTitle.orEmpty(),
            locations = Locator.Locations.fromJSON(JSONObject(location.orEmpty())),
            text = Locator.Text.fromJSON(JSONObject(locatorText.orEmpty()))
        )

}
