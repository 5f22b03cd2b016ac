package com.elsavik.ui.product.callback

import android.os.Parcelable

import com.elsavik.model.Product

/**
 * Parcelable so an implementation can travel in a Bundle with its fragment.
 */
interface SelectFavProductCallback: Parcelable {

    /**
     * Passes on the selected favourite product.
     *
     * @param product
     */
    fun selectFavProduct(product: Product)
}
