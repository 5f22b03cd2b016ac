/*
 * String constants in a companion object, usable as compile-time values in when branches.
 */
package com.elsavik.network.home

class EntityType {
    companion object{
        const val NONE = "None"
        const val BANNER = "Banner"
        const val CATEGORY = "Category"
        const val PRODUCT = "Product"
        const val CUSTOMER = "Customer"
        const val AUTHORITY = "Authority"
    }
}
