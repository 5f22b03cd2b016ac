/*
 * Detects a publication's format from a URI string through the fragment's content resolver.
 */
package com.elsavik.ui.product.fragment

import android.net.Uri

import org.readium.r2.shared.format.Format

internal suspend fun openProductFormat(path: String, fragment: BookLandFragment2) = Format.ofUri(
    Uri.parse(path),
    fragment.requireContext().contentResolver
)
