/*
 * Holds one product record that plays three roles: a Room entity keyed by id, a Gson-mapped JSON
 * object whose @Expose fields carry the server's names, and a hand-written Parcelable. The
 * Parcelable side is a fixed-order stream. writeToParcel emits every constructor field in
 * parameter order, and CREATOR.createFromParcel reads them back in that same order before calling
 * the primary constructor positionally, so the writer, the reader and the constructor must change
 * together. fileName and getUrl derive a file name and a java.net.URI from href. toLibrary copies
 * most fields into a Library, dropping null entries from the three nested lists of nullable
 * elements.
 */
package com.elsavik.model

import androidx.room.Entity
import androidx.room.ColumnInfo

import kotlinx.parcelize.parcelableCreator
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.net.URI
import java.net.URISyntaxException
import java.nio.file.Paths
import java.util.Calendar

@Entity(tableName = "tbl_book", primaryKeys = ["id"])
class Product(@Expose @SerializedName("id") var id: String = "",
              @Expose @SerializedName("name") var name: String? = null,
              @Expose @SerializedName("classTypeId") var classTypeId: String? = null,
              @Expose @SerializedName("classTypeName") var classTypeName: String? = null,
              @Expose @SerializedName("displayDiscontinuedMessage") var displayDiscontinuedMessage: Boolean? = null,
              @Expose @SerializedName("flag") var flag: String? = null,
              @Expose @SerializedName("fullDescription") var fullDescription: String? = null,
              @Expose @SerializedName("gtin") var gtin: String? = null,
              @Expose @SerializedName("metaDescription") var metaDescription: String? = null,
              @Expose @SerializedName("metaKeywords") var metaKeywords: String? = null,
              @Expose @SerializedName("metaTitle") var metaTitle: String? = null,
              @Expose @SerializedName("seName") var seName: String? = null,
              @Expose @SerializedName("shortDescription") var shortDescription: String? = null,
              @Expose @SerializedName("showGtin") var showGtin: Boolean? = null,
              @Expose @SerializedName("showSku") var showSku: Boolean? = null,
              @Expose @SerializedName("showVendor") var showVendor: Boolean? = null,
              @Expose @SerializedName("sku") var sku: String? = null,
              @Expose @SerializedName("similarProducts") var similarProducts: ArrayList<SimilarProduct?>? = null,
              @Expose @SerializedName("startDate") var startDate: String? = null,
              @Expose @SerializedName("vendorModel") var vendorModel: String? = null,
              @Expose @SerializedName("specificationAttributes") var productObjectAttribute: ArrayList<ProductObjectAttribute?>? = null,
              @Expose @SerializedName("reviewOverview") var productReview: ProductReview? = null,
              @Expose @SerializedName("pictures") var productPicture: ArrayList<ProductPicture?>? = null,
              @Expose @SerializedName("hasAccess") var hasAccess: Boolean? = false,
              @Expose @SerializedName("existInLibrary") var existInLibrary: Boolean? = false,
              @Expose @SerializedName("existInWishlist") var existInWishList: Boolean? = false,
              @Expose @SerializedName("lastChapter") var lastChapter: String? = "",
              @Expose @SerializedName("productUrl") var link: String? = "",
              @Expose @SerializedName("existedReview") var existedReview: ExistedReview? = null,
              @Expose @SerializedName("indexUrl") var indexUrl: String? = null,
              @ColumnInfo(name = "has_sample_boolean") @Expose @SerializedName("hasSample") var hasSampleProduct: Boolean? = null,
              var contents: ArrayList<Chapter>? = null, //extra info
              var token: String? = null,//extra info
              var imageUrl: String? = null,//extra info
              var fileUrl: String? = null,//extra info
              var sampleFileName: String? = null,//extra info
              var sampleFileUrl: String? = null,//extra info
              var originalName: String? = null,//extra info
              var category: String? = null,//extra info
              var author: String? = null,//extra info
              var contentTypeID: String? = null,//extra info
              var publisher: String? = null,//extra info
              var shabak: String? = null,//extra info
              var price: String? = null,//extra info
              var numOfPages: Int? = null,//extra info
              var numOfEdition: Int? = null,//extra info
              var active: String? = null,//extra info
              var pubDate: String? = null,//extra info
              var shortSummary: String? = null,//extra info
              var fullSummary: String? = null,//extra info
              var bookLanguage: String? = null,//extra info
              var modifiedDateInDatabase: String? = null,//extra info
              var version: String? = null,//extra info
              var isNew: Boolean? = null,//extra info
              var isBestSeller: Boolean? = null,//extra info
              var isSample: Boolean? = null,//extra info
              var format: String? = null,//extra info
              var discountPercentage: String? = null,//extra info
              var discountedPrice: String? = null,//extra info
              var discountAmount: String? = null,//extra info
              var categoryID: String? = null,//extra info
              var isFree: Boolean? = null,//extra info
              var rate: Int? = null,//extra info
              var audio: Boolean? = false,//extra info
              var isSubscriptionAllowed: Boolean? = null,//extra info
              var isDownloaded: Boolean? = null,//extra info
              var isSampleDownloaded: Boolean? = null,//extra info
              var isPlan: Boolean? = false,//extra info
              val planDuration: Int = 0,//extra info
              var narrator: String? = null,//extra info
              val audioTotalTime: String? = null,//extra info
              var lastPosition: Long? = 0,//extra info
              var audioBookmarks: ArrayList<Long>? = ArrayList(),//extra info
              var percent: Double? = 0.0,//extra info
              @Expose @SerializedName("isRTL") var isRTL: Boolean? = null,
              @Expose @SerializedName("creation") val creation: Long = Calendar.getInstance().timeInMillis,
              @Expose @SerializedName("href") val href: String = "",
              @Expose @SerializedName("identifier") val identifier: String = "",
              @Expose @SerializedName("cover") val cover: ByteArray? = null,
              @Expose @SerializedName("progression") var progression: String? = null,
              @Expose @SerializedName("ext") val ext: String = "" ,
              @Expose @SerializedName("pictureUrl") val pictureUrl: String = "",
              @Expose @SerializedName("durationInMilliseconds") val durationInMilliseconds: Double = 0.0,
              @Expose @SerializedName("hasContent") val hasContent: Boolean? = false,
              @Expose @SerializedName("breadCrumb") val breadCrumb: BreadCrumb? = null,
              @Expose @SerializedName("goalDurationInMilliseconds") val goalDurationInMilliseconds: Long? = null) :
    Parcelable {

    val fileName: String?
        get() {
            // URI(href) throws URISyntaxException on malformed text. This getter treats such an
            // href as a path without a scheme.
            val url: URI? = try { URI(href) } catch (e: URISyntaxException) { null }
            val hasScheme = url != null && url.scheme != null && url.scheme.isNotEmpty() && url.isAbsolute
            return if (hasScheme) {
                Uri.parse(href).lastPathSegment
            } else {
                // java.nio.file.Paths is available only from API 26 (O), so older devices fall
                // back to android.net.Uri, which also gives the last '/'-separated segment of a
                // plain path. Paths.get throws InvalidPathException for text the platform cannot
                // treat as a path, and nothing here catches it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) Uri.parse(href).lastPathSegment
                else Paths.get(href).fileName.toString()
            }

        }

    // Only an absolute URI without a scheme is rejected; relative URIs are returned as they are
    @Throws(URISyntaxException::class)
    fun getUrl(): URI? {
        // Unlike fileName, this does not catch a malformed href: URISyntaxException reaches the
        // caller, and @Throws declares it for Java callers.
        val url = URI(href)
        val hasScheme = url.scheme != null && url.scheme.isNotEmpty()
        if (url.isAbsolute && !hasScheme) return null
        return url
    }

    // Builds a Library from this product's current values. It is a one-way conversion; nothing in
    // this class reads a Library back.
    fun toLibrary(): Library {
        // Arguments are positional, so their order must match Library's constructor parameters
        // exactly. filterNotNullTo copies each list of nullable elements into a new ArrayList
        // without the nulls, so [a, null, b] becomes [a, b], while a null list stays null through
        // ?.. indexUrl, hasSampleProduct, percent and every field after ext are not among the
        // arguments.
        return Library(
            this.id,
            this.name,
            this.classTypeId,
            this.classTypeName,
            this.displayDiscontinuedMessage,
            this.flag,
            this.fullDescription,
            this.gtin,
            this.metaDescription,
            this.metaKeywords,
            this.metaTitle,
            this.seName,
            this.shortDescription,
            this.showGtin,
            this.showSku,
            this.showVendor,
            this.sku,
            this.similarProducts?.filterNotNullTo(ArrayList()),
            this.startDate,
            this.vendorModel,
            this.productObjectAttribute?.filterNotNullTo(ArrayList()),
            this.productReview,
            this.productPicture?.filterNotNullTo(ArrayList()),
            this.hasAccess,
            this.existInLibrary,
            this.existInWishList,
            this.lastChapter,
            this.link,
            this.existedReview,
            this.contents,
            this.token,
            this.imageUrl,
            this.fileUrl,
            this.sampleFileName,
            this.sampleFileUrl,
            this.originalName,
            this.category,
            this.author,
            this.contentTypeID,
            this.publisher,
            this.shabak,
            this.price,
            this.numOfPages,
            this.numOfEdition,
            this.active,
            this.pubDate,
            this.shortSummary,
            this.fullSummary,
            this.bookLanguage,
            this.modifiedDateInDatabase,
            this.version,
            this.isNew,
            this.isBestSeller,
            this.isSample,
            this.format,
            this.discountPercentage,
            this.discountedPrice,
            this.discountAmount,
            this.categoryID,
            this.isFree,
            this.rate,
            this.audio,
            this.isSubscriptionAllowed,
            this.isDownloaded,
            this.isSampleDownloaded,
            this.isPlan,
            this.planDuration,
            this.narrator,
            this.audioTotalTime,
            this.lastPosition,
            this.audioBookmarks,
            this.isRTL,
            this.creation,
            this.href,
            this.identifier,
            this.cover,
            this.progression,
            this.ext
        )
    }

    // Zero declares that the flattened form holds no file descriptors.
    override fun describeContents(): Int = 0

    // Encoding used throughout: Strings go through writeString, which accepts null. Each nullable
    // scalar is a presence int (0 for null, 1 for present) followed by its value, so a Boolean
    // that is null, true or false becomes [0], [1,1] or [1,0]. Each nullable list is a presence
    // int, then a size, then for each element a presence int and that element's own writeToParcel.
    // Every write needs a matching read at the same position in createFromParcel, or all later
    // fields are misread.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.classTypeId)
        dest.writeString(this.classTypeName)
        // var properties are re-read here rather than smart-cast, so the value is compared with ==
        // true instead of being unwrapped.
        if (this.displayDiscontinuedMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.displayDiscontinuedMessage == true) 1 else 0)
        }
        dest.writeString(this.flag)
        dest.writeString(this.fullDescription)
        dest.writeString(this.gtin)
        dest.writeString(this.metaDescription)
        dest.writeString(this.metaKeywords)
        dest.writeString(this.metaTitle)
        dest.writeString(this.seName)
        dest.writeString(this.shortDescription)
        if (this.showGtin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.showGtin == true) 1 else 0)
        }
        if (this.showSku == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.showSku == true) 1 else 0)
        }
        if (this.showVendor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.showVendor == true) 1 else 0)
        }
        dest.writeString(this.sku)
        // similarProducts = [p, null] writes 1, 2, 1, then p's own fields, then 0. An empty list
        // writes 1, 0, and a null list writes just 0.
        if (this.similarProducts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.similarProducts!!.size)
            for (similarProduct in this.similarProducts!!) {
                if (similarProduct == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    similarProduct.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(this.startDate)
        dest.writeString(this.vendorModel)
        if (this.productObjectAttribute == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.productObjectAttribute!!.size)
            for (attribute in this.productObjectAttribute!!) {
                if (attribute == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    attribute.writeToParcel(dest, flags)
                }
            }
        }
        // Single nested objects use the same presence int and then write their fields inline
        // through their own writeToParcel rather than writeParcelable, so no class name enters the
        // stream. The reader must call the matching creator directly.
        if (this.productReview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.productReview!!.writeToParcel(dest, flags)
        }
        if (this.productPicture == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.productPicture!!.size)
            for (picture in this.productPicture!!) {
                if (picture == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    picture.writeToParcel(dest, flags)
                }
            }
        }
        // hasAccess, existInLibrary and existInWishList default to false, not null, yet they are
        // still written with a presence int because the property type allows null.
        if (this.hasAccess == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.hasAccess == true) 1 else 0)
        }
        if (this.existInLibrary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.existInLibrary == true) 1 else 0)
        }
        if (this.existInWishList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.existInWishList == true) 1 else 0)
        }
        dest.writeString(this.lastChapter)
        dest.writeString(this.link)
        if (this.existedReview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.existedReview!!.writeToParcel(dest, flags)
        }
        // indexUrl and hasSampleProduct sit between existedReview and contents here, matching
        // their place in the constructor and in the reader.
        dest.writeString(this.indexUrl)
        if (this.hasSampleProduct == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.hasSampleProduct == true) 1 else 0)
        }
        // contents is declared as ArrayList<Chapter> with non-null elements, so unlike the other
        // lists no presence int is written per element, and the reader reads each Chapter
        // directly.
        if (this.contents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.contents!!.size)
            for (chapter in this.contents!!) {
                chapter.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.token)
        dest.writeString(this.imageUrl)
        dest.writeString(this.fileUrl)
        dest.writeString(this.sampleFileName)
        dest.writeString(this.sampleFileUrl)
        dest.writeString(this.originalName)
        dest.writeString(this.category)
        dest.writeString(this.author)
        dest.writeString(this.contentTypeID)
        dest.writeString(this.publisher)
        dest.writeString(this.shabak)
        dest.writeString(this.price)
        // Nullable Int fields use the presence-then-value layout: numOfPages 320 writes [1, 320],
        // and null writes [0].
        if (this.numOfPages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.numOfPages!!.toInt())
        }
        if (this.numOfEdition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.numOfEdition!!.toInt())
        }
        dest.writeString(this.active)
        dest.writeString(this.pubDate)
        dest.writeString(this.shortSummary)
        dest.writeString(this.fullSummary)
        dest.writeString(this.bookLanguage)
        dest.writeString(this.modifiedDateInDatabase)
        dest.writeString(this.version)
        if (this.isNew == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isNew == true) 1 else 0)
        }
        if (this.isBestSeller == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isBestSeller == true) 1 else 0)
        }
        if (this.isSample == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isSample == true) 1 else 0)
        }
        dest.writeString(this.format)
        dest.writeString(this.discountPercentage)
        dest.writeString(this.discountedPrice)
        dest.writeString(this.discountAmount)
        dest.writeString(this.categoryID)
        if (this.isFree == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isFree == true) 1 else 0)
        }
        if (this.rate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.rate!!.toInt())
        }
        if (this.audio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.audio == true) 1 else 0)
        }
        if (this.isSubscriptionAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isSubscriptionAllowed == true) 1 else 0)
        }
        if (this.isDownloaded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isDownloaded == true) 1 else 0)
        }
        if (this.isSampleDownloaded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isSampleDownloaded == true) 1 else 0)
        }
        if (this.isPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isPlan == true) 1 else 0)
        }
        // planDuration is a non-null Int, so it is written bare with no presence int, and the
        // reader takes it with a single readInt.
        dest.writeInt(this.planDuration)
        dest.writeString(this.narrator)
        dest.writeString(this.audioTotalTime)
        // After the presence int, the value uses writeLong, so the reader must call readLong at
        // this position or every later field shifts.
        if (this.lastPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.lastPosition!!.toLong())
        }
        // Bookmarks are non-null Longs, so after the presence int and the size each one is written
        // bare: [1500, 9000] writes 1, 2, 1500, 9000.
        if (this.audioBookmarks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.audioBookmarks!!.size)
            for (bookmark in this.audioBookmarks!!) {
                dest.writeLong(bookmark.toLong())
            }
        }
        // percent is a Double, so after the presence int the value takes writeDouble, matched by
        // readDouble in the reader.
        if (this.percent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.percent!!.toDouble())
        }
        if (this.isRTL == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isRTL == true) 1 else 0)
        }
        // creation is written as stored, so an unparcelled product keeps its original timestamp
        // instead of taking the constructor default of the current time.
        dest.writeLong(this.creation)
        dest.writeString(this.href)
        dest.writeString(this.identifier)
        // writeByteArray records a null array as length -1, and createByteArray turns that back
        // into null, so cover needs no separate presence int.
        dest.writeByteArray(this.cover)
        dest.writeString(this.progression)
        dest.writeString(this.ext)
        dest.writeString(this.pictureUrl)
        // Non-null Double, written bare without a presence int.
        dest.writeDouble(this.durationInMilliseconds)
        if (this.hasContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.hasContent == true) 1 else 0)
        }
        // breadCrumb and goalDurationInMilliseconds are vals, so the null check smart-casts them
        // and no !! is needed, unlike the var fields above.
        if (this.breadCrumb == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.breadCrumb.writeToParcel(dest, flags)
        }
        if (this.goalDurationInMilliseconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.goalDurationInMilliseconds.toLong())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            // Lets the framework allocate a typed array for Parcelable arrays; every slot starts
            // as null and is filled by createFromParcel.
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)

            // Reads each field in exactly the order writeToParcel wrote it, into locals, and then
            // calls the primary constructor with all of them. Unlike toLibrary, this passes
            // indexUrl, hasSampleProduct, percent and the trailing fields, so the copy keeps every
            // value the writer emitted.
            override fun createFromParcel(parcel: Parcel): Product {
                // id, href, identifier, ext and pictureUrl are non-null properties, so
                // readString() is asserted with !!, and a null at any of these positions throws
                // NullPointerException.
                val id = parcel.readString()!!
                val name = parcel.readString()
                val classTypeId = parcel.readString()
                val classTypeName = parcel.readString()
                // The first readInt is the presence int and the second is the value, and any
                // nonzero value reads as true. Both reads sit inside one expression, so a null
                // field uses up exactly one int and a present one uses two.
                val displayDiscontinuedMessage = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val flag = parcel.readString()
                val fullDescription = parcel.readString()
                val gtin = parcel.readString()
                val metaDescription = parcel.readString()
                val metaKeywords = parcel.readString()
                val metaTitle = parcel.readString()
                val seName = parcel.readString()
                val shortDescription = parcel.readString()
                val showGtin = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val showSku = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val showVendor = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sku = parcel.readString()
                // A size of 0 gives IntRange(0, -1), which is empty, so an empty list comes back
                // as an empty list and not as null. map runs from first to last index, so the
                // element reads stay sequential in stream order.
                val similarProducts = if (parcel.readInt() == 0) null else {
                    val lengthSimilarProducts = parcel.readInt()
                    ArrayList<SimilarProduct?>(
                        IntRange(
                            0,
                            lengthSimilarProducts - 1
                        ).map {
                            // Each element's presence int is read before deciding whether to call
                            // the creator, mirroring the per-element 0 or 1 the writer put in
                            // front of each entry.
                            if (parcel.readInt() == 0) null else SimilarProduct.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                    )
                }
                val startDate = parcel.readString()
                val vendorModel = parcel.readString()
                val productObjectAttribute = if (parcel.readInt() == 0) null else {
                    val lengthProductObjectAttribute = parcel.readInt()
                    ArrayList<ProductObjectAttribute?>(
                        IntRange(
                            0,
                            lengthProductObjectAttribute - 1
                        ).map {
                            if (parcel.readInt() == 0) null else ProductObjectAttribute.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                    )
                }
                // parcelableCreator from kotlinx.parcelize returns the Parcelable.Creator for the
                // given type. That creator must consume exactly the bytes
                // ProductReview.writeToParcel produced, since the writer emits them inline.
                val productReview = if (parcel.readInt() == 0) null else parcelableCreator<ProductReview>().createFromParcel(
                    parcel
                )
                val productPicture = if (parcel.readInt() == 0) null else {
                    val lengthProductPicture = parcel.readInt()
                    ArrayList<ProductPicture?>(
                        IntRange(
                            0,
                            lengthProductPicture - 1
                        ).map {
                            if (parcel.readInt() == 0) null else parcelableCreator<ProductPicture>().createFromParcel(
                                parcel
                            )
                        }
                    )
                }
                val hasAccess = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val existInLibrary = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val existInWishList = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val lastChapter = parcel.readString()
                val link = parcel.readString()
                val existedReview = if (parcel.readInt() == 0) null else ExistedReview.CREATOR.createFromParcel(
                    parcel
                )
                val indexUrl = parcel.readString()
                val hasSampleProduct = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // No per-element presence int is read here, matching the writer, which writes each
                // Chapter directly because the list cannot hold nulls.
                val contents = if (parcel.readInt() == 0) null else {
                    val lengthContents = parcel.readInt()
                    ArrayList<Chapter>(
                        IntRange(
                            0,
                            lengthContents - 1
                        ).map {
                            Chapter.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                    )
                }
                val token = parcel.readString()
                val imageUrl = parcel.readString()
                val fileUrl = parcel.readString()
                val sampleFileName = parcel.readString()
                val sampleFileUrl = parcel.readString()
                val originalName = parcel.readString()
                val category = parcel.readString()
                val author = parcel.readString()
                val contentTypeID = parcel.readString()
                val publisher = parcel.readString()
                val shabak = parcel.readString()
                val price = parcel.readString()
                // Nullable Ints: [1, 320] gives 320, and [0] gives null and consumes only the
                // presence int.
                val numOfPages = if (parcel.readInt() == 0) null else parcel.readInt()
                val numOfEdition = if (parcel.readInt() == 0) null else parcel.readInt()
                val active = parcel.readString()
                val pubDate = parcel.readString()
                val shortSummary = parcel.readString()
                val fullSummary = parcel.readString()
                val bookLanguage = parcel.readString()
                val modifiedDateInDatabase = parcel.readString()
                val version = parcel.readString()
                val isNew = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isBestSeller = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isSample = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val format = parcel.readString()
                val discountPercentage = parcel.readString()
                val discountedPrice = parcel.readString()
                val discountAmount = parcel.readString()
                val categoryID = parcel.readString()
                val isFree = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val rate = if (parcel.readInt() == 0) null else parcel.readInt()
                val audio = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isSubscriptionAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isDownloaded = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isSampleDownloaded = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isPlan = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // Read bare with no presence int, matching the non-null planDuration write.
                val planDuration = parcel.readInt()
                val narrator = parcel.readString()
                val audioTotalTime = parcel.readString()
                val lastPosition = if (parcel.readInt() == 0) null else parcel.readLong()
                // Reads the size and then that many bare longs, so [1, 2, 1500, 9000] restores
                // [1500, 9000].
                val audioBookmarks = if (parcel.readInt() == 0) null else {
                    val lengthAudioBookmarks = parcel.readInt()
                    ArrayList<Long>(
                        IntRange(
                            0,
                            lengthAudioBookmarks - 1
                        ).map { parcel.readLong() }
                    )
                }
                val percent = if (parcel.readInt() == 0) null else parcel.readDouble()
                val isRTL = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // Restores the stored timestamp; the constructor's current-time default is not
                // used on this path.
                val creation = parcel.readLong()
                val href = parcel.readString()!!
                val identifier = parcel.readString()!!
                // Returns null when the writer recorded a null cover as length -1, and otherwise a
                // new array of the written length.
                val cover = parcel.createByteArray()
                val progression = parcel.readString()
                val ext = parcel.readString()!!
                val pictureUrl = parcel.readString()!!
                val durationInMilliseconds = parcel.readDouble()
                val hasContent = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // Read through BreadCrumb's own CREATOR, matching the writer's inline
                // breadCrumb.writeToParcel.
                val breadCrumb = if (parcel.readInt() == 0) null else BreadCrumb.CREATOR.createFromParcel(
                    parcel
                )
                // The last field in the stream; any field added after it must be appended to both
                // the writer and this reader at the same position.
                val goalDurationInMilliseconds = if (parcel.readInt() == 0) null else parcel.readLong()
                // Arguments follow the constructor's parameter order positionally, so a parameter
                // inserted into the constructor needs a matching argument here, a matching write
                // and a matching read at the same place.
                return Product(id,
                    name,
                    classTypeId,
                    classTypeName,
                    displayDiscontinuedMessage,
                    flag,
                    fullDescription,
                    gtin,
                    metaDescription,
                    metaKeywords,
                    metaTitle,
                    seName,
                    shortDescription,
                    showGtin,
                    showSku,
                    showVendor,
                    sku,
                    similarProducts,
                    startDate,
                    vendorModel,
                    productObjectAttribute,
                    productReview,
                    productPicture,
                    hasAccess,
                    existInLibrary,
                    existInWishList,
                    lastChapter,
                    link,
                    existedReview,
                    indexUrl,
                    hasSampleProduct,
                    contents,
                    token,
                    imageUrl,
                    fileUrl,
                    sampleFileName,
                    sampleFileUrl,
                    originalName,
                    category,
                    author,
                    contentTypeID,
                    publisher,
                    shabak,
                    price,
                    numOfPages,
                    numOfEdition,
                    active,
                    pubDate,
                    shortSummary,
                    fullSummary,
                    bookLanguage,
                    modifiedDateInDatabase,
                    version,
                    isNew,
                    isBestSeller,
                    isSample,
                    format,
                    discountPercentage,
                    discountedPrice,
                    discountAmount,
                    categoryID,
                    isFree,
                    rate,
                    audio,
                    isSubscriptionAllowed,
                    isDownloaded,
                    isSampleDownloaded,
                    isPlan,
                    planDuration,
                    narrator,
                    audioTotalTime,
                    lastPosition,
                    audioBookmarks,
                    percent,
                    isRTL,
                    creation,
                    href,
                    identifier,
                    cover,
                    progression,
                    ext,
                    pictureUrl,
                    durationInMilliseconds,
                    hasContent,
                    breadCrumb,
                    goalDurationInMilliseconds)
            }
        }
        /**
         * Plain string labels; as const vals in the companion they compile to static final fields
         * that Java code and annotations can use.
         */
        const val ALL_TYPE = ""
        const val AUDIO_TYPE = "Audio Book"
        const val VIDEO_TYPE = "Movie"
        const val BOOK_TYPE = "Ebook"
        const val PRINT_TYPE = "Print Book"
        const val MULTI_MEDIA_TYPE = "Movie AND Audio Boo"
    }
}
