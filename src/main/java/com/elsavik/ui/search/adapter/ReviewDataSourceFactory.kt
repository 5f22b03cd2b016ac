/*
 * Supplies paging data sources of reviews: each create() call builds a fresh ReviewDataSource from
 * the same API, token, request body and database, gives it the shared state holder, and publishes
 * it through a LiveData.
 */
package com.elsavik.ui.search.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.elsavik.database.MainDataBase
import com.elsavik.model.Review
import com.elsavik.network.product.ProductApi
import com.elsavik.network.product.ReviewBody
import com.elsavik.utils.ResponseState

class ReviewDataSourceFactory(
        private val productApi: ProductApi,
        private val token: String,
        private val reviewBody: ReviewBody,
        private val mainDataBase: MainDataBase,
        private var state: MutableLiveData<ResponseState>? = null
) : DataSource.Factory<Int, Review>() {

    private val reviewDataSourceLiveData = MutableLiveData<ReviewDataSource>()

    override fun create(): DataSource<Int, Review> {
        val reviewDataSource =
                ReviewDataSource(
                        productApi = productApi,
                        token = token,
                        reviewBody = reviewBody,
                        mainDataBase = mainDataBase
                )
        // Every created source reports into the same state LiveData, which may be null.
        reviewDataSource.state = state
        // postValue lets create() run off the main thread, and observers receive the new source
        // later.
        reviewDataSourceLiveData.postValue(reviewDataSource)

        return reviewDataSource
    }

}
