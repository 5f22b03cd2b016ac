/*
 * Receives one home list section with the fetched JSON objects of its products.
 */
package com.elsavik.ui.home.callback

import com.google.gson.JsonObject
import com.elsavik.model.HomeList
import com.elsavik.model.response.Response

interface GetHomeListContentCallback{
    fun getHomeListContent( homeList: HomeList , products :  Response<ArrayList<JsonObject>>)
}
