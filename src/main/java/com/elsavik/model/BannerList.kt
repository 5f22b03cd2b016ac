/*
 * Declares BannerList as a ShopItem subtype adding no state or behavior.
 */
package com.elsavik.model

class BannerList : ShopItem()
