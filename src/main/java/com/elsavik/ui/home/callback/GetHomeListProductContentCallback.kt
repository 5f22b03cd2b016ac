/*
 * Receives one home list section together with its fetched product content response.
 */
package com.elsavik.ui.home.callback

import com.elsavik.model.HomeList
import com.elsavik.model.ProductContent
import com.elsavik.model.response.Response

interface GetHomeListProductContentCallback{
    fun getHomeListProductContent( homeList: HomeList, products :  Response<ProductContent>)
}
