package com.elsavik.model

/**
 * locator defaults to null, so only productId is required.
 */
class StringLocator(var productId: String,var locator: String? = null){
}
