/*
 * Fetches an I Ching reading. It first posts any copy cached in the database to the observer, then
 * requests a fresh one from the API. A successful response is stored under the request's code and
 * posted, and a failure posts an error, so an observer can receive two values per call. mainRepo
 * is field-injected and supplies the token, so it must be set before getIChingById runs.
 */
package com.elsavik.repo.iching

import androidx.lifecycle.MutableLiveData
import com.elsavik.database.MainDataBase
import com.elsavik.di.product.ProductScope
import com.elsavik.model.IChingResult
import com.elsavik.model.Iching
import com.elsavik.model.response.Response
import com.elsavik.network.iching.IChingApi
import com.elsavik.network.iching.IChingBody
import com.elsavik.repo.main.MainRepo
import com.elsavik.utils.ErrorCodes
import retrofit2.Call
import retrofit2.Callback
import javax.inject.Inject

@ProductScope
class IChingRepo @Inject constructor(
    private var mainDataBase: MainDataBase,
    private val iChingApi: IChingApi
) {

    @Inject lateinit var mainRepo: MainRepo

    fun getIChingById(
        iChingBody: IChingBody,
        iChingId: String = "",
        observer: MutableLiveData<com.elsavik.model.response.Response<Iching>>? = null
    ) {
        // A null code is looked up as 0.
        val iChing: Iching? = mainDataBase.iChingDao().getIChingByResultCode(iChingBody.ichingCode ?: 0)

        if (iChing != null && observer != null) {
            observer.value = com.elsavik.model.response.Response.success(iChing)
        }

        iChingApi.getIChingResult(mainRepo.getToken() ?: "", iChingBody)
            .enqueue(object : Callback<IChingResult> {
                override fun onFailure(call: Call<IChingResult>, t: Throwable) {
                    observer?.apply {
                        value = com.elsavik.model.response.Response.error(t.toString())
                    }
                }

                override fun onResponse(call: Call<IChingResult>, response: retrofit2.Response<IChingResult>) {
                    when (response.code()) {
                        200 -> {
                            // save to database;
                            response.body()?.iching?.let {
                                // Stamps the request's code onto the result so the cache lookup
                                // above can find it on the next call.
                                it.resultCode = iChingBody.ichingCode
                                mainDataBase.iChingDao().insert(it)
                            }

                            observer?.apply {
                                // Posts success even when the body holds no reading, in which case
                                // the value is null.
                                value = com.elsavik.model.response.Response.success(response.body()?.iching)
                            }
                        }
                        else -> {
                            val body = response.errorBody()
                            // The raw error body text is converted into a structured error, which
                            // is passed along with the HTTP message.
                            val errorResponse = ErrorCodes.convertErrorResponse(body?.string())
                            observer?.apply {
                                value = com.elsavik.model.response.Response.error(response.message(), errorResponse)
                            }
                        }
                    }
                }
            })
    }
}
