/*
 * Stand-in for the e-book toolkit's Locator (the toolkit is not served by any registry; see README, stubs/).
 * Written from the app's own calls: a point in a publication, as a parcelable value with a JSON form.
 */
package org.readium.r2.shared.publication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

@Parcelize
data class Locator(
    val href: String,
    val type: String,
    val title: String? = null,
    val locations: Locations = Locations(),
    val text: Text = Text()
) : Parcelable {

    @Parcelize
    data class Locations(
        val fragments: List<String> = emptyList(),
        val progression: Double? = null,
        val position: Int? = null,
        val totalProgression: Double? = null
    ) : Parcelable {
        fun toJSON() = JSONObject().apply {
            if (fragments.isNotEmpty()) put("fragments", JSONArray(fragments))
            progression?.let { put("progression", it) }
            position?.let { put("position", it) }
            totalProgression?.let { put("totalProgression", it) }
        }

        companion object {
            fun fromJSON(json: JSONObject?): Locations {
                val array = json?.optJSONArray("fragments")
                return Locations(
                    fragments = (0 until (array?.length() ?: 0)).map { array!!.getString(it) },
                    progression = json?.optDouble("progression")?.takeUnless { it.isNaN() },
                    position = json?.takeIf { it.has("position") }?.optInt("position"),
                    totalProgression = json?.optDouble("totalProgression")?.takeUnless { it.isNaN() }
                )
            }
        }
    }

    @Parcelize
    data class Text(val before: String? = null, val highlight: String? = null, val after: String? = null) : Parcelable {
        fun toJSON() = JSONObject().apply {
            before?.let { put("before", it) }
            highlight?.let { put("highlight", it) }
            after?.let { put("after", it) }
        }

        companion object {
            fun fromJSON(json: JSONObject?) = Text(
                json?.optString("before")?.takeIf { json.has("before") },
                json?.optString("highlight")?.takeIf { json.has("highlight") },
                json?.optString("after")?.takeIf { json.has("after") }
            )
        }
    }

    fun toJSON() = JSONObject().apply {
        put("href", href)
        put("type", type)
        title?.let { put("title", it) }
        put("locations", locations.toJSON())
        put("text", text.toJSON())
    }

    companion object {
        fun fromJSON(json: JSONObject?): Locator? {
            val href = json?.optString("href")?.takeIf { it.isNotEmpty() } ?: return null
            return Locator(
                href, json.optString("type"), json.optString("title").takeIf { json.has("title") },
                Locations.fromJSON(json.optJSONObject("locations")), Text.fromJSON(json.optJSONObject("text"))
            )
        }
    }
}
