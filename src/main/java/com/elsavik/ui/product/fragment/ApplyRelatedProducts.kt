/*
 * Shows the related-products section only when a successful response carries at least one product
 * other than the book now shown. It passes that filtered list to the adapter, reveals the group
 * and sets a title built from the selected product's name.
 */
package com.elsavik.ui.product.fragment

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import android.widget.TextView
import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.model.response.Response
import com.elsavik.network.product.RelatedProductResponse

fun AudioLandFragment.applyRelatedProducts(productList: Response<RelatedProductResponse>) {

    // Loading or error statuses, a null body or a null list change nothing here.
    if (productList.status == Response.Status.SUCCESS) {
        productList.data?.let { relatedProductResponse ->

            relatedProductResponse.relatedProducts?.let { products ->
                if (products.size > 0) {
                    // Leave out the book that is currently shown
                    val newList = products.filterNot { it.id == args.bookId }
                    // If the only related product was the current book, the group stays as it was
                    // and the adapter is not given a new list.
                    if (newList.isNotEmpty()) {
                        val relatedProducts = ArrayList<Product>()
                        relatedProducts.addAll(newList)
                        relatedProductsAdapter.setProducts(relatedProducts)
                        view?.findViewById<Group>(R.id.gp_related_products)?.isVisible = true
                        view?.findViewById<TextView>(R.id.text_related_products_title)?.let { text ->
                            var title: String = if (isAdded) {
                                resources.getString(
                                    R.string.related_product_with,
                                    selectedProduct?.name ?: ""
                                )
                            } else ""
                            text.text = title
                        }
                    }
                }
            }
        }
    }
}
