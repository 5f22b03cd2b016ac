/*
 * Routes taps on the home screen to one listener: a home model entry, a category row or a banner.
 */
package com.elsavik.ui.home.callback

import com.elsavik.model.Banner
import com.elsavik.model.HomeModel
import com.elsavik.ui.home.adapter.HomeCategory

/* ********************************************************
 * File Name        : OnClickHomeListListener
 * Description      : onClick callBack in home list
 *********************************************************/
interface OnClickHomeListListener{
    /**
     * The home model may be null.
     */
    fun onClickHomeList(homeModel : HomeModel?)
    fun onClickHomeCategoryList(listId : HomeCategory)
    fun onClickBannerList(banner : Banner)
}
