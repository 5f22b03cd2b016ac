/*
 * Keeps a list of Long in a Room text column as a JSON array such as [1,2,3].
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class LongArrayConverters {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ArrayList<Long>?): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ArrayList<Long>? {
            // The TypeToken makes Gson read each number as a Long; without it the numbers would
            // come back as Double.
            val type: Type = object : TypeToken<ArrayList<Long>?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
