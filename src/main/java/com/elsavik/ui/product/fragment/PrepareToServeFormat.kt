/*
 * Detects a publication format from a file path; this call suspends.
 */
package com.elsavik.ui.product.fragment

import org.readium.r2.shared.format.Format

internal suspend fun prepareToServeFormat(absoluteURL: String) = Format.ofFile(absoluteURL)
