/*
 * Stores one LibraryProduct in a Room text column as JSON and parses it back with Gson.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.LibraryProduct
import java.lang.reflect.Type

class LibraryProductConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: LibraryProduct): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): LibraryProduct? {
            val type: Type = object :
                TypeToken<LibraryProduct?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
