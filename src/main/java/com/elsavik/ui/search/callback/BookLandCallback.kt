/*
 * Actions a book view asks its host to carry out: wishlist add and remove, chapters, reviews and
 * opening a product.
 */
package com.elsavik.ui.search.callback

import com.elsavik.model.Product

interface BookLandCallback {
    fun addToWishList(product: Product)
    fun removeFromWishList(product: Product)
    fun getChapters()
    fun seeMoreReview(product: Product?)
    fun getProduct(product: Product)
}
