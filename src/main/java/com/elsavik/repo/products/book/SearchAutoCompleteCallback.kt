/*
 * Turns an autocomplete reply into a list of filters published on LiveData, or into an error;
 * nothing is stored locally.
 */
package com.elsavik.repo.products.book

import androidx.lifecycle.MutableLiveData
import com.elsavik.model.Filter
import com.elsavik.model.response.Response
import com.elsavik.network.product.AutoCompleteResult
import com.elsavik.utils.ErrorCodes
import retrofit2.Call
import retrofit2.Callback

class SearchAutoCompleteCallback(
    private val observer: MutableLiveData<Response<ArrayList<Filter>>>?
) : Callback<AutoCompleteResult> {
    override fun onFailure(call: Call<AutoCompleteResult>, t: Throwable) {
        observer?.value = Response.error(t.toString())

    }

    override fun onResponse(
        call: Call<AutoCompleteResult>,
        response: retrofit2.Response<AutoCompleteResult>
    ) {
        // Any status other than 200 publishes the status message together with an error code
        // parsed from the error body.
        when (response.code()) {
            // A 200 with no body publishes success with a null list.
            200 -> observer?.value = Response.success(response.body()?.result)
            else -> observer?.value = Response.error(
                response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            )
        }
    }
}
