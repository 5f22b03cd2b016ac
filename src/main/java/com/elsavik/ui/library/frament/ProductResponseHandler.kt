/*
 * Handles a product response: when its status is SUCCESS and data is present, it becomes the
 * selected item, the activity's ncg runs, isSample is cleared and clickProduct is called.
 */
package com.elsavik.ui.library.frament

import com.elsavik.model.Product
import com.elsavik.model.response.Response
import com.elsavik.ui.main.activity.MainActivity

internal class ProductResponseHandler(private val fragment: LibraryFragment) : (Response<Product>) -> Unit {
    override fun invoke(response: Response<Product>) {
        response.data?.takeIf { response.status == Response.Status.SUCCESS }?.let { product ->
            fragment.selectedProduct = product.toLibrary()
            (fragment.requireActivity() as MainActivity).ncg()
            fragment.isSample = false
            fragment.clickProduct()
        }
    }
}
