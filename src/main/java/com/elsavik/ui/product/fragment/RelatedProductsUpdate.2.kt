/*
 * Fills the related-products section from a successful response. It shows the section and its
 * title only when at least one item remains after filtering.
 */
package com.elsavik.ui.product.fragment

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.elsavik.R
import com.elsavik.model.response.Response
import com.elsavik.network.product.RelatedProductResponse

internal fun VideoLandFragment.updateRelatedProducts(productList: Response<RelatedProductResponse>) {
    // A failed or loading response, or a missing list, leaves the section as it was; this function
    // only ever makes it visible.
    if (productList.status == Response.Status.SUCCESS && productList.data?.relatedProducts != null) {
        productList.data?.relatedProducts?.let {
            if (it.size > 0) {
                // the book currently shown is left out of its own related list
                val relatedBooks = it.filter { book -> book.id != args.bookId }
                // For example, three results of which one matches the current book show two, while
                // a list holding only that book changes nothing.
                if (relatedBooks.isNotEmpty()) {
                    relatedProductsAdapter.setProducts(ArrayList(relatedBooks))
                    view?.findViewById<Group>(R.id.gp_related_products)?.visibility = View.VISIBLE
                    // The title is empty when the fragment is detached, since reading resources
                    // needs an attached fragment.
                    view?.findViewById<TextView>(R.id.text_related_products_title)?.text =
                        if (isAdded) resources.getString(
                            R.string.related_product_with,
                            selectedProduct?.name ?: ""
                        ) else ""
                }
            }
        }
    }
}
