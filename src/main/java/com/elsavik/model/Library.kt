/*
 * Holds one catalogue item, whether book, audiobook or plan, as a single mutable object that is
 * both a Room row in tbl_library and a Gson model. Fields with @Expose and @SerializedName map to
 * JSON keys, and several keys differ from the property names: specificationAttributes fills
 * productObjectAttribute, reviewOverview fills productReview, pictures fills productPicture,
 * existInWishlist fills existInWishList and productUrl fills link. Fields without those
 * annotations, such as contents, token, lastPosition, audioBookmarks, percent and the sync flags,
 * are set by other code. Those unannotated fields are what hold local playback, download and sync
 * state.
 */
package com.elsavik.model

import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Calendar

/**
 * The id column alone is the Room primary key, so two rows with the same id are one row to Room.
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; when
 * JSON is parsed through it, keys absent from the JSON keep these defaults instead of becoming
 * null. Timestamp defaults are taken when each object is built: creation through Calendar,
 * createdAt and updatedAt through System.currentTimeMillis(), all in epoch milliseconds. Fields
 * declared with val, such as planDuration, cover, ext and hasContent, cannot be reassigned after
 * construction. This is a plain class rather than a data class, so equals compares identity and
 * there is no generated copy().
 */
@Entity(tableName = "tbl_library", primaryKeys = ["id"])
class Library(
    @Expose
    @SerializedName("id")
    var id: String = "",

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("classTypeId")
    var classTypeId: String? = null,

    @Expose
    @SerializedName("classTypeName")
    var classTypeName: String? = null,

    @Expose
    @SerializedName("displayDiscontinuedMessage")
    var displayDiscontinuedMessage: Boolean? = null,

    @Expose
    @SerializedName("flag")
    var flag: String? = null,

    @Expose
    @SerializedName("fullDescription")
    var fullDescription: String? = null,

    @Expose
    @SerializedName("gtin")
    var gtin: String? = null,

    @Expose
    @SerializedName("metaDescription")
    var metaDescription: String? = null,

    @Expose
    @SerializedName("metaKeywords")
    var metaKeywords: String? = null,

    @Expose
    @SerializedName("metaTitle")
    var metaTitle: String? = null,

    @Expose
    @SerializedName("seName")
    var seName: String? = null,

    @Expose
    @SerializedName("shortDescription")
    var shortDescription: String? = null,

    @Expose
    @SerializedName("showGtin")
    var showGtin: Boolean? = null,

    @Expose
    @SerializedName("showSku")
    var showSku: Boolean? = null,

    @Expose
    @SerializedName("showVendor")
    var showVendor: Boolean? = null,

    @Expose
    @SerializedName("sku")
    var sku: String? = null,

    @Expose
    @SerializedName("similarProducts")
    var similarProducts: ArrayList<com.elsavik.model.SimilarProduct>? = null,

    @Expose
    @SerializedName("startDate")
    var startDate: String? = null,

    @Expose
    @SerializedName("vendorModel")
    var vendorModel: String? = null,

    @Expose
    @SerializedName("specificationAttributes")
    var productObjectAttribute: ArrayList<com.elsavik.model.ProductObjectAttribute>? = null,

    @Expose
    @SerializedName("reviewOverview")
    var productReview: com.elsavik.model.ProductReview? = null,

    @Expose
    @SerializedName("pictures")
    var productPicture: ArrayList<com.elsavik.model.ProductPicture>? = null,

    @Expose
    @SerializedName("hasAccess")
    var hasAccess: Boolean? = false,

    @Expose
    @SerializedName("existInLibrary")
    var existInLibrary: Boolean? = false,

    @Expose
    @SerializedName("existInWishlist")
    var existInWishList: Boolean? = false,

    @Expose
    @SerializedName("lastChapter")
    var lastChapter: String? = "",

    @Expose
    @SerializedName("productUrl")
    var link: String? = "",

    @Expose
    @SerializedName("existedReview")
    var existedReview: com.elsavik.model.ExistedReview? = null,

    var contents: ArrayList<com.elsavik.model.Chapter>? = null,

    var token: String? = null,

    var imageUrl: String? = null,

    var fileUrl: String? = null,

    var sampleFileName: String? = null,

    var sampleFileUrl: String? = null,

    var originalName: String? = null,

    var category: String? = null,

    var author: String? = null,

    var contentTypeID: String? = null,

    var publisher: String? = null,

    var shabak: String? = null,

    var price: String? = null,

    var numOfPages: Int? = null,

    var numOfEdition: Int? = null,

    var active: String? = null,

    var pubDate: String? = null,

    var shortSummary: String? = null,

    var fullSummary: String? = null,

    var bookLanguage: String? = null,

    var modifiedDateInDatabase: String? = null,

    var version: String? = null,

    var isNew: Boolean? = null,

    var isBestSeller: Boolean? = null,

    var isSample: Boolean? = null,

    var format: String? = null,

    var discountPercentage: String? = null,

    var discountedPrice: String? = null,

    var discountAmount: String? = null,

    var categoryID: String? = null,

    var isFree: Boolean? = null,

    var rate: Int? = null,

    var isAudioBook: Boolean? = false,

    var isSubscriptionAllowed: Boolean? = null,

    var isDownloaded: Boolean? = null,

    var isSampleDownloaded: Boolean? = null,

    var isPlan: Boolean? = false,

    val planDuration: Int = 0,

    var narrator: String? = null,

    val audioTotalTime: String? = null,

    var lastPosition: Long? = 0L,

    var audioBookmarks: ArrayList<Long>? = ArrayList<Long>(),

    @Expose
    @SerializedName("isRTL")
    var isRTL: Boolean? = null,

    @Expose
    @SerializedName("creation")
    val creation: Long? = Calendar.getInstance().timeInMillis,

    @Expose
    @SerializedName("href")
    val href: String? = "",

    @Expose
    @SerializedName("identifier")
    val identifier: String? = "",

    @Expose
    @SerializedName("cover")
    val cover: ByteArray? = null,

    @Expose
    @SerializedName("progression")
    var progression: String? = null,

    @Expose
    @SerializedName("ext")
    val ext: String? = "",

    @Expose
    @SerializedName("durationInMilliseconds")
    val durationInMilliseconds: Double = 0.0,

    @Expose
    @SerializedName("pictureUrl")
    val pictureUrl: String? = null,

    var percent: Double? = 0.0,

    var isSyncSever: Boolean? = false,

    var isDeleted: Boolean? = false,

    var progration: Double? = 0.0,

    var createdAt: Long = System.currentTimeMillis(),

    var updatedAt: Long = System.currentTimeMillis(),

    @Expose
    @SerializedName("hasContent")
    val hasContent: Boolean? = false
)
