package com.elsavik.utils

import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute

/**
 * A product's format, by its class type name (Product.AUDIO_TYPE, Product.VIDEO_TYPE).
 */
fun Product.isAudio(): Boolean = classTypeName == Product.AUDIO_TYPE

fun Product.isVideo(): Boolean = classTypeName == Product.VIDEO_TYPE

fun Product.isMultiMedia(): Boolean = isAudio() || isVideo()

// Plain-function forms; their JVM names keep them apart from the extensions of the same signature.
@JvmName("isAudioProduct")
fun isAudio(product: Product): Boolean = product.isAudio()

@JvmName("isVideoProduct")
fun isVideo(product: Product): Boolean = product.isVideo()

@JvmName("isMultiMediaProduct")
fun isMultiMedia(product: Product): Boolean = product.isMultiMedia()

/**
 * The publisher among the product's attributes, under either label; null when there is none.
 */
fun Product.findPublisher(): ProductObjectAttribute? {
    return productObjectAttribute?.find {
        it?.valueName == ProductObjectAttribute.PUBLISHER_EN || it?.valueName == ProductObjectAttribute.PUBLISHER_FA
    }
}

@JvmName("findPublisherOf")
fun findPublisher(product: Product): ProductObjectAttribute? = product.findPublisher()

/**
 * True when both lists hold the same products in the same order with the same reading progress.
 */
fun isEqualProduct(products: ArrayList<Product>, otherProducts: ArrayList<Product>): Boolean {
    if (products.size != otherProducts.size) return false
    return products.indices.all { products[it].id == otherProducts[it].id && products[it].percent == otherProducts[it].percent }
}
