/*
 * Room stores a list of Category as one JSON text column: fromInstant writes it and toInstant
 * parses it back, each building its own Gson.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.Category
import java.lang.reflect.Type

class CategoryConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ArrayList<Category>?): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ArrayList<Category>? {
            // Generics are erased at runtime, so this TypeToken is what tells Gson the elements
            // are Category.
            val type: Type = object :
                TypeToken<ArrayList<Category>?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
