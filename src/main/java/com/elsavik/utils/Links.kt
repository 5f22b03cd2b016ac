package com.elsavik.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

// Outside links of the settings screens (the support e-mail, the web site, the store page) and the
// app's version name.

private const val SUPPORT_EMAIL = "support@books.example"

/**
 * Opens url in whatever app handles it (a browser for web addresses); nothing happens when no app
 * does.
 */
fun Context.openSite(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
    }
}

@JvmName("openSiteIn")
fun openSite(context: Context, url: String) = context.openSite(url)

/**
 * Opens an e-mail to the support address in the user's mail app.
 */
fun sendEmail(context: Context) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}

/**
 * Opens the app's page in the store app, or on the store's web site when no store app is there.
 */
fun rateUs(context: Context) {
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: ActivityNotFoundException) {
        context.openSite("https://play.google.com/store/apps/details?id=${context.packageName}")
    }
}

/**
 * The versionName of the installed app, or "" when the package manager does not know it.
 */
fun Context.getAppVersion(): String =
    try {
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

@JvmName("getAppVersionOf")
fun getAppVersion(context: Context): String = context.getAppVersion()
