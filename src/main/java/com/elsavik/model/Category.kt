/*
 * A category node that can nest subcategories to any depth and travel through a Parcel.
 * writeToParcel writes id, name, a flagged favourite value, pictureUrl and then the subcategory
 * list, recursing into each child. createFromParcel reads in the same order and calls itself for
 * each child, so a tree is flattened depth-first into one parcel. BreadCrumb reads and writes
 * lists in this same format.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

class Category(
        var id: String,
        var name: String? = null,
        var isFavourite: Boolean? = false,
        var pictureUrl: String? = null,
        var subCategories: ArrayList<Category>? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A set isFavourite takes two ints, a presence flag and then 1 or 0, while null takes one;
        // true writes 1,1, false writes 1,0 and null writes 0.
        if(isFavourite == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (isFavourite!!) 1 else 0)
        }

        parcel.writeString(pictureUrl)

        if (subCategories == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(subCategories!!.size);
            for (i in 0..(subCategories!!.size - 1)) {
                subCategories!!.get(i)!!.writeToParcel(parcel, flags);
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            val id = parcel.readString()
            val name = parcel.readString()
            // The second readInt runs only when the flag is non-zero, consuming exactly the one or
            // two ints written for isFavourite.
            val is_favourite = if(parcel.readInt() == 0) null else parcel.readInt() != 0
            val picture_url = parcel.readString()
            var subCategories: ArrayList<Category>? = null
            if (parcel.readInt() === 0) subCategories = null
            else {
                subCategories = ArrayList()
                val size = parcel.readInt()
                for (i in 0..(size - 1)) {
                    // Each child reads its whole subtree before the next sibling, mirroring the
                    // depth-first write order.
                    subCategories!!.add(createFromParcel(parcel))
                }
            }
            // id is a non-null property and is always written, so the string read back is expected
            // to be non-null here.
            return Category(id!!, name, is_favourite, picture_url, subCategories)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

}
