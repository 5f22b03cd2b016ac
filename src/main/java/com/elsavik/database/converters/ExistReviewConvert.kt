/*
 * Lets Room hold an ExistedReview in a text column by round-tripping it through Gson JSON.
 */
package com.elsavik.database.converters

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.model.ExistedReview
import java.lang.reflect.Type

class ExistReviewConvert {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: ExistedReview?): String {
            return GsonBuilder().create().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toInstant(value: String): ExistedReview? {
            val type: Type = object : TypeToken<ExistedReview?>() {}.type
            return GsonBuilder().create().fromJson(value, type)
        }
    }
}
