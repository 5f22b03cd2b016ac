/*
 * Callback through which a caller is handed a Response.Status to act on.
 */
package com.elsavik.error

import com.elsavik.model.response.Response

interface ErrorCallback {
    fun errorResponse(errorStatus: Response.Status)
}
