/*
 * Declares one Retrofit POST that sends a BaseBody without an Authorization header and parses the
 * reply as Token.
 */
package com.elsavik.network.main

import com.elsavik.model.Token
import com.elsavik.network.BaseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LogApi {
    @POST("/MobileApi/Logger/LogProductStatus")
    fun getGuestToken(@Body baseBody: BaseBody):
            Call<Token>
}
