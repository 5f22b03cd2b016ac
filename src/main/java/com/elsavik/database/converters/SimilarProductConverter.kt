/*
 * Room type converter pair that stores an ArrayList of SimilarProduct as one JSON array string
 * through Gson and rebuilds the list on read.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.SimilarProduct

class SimilarProductConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ArrayList<SimilarProduct>?): String {
            // A null list is written as the text null and an empty list as [].
            val gson = GsonBuilder().create()
            return gson.toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ArrayList<SimilarProduct>? {
            // The TypeToken keeps the element type, so Gson builds a SimilarProduct for each array
            // entry instead of a generic map.
            val listType = object : TypeToken<ArrayList<SimilarProduct>>() {}.type
            val gson = GsonBuilder().create()
            return gson.fromJson(value, listType)
        }
    }
}
