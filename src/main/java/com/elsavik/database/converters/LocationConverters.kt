/*
 * Lets Room keep a Readium Locator.Locations in one text column, written as JSON and read back
 * with Gson.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.readium.r2.shared.publication.Locator
import java.lang.reflect.Type

class LocationConverters {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: Locator.Locations): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): Locator.Locations? {
            // When rebuilding the object, Gson matches JSON keys to the field names of
            // Locator.Locations.
            val type: Type = object : TypeToken<Locator.Locations?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
