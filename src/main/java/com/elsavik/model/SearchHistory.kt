/*
 * Stores one past search as a Room row in tbl_search_history, holding the searched word, its
 * chosen filter attributes, an extra attribute string and the time it was created. The same object
 * can be passed between Android components as a Parcelable. The parcel constructor reads fields in
 * the order writeToParcel writes them.
 */
package com.elsavik.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import android.os.Parcel
import android.os.Parcelable
import com.elsavik.network.product.FilterAttribute

/**
 * The unique index allows at most one row per word. A null id lets Room assign one. creationDate
 * defaults to the current epoch milliseconds when it isn't supplied.
 */
@Entity(tableName = "tbl_search_history", indices = [Index(value = ["word"], unique = true)])
class SearchHistory(
        @PrimaryKey(autoGenerate = true) var id: Int? = null,
        var word: String? = null,
        var filter: ArrayList<FilterAttribute>? = null,
        var specificAttribute: String? = null,
        var creationDate: Long = System.currentTimeMillis()
) : Parcelable {
    /**
     * Nullable id and filter are each preceded by a 0/1 flag. For example, id 7 is written as 1
     * then 7, and a null id as a lone 0.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else
                ArrayList<FilterAttribute>().apply {
                    repeat(parcel.readInt()) { add(FilterAttribute.CREATOR.createFromParcel(parcel)) }
                },
            parcel.readString(),
            parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(word)
        if (filter == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(filter!!.size)
            filter!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(specificAttribute)
        parcel.writeLong(creationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val FILTER_TYPE = 1

        @JvmField
        val CREATOR: Parcelable.Creator<SearchHistory> = object : Parcelable.Creator<SearchHistory> {
            override fun createFromParcel(parcel: Parcel): SearchHistory {
                return SearchHistory(parcel)
            }

            override fun newArray(size: Int): Array<SearchHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
