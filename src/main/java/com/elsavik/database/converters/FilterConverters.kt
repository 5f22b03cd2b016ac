/*
 * Converts a list of FilterAttribute to JSON text for Room and back, each direction building a new
 * Gson with default settings.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.network.product.FilterAttribute
import java.lang.reflect.Type

class FilterConverters {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ArrayList<FilterAttribute>?): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ArrayList<FilterAttribute>? {
            // Without this TypeToken Gson would not know the list holds FilterAttribute, because
            // the generic type is erased at runtime.
            val type: Type = object : TypeToken<ArrayList<FilterAttribute>?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
