/*
 * Parcelable callback contract that receives a Product whose position should be updated.
 */
package com.elsavik.service

import android.os.Parcelable

import com.elsavik.model.Product

interface UpdateDatabaseCallback: Parcelable {
    fun updatePosition(product: Product)
}
