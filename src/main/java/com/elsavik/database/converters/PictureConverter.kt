/*
 * Converts a list of ProductPicture to JSON text for Room and back with Gson, building a new Gson
 * on every call.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.ProductPicture
import java.lang.reflect.Type

class PictureConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ArrayList<ProductPicture>?): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ArrayList<ProductPicture>? {
            // Erasure drops ProductPicture from ArrayList at runtime, and the anonymous TypeToken
            // subclass keeps that type for Gson.
            val type: Type = object :
                TypeToken<ArrayList<ProductPicture>?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
