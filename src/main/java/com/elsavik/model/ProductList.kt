/*
 * Pairs a title with one Product as a ShopItem subtype.
 */
package com.elsavik.model

class ProductList : ShopItem {
    var title: String
    var product: Product

    constructor(title: String , product: Product) : super() {
        this.title = title
        this.product = product
    }

}
