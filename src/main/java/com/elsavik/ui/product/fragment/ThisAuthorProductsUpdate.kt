/*
 * Fills the more-by-this-author section from a successful response. It does nothing on other
 * statuses, or when only the current book came back.
 */
package com.elsavik.ui.product.fragment

import androidx.constraintlayout.widget.Group
import android.view.View
import android.widget.TextView

import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.model.response.Response

internal fun thisAuthorProductsUpdate(productList: Response<ArrayList<Product>>, fragment: BookLandFragment2) {
    if (productList.status == Response.Status.SUCCESS) {
        val authorProducts = productList.data
        // The book being viewed is excluded. A null list stays null here and skips the update.
        val filteredList = authorProducts?.filter { it.id != fragment.args.bookId }

        if (!filteredList.isNullOrEmpty()) {
            val list = ArrayList<Product>()
            list.addAll(filteredList)
            fragment.thisAuthorProductsAdapter.setProducts(list)
            fragment.view?.findViewById<Group>(R.id.gp_more_author_products)?.visibility = View.VISIBLE
            // The title is set only while the fragment is attached, so resources cannot throw.
            // Otherwise it keeps any earlier text.
            if (fragment.isAdded) {
                fragment.view?.findViewById<TextView>(R.id.text_more_products_title)?.text =
                    fragment.resources.getString(R.string.other_books, fragment.author?.value ?: "")
            }
        }
    }
}
