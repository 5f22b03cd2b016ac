/*
 * Models a product as Gson reads it from JSON, with nested lists of similar products,
 * specification attributes, pictures and a review overview. Several properties take a different
 * name from their JSON key, such as similarProduct to similarProducts and specificationAttributes
 * to productObjectAttribute. Most fields are nullable and default to null, so a caller must handle
 * any of them being missing.
 */
package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * Only id must be passed; hasAccess and existInLibrary default to false, and creation defaults to
 * the clock time in milliseconds when the constructor runs. Because this is a plain class and not
 * a data class, two instances are equal only when they are the same object, whatever their field
 * values.
 */
class LibraryProduct(
    @SerializedName("id") @Expose var id: String,
    @SerializedName("name") @Expose var name: String? = null,
    @SerializedName("classTypeId") @Expose var classTypeId: String? = null,
    @SerializedName("classTypeName") @Expose var classTypeName: String? = null,
    @SerializedName("displayDiscontinuedMessage") @Expose var displayDiscontinuedMessage : Boolean? = null,
    @SerializedName("flag") @Expose var flag: String? = null,
    @SerializedName("fullDescription") @Expose var fullDescription: String? = null,
    @SerializedName("gtin") @Expose var gtin: String? = null,
    @SerializedName("metaDescription") @Expose var metaDescription: String? = null,
    @SerializedName("metaKeywords") @Expose var metaKeywords: String? = null,
    @SerializedName("metaTitle") @Expose var metaTitle: String? = null,
    @SerializedName("seName") @Expose var seName: String? = null,
    @SerializedName("shortDescription") @Expose var shortDescription: String? = null,
    @SerializedName("showGtin") @Expose var showGtin: Boolean? = null,
    @SerializedName("showSku") @Expose var showSku: Boolean? = null,
    @SerializedName("showVendor") @Expose var showVendor: Boolean? = null,
    @SerializedName("sku") @Expose var sku: String? = null,
    @SerializedName("similarProduct") @Expose var similarProducts: ArrayList<SimilarProduct>? = null,
    @SerializedName("startDate") @Expose var startDate: String? = null,
    @SerializedName("vendorModel") @Expose var vendorModel: String? = null,

    @SerializedName("specificationAttributes")
    @Expose
    var productObjectAttribute: ArrayList<ProductObjectAttribute>? = null,
    @SerializedName("reviewOverview")
    @Expose
    var productReview: ProductReview? = null,
    @SerializedName("pictureModels")
    @Expose
    var productPicture: ArrayList<ProductPicture>? = null,

    @SerializedName("hasAccess") @Expose var hasAccess: Boolean? = false,
    @SerializedName("existInLibrary") @Expose var existInLibrary: Boolean? = false,
    @SerializedName("isRTL") @Expose var isRTL: Boolean? = null,


    @SerializedName("creation") @Expose val creation: Long = Calendar.getInstance().timeInMillis,
    @SerializedName("href") @Expose val href: String = "",
    @SerializedName("identifier") @Expose val identifier: String = "",
    @SerializedName("cover") @Expose val cover: ByteArray? = null,
    @SerializedName("progression") @Expose var progression: String? = null,
    @SerializedName("ext") @Expose val ext: String = ""
)
