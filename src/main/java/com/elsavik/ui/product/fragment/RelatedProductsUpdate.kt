/*
 * Fills the related-products section from a successful response. The section is left untouched on
 * any other status, or when nothing remains after filtering.
 */
package com.elsavik.ui.product.fragment

import androidx.constraintlayout.widget.Group
import android.view.View
import android.widget.TextView

import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.model.response.Response
import com.elsavik.network.product.RelatedProductResponse

internal fun relatedProductsUpdate(productList: Response<RelatedProductResponse>, fragment: BookLandFragment2) {
    if (productList.status == Response.Status.SUCCESS) {
        val relatedProducts = productList.data?.relatedProducts
        // The current book is dropped so that it never lists itself as related.
        val filteredList = relatedProducts?.filter { it.id != fragment.args.bookId }

        if (!filteredList.isNullOrEmpty()) {
            val list = ArrayList<Product>()
            list.addAll(filteredList)
            fragment.relatedProductsAdapter.setProducts(list)
            fragment.view?.findViewById<Group>(R.id.gp_related_products)?.visibility = View.VISIBLE
            // Resources are read only while the fragment is added, because reading them when
            // detached throws. Otherwise the title is blanked.
            fragment.view?.findViewById<TextView>(R.id.text_related_products_title)?.text =
                if (fragment.isAdded) fragment.resources.getString(
                    R.string.related_product_with, fragment.selectedProduct?.name ?: ""
                ) else ""
        }
    }
}
