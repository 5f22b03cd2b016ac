/*
 * Holds one named attribute of a product, filled by Gson from the JSON keys given in each
 * @SerializedName, and lets it be passed between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, and each nullable boolean
 * takes one or two ints. clone makes a new instance but always leaves pictureUrl null. The
 * companion also holds paired label constants with _EN and _FA suffixes.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductObjectAttribute(
    @SerializedName("specificationAttributeName") @Expose var valueName: String? = "",
    @SerializedName("value") @Expose var value: String? = "",
    @SerializedName("valueClassTypeName") @Expose var valueClassTypeName: String,
    @SerializedName("valueId") @Expose var ValueId: String,
    @SerializedName("follows") @Expose var follows: Boolean? = false,
    @SerializedName("searchable") @Expose var searchable: Boolean? = false,
    @SerializedName("pictureUrl") @Expose var pictureUrl: String? = null

) : Parcelable, Cloneable {

    public override fun clone(): ProductObjectAttribute {
        // Passing null here means a clone never keeps pictureUrl. The String fields are shared,
        // not copied, which is harmless because strings are immutable.
        return ProductObjectAttribute(valueName, value, valueClassTypeName, ValueId, follows, searchable, null)
    }

    companion object {
        const val PUBLISHER_EN = "Publisher"
        const val PAGES_EN = "Number of pages"
        const val AUTHOR_EN = "Creator"
        const val Translator_EN = "Translator"
        const val NARRATOR_EN = "Narrator"
        const val DIRECTOR_EN = "Director"


        const val PUBLISHER_FA = "ناشر"
        const val PAGES_FA = "تعداد صفحه"
        const val AUTHOR_FA = "پدیدآورنده"
        const val Translator_FA = "مترجم"
        const val NARRATOR_FA = "گوینده"
        const val DIRECTOR_FA = "کارگردان"

        @JvmField
        val CREATOR: Parcelable.Creator<ProductObjectAttribute> = object : Parcelable.Creator<ProductObjectAttribute> {
            // Reads in the order writeToParcel writes. The third and fourth strings are asserted
            // non-null, so a null written for them throws. For each boolean, a first int of 0
            // yields null without reading a second int; otherwise the second int gives the value,
            // so 1 then 0 reads back as false.
            override fun createFromParcel(source: Parcel): ProductObjectAttribute = ProductObjectAttribute(
                    source.readString(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString()
            )

            override fun newArray(size: Int): Array<ProductObjectAttribute?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(valueName)
        writeString(value)
        writeString(valueClassTypeName)
        writeString(ValueId)
        // Nullable booleans are written as a presence flag followed by the value
        if (follows == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, follows = true writes 1, 1, and null writes only 0, which is what
            // createFromParcel expects.
            writeInt((if (follows as Boolean) 1 else 0))
        }
        if (searchable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (searchable as Boolean) 1 else 0))
        }
        writeString(pictureUrl)
    }

}
