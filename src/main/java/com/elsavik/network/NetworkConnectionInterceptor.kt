/*
 * OkHttp interceptor that stops any request while the device has no connected active network,
 * throwing NoConnectivityException; otherwise the request goes on unchanged.
 */
package com.elsavik.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(private val mContext: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // An IOException subclass reaches callers like any other I/O failure.
        if (!isConnected) {
            throw NoConnectivityException()
        }
        // Rebuilds an identical request; nothing is added.
        val builder = chain.request().newBuilder()
        return chain.proceed(builder.build())
    }

    /**
     * A getter, so connectivity is re-read on every request rather than cached.
     */
    private val isConnected: Boolean
        get() {
            val connectivityManager =
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network counts as disconnected.
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            return (activeNetwork != null && activeNetwork.isConnected)
        }
}
