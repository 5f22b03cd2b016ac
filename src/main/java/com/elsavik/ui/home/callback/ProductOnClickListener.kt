/*
 * Receives product taps and add-to-library requests for a product.
 */
package com.elsavik.ui.home.callback

import android.view.View
import com.elsavik.model.Product

interface ProductOnClickListener {
    fun onClickProduct(product : Product,view: View?=null)
    fun onClickAddToLibraryProduct(product : Product, position: Int){
        // Null or false hasAccess leaves existInLibrary unchanged.
        if(product.hasAccess == true){
           product.existInLibrary= true
        }
    }
}
