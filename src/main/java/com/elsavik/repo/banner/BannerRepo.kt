/*
 * Receives a MainDataBase by injection under ProductScope and declares no members.
 */
package com.elsavik.repo.banner

import com.elsavik.database.MainDataBase
import com.elsavik.di.product.ProductScope
import javax.inject.Inject

@ProductScope
class BannerRepo @Inject constructor(
    private var mainDataBase: MainDataBase
)
