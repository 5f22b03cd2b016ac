/*
 * Lets Room save a list of ProductObjectAttribute as one JSON text column and rebuild it with
 * Gson.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.ProductObjectAttribute
import java.lang.reflect.Type

class ProductObjectAttributeConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ArrayList<ProductObjectAttribute>?): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ArrayList<ProductObjectAttribute>? {
            // The TypeToken gives Gson the full generic list type, so each element is rebuilt as a
            // ProductObjectAttribute.
            val type: Type = object :
                TypeToken<ArrayList<ProductObjectAttribute>?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
