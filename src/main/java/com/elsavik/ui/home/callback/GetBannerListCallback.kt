package com.elsavik.ui.home.callback

import android.os.Parcelable
import com.elsavik.model.Banner
import com.elsavik.model.response.Response

/* ********************************************************
 * File Name        : GetBannerListCallback
 * Description      : callback for getting banner list callBack
 *********************************************************/
interface GetBannerListCallback : Parcelable {
    /**
     * Delivers the banner list wrapped in a Response; implementers must also be Parcelable so they
     * can go in a Bundle.
     */
    fun getHomeList( homeList :  Response<ArrayList<Banner>>)
}
