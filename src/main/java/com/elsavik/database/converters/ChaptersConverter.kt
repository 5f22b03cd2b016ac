/*
 * Stores a list of Chapter in Room as JSON text, written by fromInstant and read back by toInstant
 * with Gson.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.Chapter
import java.lang.reflect.Type

class ChaptersConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ArrayList<Chapter>?): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ArrayList<Chapter>? {
            // The TypeToken keeps the element type Chapter that erasure would drop, so Gson builds
            // Chapter objects rather than maps.
            val type: Type = object : TypeToken<ArrayList<Chapter>?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
