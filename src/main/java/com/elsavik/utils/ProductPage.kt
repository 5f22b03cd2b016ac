package com.elsavik.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.util.TypedValue
import android.view.WindowManager

import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.elsavik.model.Chapter
import com.elsavik.model.Library
import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.Urls
import com.elsavik.model.response.Response

/*
 * Helpers of the product pages and players. Each plain-function form (findWriter(product), ...) takes
 * another JVM name, since it would clash with its extension form.
 */

/**
 * The first of the product's attributes whose label is one of names (the English or the Persian
 * label); null when there is none.
 */
private fun Product.findAttribute(vararg names: String): ProductObjectAttribute? {
    return productObjectAttribute?.find { it?.valueName in names }
}

fun Product.findWriter(): ProductObjectAttribute? =
    findAttribute(ProductObjectAttribute.AUTHOR_EN, ProductObjectAttribute.AUTHOR_FA)

fun Product.findNarrator(): ProductObjectAttribute? =
    findAttribute(ProductObjectAttribute.NARRATOR_EN, ProductObjectAttribute.NARRATOR_FA)

fun Product.findTranslator(): ProductObjectAttribute? =
    findAttribute(ProductObjectAttribute.Translator_EN, ProductObjectAttribute.Translator_FA)

fun Product.findDirector(): ProductObjectAttribute? =
    findAttribute(ProductObjectAttribute.DIRECTOR_EN, ProductObjectAttribute.DIRECTOR_FA)

fun Product.findPages(): ProductObjectAttribute? =
    findAttribute(ProductObjectAttribute.PAGES_EN, ProductObjectAttribute.PAGES_FA)

@JvmName("findWriterOf")
fun findWriter(product: Product): ProductObjectAttribute? = product.findWriter()

/**
 * A book read as text: an e-book or a printed book.
 */
fun Product.isTextBook(): Boolean =
    classTypeName == Product.BOOK_TYPE || classTypeName == Product.PRINT_TYPE

@JvmName("getUrlByQualityRateOf")
fun getUrlByQualityRate(urls: ArrayList<Urls>, qualityRate: Int): Urls? =
    urls.getUrlByQualityRate(qualityRate)

fun <T> Response<T>.isLoading(): Boolean = status == Response.Status.LOADING

@JvmName("isLoadingOf")
fun <T> isLoading(response: Response<T>): Boolean = response.isLoading()

/**
 * Whether the app may write to shared storage, which downloads and the PDF reader need.
 */
fun Fragment.checkRequiredPermission(): Boolean =
    ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

/**
 * Shows the status bar again after a full-screen player.
 */
fun Activity.showStatusBar() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/**
 * Hides the status bar, for a full-screen player.
 */
fun Activity.hideStatusBar() {
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/**
 * Turns the screen to landscape, or back to portrait when it is already landscape.
 */
fun changeActivityRotate(activity: Activity) {
    activity.requestedOrientation =
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        ) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
}

/**
 * The colour a theme attribute resolves to, or the colour default ("#rrggbb") when the theme does
 * not set it.
 */
fun Context.getAttrColor(@AttrRes attr: Int, default: String): Int {
    val typedValue = TypedValue()
    return if (theme.resolveAttribute(attr, typedValue, true)) {
        if (typedValue.resourceId != 0) ContextCompat.getColor(this, typedValue.resourceId)
        else typedValue.data
    } else Color.parseColor(default)
}

@JvmName("getAttrColorOf")
fun getAttrColor(context: Context, @AttrRes attr: Int, default: String): Int =
    context.getAttrColor(attr, default)

fun Library.isVideo(): Boolean = classTypeName == Product.VIDEO_TYPE

fun Library.isEbook(): Boolean = classTypeName == Product.BOOK_TYPE

@JvmName("fileNameOf")
fun fileName(chapter: Chapter, qualityRate: Int): String? = chapter.fileName(qualityRate)
