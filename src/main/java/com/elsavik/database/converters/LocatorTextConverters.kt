/*
 * Writes a Readium Locator.Text to JSON for a Room text column and parses it back with Gson.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.readium.r2.shared.publication.Locator
import java.lang.reflect.Type

class LocatorTextConverters {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: Locator.Text): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): Locator.Text? {
            // The TypeToken names the nullable target type, and Gson returns null when the stored
            // text is "null".
            val type: Type = object : TypeToken<Locator.Text?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
