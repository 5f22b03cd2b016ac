/*
 * Describes one search filter exchanged as JSON through Gson: an id, a display name, the property
 * it filters on, a filter type and a list of Value options. Instances travel between Android
 * components as Parcelables. The secondary constructor must read fields in exactly the order
 * writeToParcel writes them. The companion holds the string keys for properties and filter types,
 * plus factory methods that each build a new single-select or toggle filter already holding one
 * preselected value. calculateCount totals the per-value counts.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchFilterX(
    @SerializedName("filterId")
    @Expose
    var filterId: String?,

    @SerializedName("name")
    @Expose
    var name: String?,

    @SerializedName("property")
    @Expose
    var property: String?,

    @SerializedName("type")
    @Expose
    var type: String?,

    @SerializedName("values")
    @Expose
    var values: ArrayList<Value>?,

    ) : Parcelable, Cloneable {
    /**
     * Object.clone makes a shallow copy, so the clone shares the same values list and Value
     * objects; changing an option through one copy shows in the other.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Sums count over all values, counting a null count as 0 and a null list as 0; for counts 3,
     * null and 5 it returns 8.
     */
    fun calculateCount(): Int {
        var i = 0
        values?.forEach {
            i += it.count ?: 0
        }
        return i
    }

    /**
     * Reads back the layout writeToParcel produces: four strings, then a 0/1 presence flag, then,
     * when present, a size followed by that many Values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Value>().apply {
            repeat(parcel.readInt()) {
                add(Value.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterId)
        parcel.writeString(name)
        parcel.writeString(property)
        parcel.writeString(type)
        // The presence flag keeps a null list distinct from an empty one: null writes a lone 0,
        // while an empty list writes 1 and then size 0.
        if (values == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // For a two-element list the stream holds 1, then 2, then each Value's own fields in
            // list order.
            parcel.writeInt(values!!.size)
            values!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        // filter property keys
        const val PROPERTY_CLASS_TYPE = "ClassType"
        const val PROPERTY_AUTHOR_TYPE = "Author"
        const val PROPERTY_DIRECTOR_TYPE = "Director"
        const val PROPERTY_PUBLISHER_TYPE = "Publisher"
        const val PROPERTY_NARRATOR_TYPE = "Narrator"
        const val PROPERTY_TRANSLATOR_TYPE = "Translator"
        const val PROPERTY_CATEGORY_TYPE = "Category"
        /**
         * A comma-separated pair of property paths, used by CATEGORY_FILTER in place of
         * PROPERTY_CATEGORY_TYPE.
         */
        const val PROPERTY_CATEGORY_DEFAULT_TYPE =
            "Products.Value.Category,Products.Value.ParentCategory"

        /**
         * Property paths used by the two toggle filters below.
         */
        const val HAS_CONTENT_TYPE =
            "Products.Value.HasContent"
        const val IS_FREE_TYPE = "Products.Value.Free"

        // filter types
        const val FILTER_TYPE_SINGLE_SELECT = "SingleSelect"
        const val FILTER_TYPE_TOGGLE = "Toggle"
        const val FILTER_TYPE_NONE = "None"
        const val FILTER_TYPE_MULTI_SELECT = "MultiSelect"
        const val FILTER_TYPE_Range = "Range"

        /**
         * Each factory call builds a new instance, so callers may change its var fields or list
         * without affecting other filters. The four content-type factories share id, name and
         * PROPERTY_CLASS_TYPE and differ only in the value string.
         */
        fun AUDIO_FILTER() = SearchFilterX(
            "605ec820084b70a3b27db3e2",
            "نوع محتوا",
            PROPERTY_CLASS_TYPE,
            FILTER_TYPE_SINGLE_SELECT,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = "کتاب صوتی"
                )
            )
        )

        fun VIDEO_FILTER() = SearchFilterX(
            "605ec820084b70a3b27db3e2",
            "نوع محتوا",
            PROPERTY_CLASS_TYPE,
            FILTER_TYPE_SINGLE_SELECT,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = "فیلم"
                )
            )
        )

        fun EBOOK_FILTER() = SearchFilterX(
            "605ec820084b70a3b27db3e2",
            "نوع محتوا",
            PROPERTY_CLASS_TYPE,
            FILTER_TYPE_SINGLE_SELECT,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = "کتاب متنی"
                )
            )
        )

        fun PRINT_FILTER() = SearchFilterX(
            "605ec820084b70a3b27db3e2",
            "نوع محتوا",
            PROPERTY_CLASS_TYPE,
            FILTER_TYPE_SINGLE_SELECT,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = "کتاب چاپی"
                )
            )
        )

        /**
         * The name-based factories wrap the given name in a single Value marked alreadyFiltered,
         * so the filter starts with that name selected.
         */
        fun AUTHOR_FILTER(authorName: String) = SearchFilterX(
            "603e4cc8cd498277ea6d06d7",
            "نویسندها",
            SearchFilterX.PROPERTY_AUTHOR_TYPE,
            FILTER_TYPE_SINGLE_SELECT,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = authorName
                )
            )
        )

        fun DIRECTOR_FILTER(directorName: String) = SearchFilterX(
            "603e4cc8cd498277ea6d06d7",
            "کارگردان",
            SearchFilterX.PROPERTY_DIRECTOR_TYPE,
            FILTER_TYPE_SINGLE_SELECT,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = directorName
                )
            )
        )

        fun PUBLISHER_FILTER(publisherName: String) = SearchFilterX(
            "6069839d7f48ba5c26241691",
            "ناشر",
            SearchFilterX.PROPERTY_PUBLISHER_TYPE,
            FILTER_TYPE_SINGLE_SELECT,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = publisherName
                )
            )
        )

        fun NARRATOR_FILTER(narratorName: String) = SearchFilterX(
            "6069839d7f48ba5c26241691",
            "گوینده",
            SearchFilterX.PROPERTY_NARRATOR_TYPE,
            FILTER_TYPE_SINGLE_SELECT,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = narratorName
                )
            )
        )

        fun TRANSLATOR_FILTER(translatorName: String) = SearchFilterX(
            "606983b77f48ba5c26241ac3",
            "مترجم",
            SearchFilterX.PROPERTY_TRANSLATOR_TYPE,
            FILTER_TYPE_SINGLE_SELECT,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = translatorName
                )
            )
        )

        fun CATEGORY_FILTER(categoryName: String) = SearchFilterX(
            "605ecbf1084b70a3b2a96bc3",
            "دسته‌بندی",
            SearchFilterX.PROPERTY_CATEGORY_DEFAULT_TYPE,
            FILTER_TYPE_SINGLE_SELECT,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = categoryName
                )
            )
        )

        /**
         * The toggle filters hold the Boolean true as their one value, rather than a name string.
         */
        fun HAS_CONTENT_FILTER() = SearchFilterX(
            "605f18e363334d8eaf222be0",
            "فقط نمایش کتاب‌های محتوادار",
            HAS_CONTENT_TYPE,
            FILTER_TYPE_TOGGLE,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = true
                )
            )
        )

        fun IS_FREE_FILTER() = SearchFilterX(
            "603e4db8cd498277ea6d09ee",
            "رایگان",
            IS_FREE_TYPE,
            FILTER_TYPE_TOGGLE,
            arrayListOf(
                Value(
                    alreadyFiltered = true,
                    value = true
                )
            )
        )

        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilterX> = object : Parcelable.Creator<SearchFilterX> {
            override fun createFromParcel(parcel: Parcel): SearchFilterX {
                return SearchFilterX(parcel)
            }

            override fun newArray(size: Int): Array<SearchFilterX?> {
                // Only allocates empty slots; the caller fills them.
                return Array(size) { null }
            }
        }
    }
}
