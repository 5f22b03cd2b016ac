/*
 * Room type converter pair that stores a ProductReview as one JSON string column through Gson and
 * rebuilds it from that string on read.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.ProductReview

class ProductReviewConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ProductReview?): String {
            // A null review is written as the text null, which toInstant turns back into null.
            // Each call builds a fresh Gson instance.
            val gson = GsonBuilder().create()
            return gson.toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ProductReview? {
            // The anonymous TypeToken subclass tells Gson the target type to build from the JSON
            // text.
            val type = object : TypeToken<ProductReview>() {}.type
            val gson = GsonBuilder().create()
            return gson.fromJson(value, type)
        }
    }

}
