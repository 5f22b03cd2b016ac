/*
 * Builds a new ProductsDataSource each time the paging library asks for one, such as after the
 * current source is invalidated. Each new source gets the same API, token, SearchBody and LiveData
 * holders, so it keeps reporting to the same observers.
 */
package com.elsavik.ui.search.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.elsavik.database.MainDataBase
import com.elsavik.model.Product
import com.elsavik.model.response.Response
import com.elsavik.network.product.ProductApi
import com.elsavik.network.product.SearchBody
import com.elsavik.network.product.SearchResultBody

class ProductsDataSourceFactory(
    private val productApi: ProductApi,
    private val token: String,
    private val searchBody: SearchBody,
    private val mainDataBase: MainDataBase,
    private var observer: MutableLiveData<SearchResultBody>? = null,
    var state: MutableLiveData<Response<SearchResultBody>>? = null
) : DataSource.Factory<Int, Product>() {
    private val productsDataSourceLiveData = MutableLiveData<ProductsDataSource>()
    var observerFilter = MutableLiveData<SearchResultBody>()
    var stateSearch = MutableLiveData<Response<SearchResultBody>>()

    override fun create(): DataSource<Int, Product> {
        val productsDataSource =
            ProductsDataSource(productApi, token, searchBody, mainDataBase, observer, state)

        // postValue works from any thread, which matters because the paging library may call
        // create off the main thread.
        productsDataSourceLiveData.postValue(productsDataSource)
        return productsDataSource
    }
}
