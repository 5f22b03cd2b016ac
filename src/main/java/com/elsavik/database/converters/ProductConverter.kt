/*
 * Stores a list of Product as JSON text in a Room column, and toInstant parses that text back with
 * Gson.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.Product
import java.lang.reflect.Type

class ProductConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ArrayList<Product>?): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ArrayList<Product>? {
            val type: Type = object : TypeToken<ArrayList<Product>?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
