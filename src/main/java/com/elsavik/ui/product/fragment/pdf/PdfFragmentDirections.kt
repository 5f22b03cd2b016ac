/*
 * Builds the navigation request from the PDF screen to its outline screen. The companion factory
 * wraps an optional product title in a private data class, and the navigation component reads its
 * actionId and argument bundle from that class.
 */
package com.elsavik.ui.product.fragment.pdf

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elsavik.R

class PdfFragmentDirections private constructor() {
  private data class ActionPdfFragmentToPDFOutlineFragment(
    val productTitle: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_pdfFragment_to_PDFOutlineFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is written even when the title is null, so the receiver finds the key present
        // with a null value.
        result.putString("productTitle", this.productTitle)
        return result
      }
  }

  companion object {
    fun actionPdfFragmentToPDFOutlineFragment(productTitle: String? = null): NavDirections =
        ActionPdfFragmentToPDFOutlineFragment(productTitle)
  }
}
