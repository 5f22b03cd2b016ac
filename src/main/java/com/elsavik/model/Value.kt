/*
 * Holds one filter value of any type, its match count and whether it is already filtered, and
 * moves it through a Parcel. Each nullable field is written as a presence int followed by its
 * content, and the any-typed value goes last.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Value(
        @Expose
        @SerializedName("alreadyFiltered")
        var alreadyFiltered:Boolean? = false,
        @Expose
        @SerializedName("count")
        var count:Int? = 0,
        @Expose
        @SerializedName("value")
        var value:Any): Parcelable{
    /**
     * Mirrors the order of writeToParcel, with a flag and then a value for each nullable field,
     * and restores the any-typed value through readValue with this class's loader.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readValue(Value::class.java.classLoader)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (alreadyFiltered != null){
            parcel.writeInt(1)
            parcel.writeInt(if (alreadyFiltered == true) 1 else 0)
        }else parcel.writeInt(0)

        // Example: count 5 writes 1 then 5, and a null count writes only 0, so the reader skips
        // the second int.
        if (count != null){
            parcel.writeInt(1)
            parcel.writeInt(count!!)
        }else parcel.writeInt(0)

        parcel.writeValue(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Value> {
        override fun createFromParcel(parcel: Parcel): Value {
            return Value(parcel)
        }

        override fun newArray(size: Int): Array<Value?> {
            return arrayOfNulls(size)
        }
    }


}
