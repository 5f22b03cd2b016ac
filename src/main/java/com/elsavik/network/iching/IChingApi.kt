/*
 * Declares one Retrofit POST that sends an IChingBody with the caller's Authorization token and
 * returns an unstarted Call parsed into IChingResult.
 */
package com.elsavik.network.iching

import com.elsavik.model.IChingResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface IChingApi {
    @POST("/MobileApi/Iching/GetIchingResult")
    fun getIChingResult(@Header("Authorization") token: String,
                        @Body iChingBody: IChingBody):
            Call<IChingResult>
}
