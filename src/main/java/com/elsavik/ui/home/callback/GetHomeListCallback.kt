package com.elsavik.ui.home.callback

import com.elsavik.model.HomeList
import com.elsavik.model.response.Response

/* ********************************************************
 * File Name        : GetHomeListCallback
 * Description      : callback for getting home list callBack
 *********************************************************/
interface GetHomeListCallback {
    /**
     * Delivers the home sections wrapped in a Response; unlike the banner callback, this one is
     * not Parcelable.
     */
    fun getHomeList( homeList :  Response<ArrayList<HomeList>>)
}
