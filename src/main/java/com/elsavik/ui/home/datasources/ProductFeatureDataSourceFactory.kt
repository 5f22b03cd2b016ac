/*
 * Builds a new product data source for the paging library each time one is requested, handing each
 * the same API, token, request body and state LiveData.
 */
package com.elsavik.ui.home.datasources

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.elsavik.database.MainDataBase
import com.elsavik.model.Product
import com.elsavik.network.product.HomeListContentBody
import com.elsavik.network.product.ProductApi
import com.elsavik.utils.ResponseState

class ProductFeatureDataSourceFactory(
    private var productApi: ProductApi,
    private var token: String,
    private var homeListContentBody: HomeListContentBody,
    private var mainDataBase: MainDataBase,
    private var state: MutableLiveData<ResponseState>? = null

) : DataSource.Factory<Int, Product>() {

    private val productDataSourceLiveData = MutableLiveData<ProductFeatureDataSource>()

    override fun create(): DataSource<Int, Product> {
        val productDataSource = ProductFeatureDataSource(
            productApi, token, homeListContentBody, mainDataBase
        )
        // Replaces the source's own default LiveData so observers of the factory's state see every
        // source's updates.
        productDataSource.state = state
        // postValue works off the main thread.
        productDataSourceLiveData.postValue(productDataSource)
        return productDataSource
    }

}
