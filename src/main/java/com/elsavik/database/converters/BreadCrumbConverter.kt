/*
 * Lets Room keep a BreadCrumb in one text column by writing it as JSON and reading it back with
 * Gson.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.BreadCrumb
import java.lang.reflect.Type

class BreadCrumbConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: BreadCrumb?): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): BreadCrumb? {
            // The anonymous TypeToken subclass carries the target type to Gson, and stored text
            // "null" reads back as null.
            val type: Type = object :
                TypeToken<BreadCrumb?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
