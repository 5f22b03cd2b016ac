/*
 * Detects a publication file's format from its path, passing the product's ext as the extension
 * hint.
 */
package com.elsavik.ui.product.fragment

import com.elsavik.model.Product
import org.readium.r2.shared.format.Format

internal suspend fun startActivityFormat(
    publicationPath: String,
    product: Product
): Format =
    Format.ofFile(publicationPath, extension = product.ext)
