/*
 * Publishes a product's reviews and stores them in the local review table, tagged with the
 * requested product id. Updates go through postValue, which queues the value for the main thread
 * instead of setting it at once.
 */
package com.elsavik.repo.products.book

import androidx.lifecycle.MutableLiveData
import com.elsavik.model.response.Response
import com.elsavik.network.product.ReviewBody
import com.elsavik.network.product.ReviewResponseBody
import retrofit2.Call
import retrofit2.Callback

class ReviewsCallback(
    private val observer: MutableLiveData<Response<ReviewResponseBody>>?,
    private val repo: BookRepo, private val reviewProduct: ReviewBody
) : Callback<ReviewResponseBody> {
    override fun onFailure(call: Call<ReviewResponseBody>, t: Throwable) {
        observer?.postValue(Response.error(t.toString()))
    }

    override fun onResponse(
        call: Call<ReviewResponseBody>, response: retrofit2.Response<ReviewResponseBody>
    ) {
        when (response.code()) {
            200 -> {
                // The value is posted before the insert runs, so observers are not told whether
                // storing succeeded.
                observer?.postValue(Response.success(response.body()))
                response.body()?.also {
                    // A null reviews field stores nothing; otherwise each review gets the
                    // request's product id before the insert.
                    it.reviews?.toList()?.let { reviews ->
                        repo.mainDataBase.reviewDao().insert(
                            reviews.map { review ->
                                review.productId = reviewProduct.productId
                                review
                            }
                        )
                    }
                }
            }
            else -> observer?.postValue(Response.error(response.message()))
        }
    }
}
