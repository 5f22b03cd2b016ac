/*
 * Turns a list of Urls into JSON text for a Room column and parses it back with Gson.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.Urls
import java.lang.reflect.Type

class ChapterUrlsConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ArrayList<Urls>?): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ArrayList<Urls>? {
            val type: Type = object : TypeToken<ArrayList<Urls>?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
