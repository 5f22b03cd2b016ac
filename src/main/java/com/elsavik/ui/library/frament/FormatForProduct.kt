/*
 * Detects the publication file's format, passing the product's extension as a hint.
 */
package com.elsavik.ui.library.frament

import com.elsavik.model.Product
import org.readium.r2.shared.format.Format

private suspend fun formatForProduct(publicationPath: String, product: Product): Format? =
    Format.ofFile(publicationPath, null, product.ext)
