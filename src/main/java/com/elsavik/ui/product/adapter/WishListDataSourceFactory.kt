/*
 * Gives the Paging library a fresh WishListDataSource each time create is called. Each source
 * receives the same api, token, request body, database and state holder. Each new source is also
 * posted to wishListDataSourceLiveData.
 */
package com.elsavik.ui.product.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.elsavik.database.MainDataBase
import com.elsavik.model.Library
import com.elsavik.network.product.LibraryBody
import com.elsavik.network.product.ProductApi
import com.elsavik.utils.ResponseState

class WishListDataSourceFactory(
    private val productApi: ProductApi,
    private val token: String,
    private val libraryBody: LibraryBody,
    private val mainDataBase: MainDataBase,
    private val state: MutableLiveData<ResponseState>? = null
) :
    DataSource.Factory<Int, Library>() {
    private val wishListDataSourceLiveData = MutableLiveData<WishListDataSource>()

    override fun create(): DataSource<Int, Library> {
        // All sources share one libraryBody, so each source's pageIndex writes land on that same
        // object.
        val libraryDataSource = WishListDataSource(productApi, token, libraryBody, mainDataBase,state)
        wishListDataSourceLiveData.postValue(libraryDataSource)
        return libraryDataSource
    }
}
