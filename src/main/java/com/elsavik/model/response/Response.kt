/*
 * Wraps the outcome of a call as a status plus optional data, message and ErrorResponseModel. The
 * constructor is private, so instances come only from the six companion factories, each of which
 * fixes one status. Among them only success sets data; the error factories leave it null.
 */
package com.elsavik.model.response

import com.elsavik.model.ErrorResponseModel

class Response<T> private constructor(
    var status: Status,
    var data: T? = null,
    var message: String? = null,
    var error: ErrorResponseModel? = null
) {

    companion object {

        /**
         * data is nullable like the field it fills, so a SUCCESS response can still hold null data
         * (a reply with no body) whatever T is.
         */
        fun <T> success(data: T?, message: String? = null): Response<T> =
            Response(Status.SUCCESS, data, message)

        fun <T> loading(): Response<T> =
            Response(Status.LOADING, null, null)

        /**
         * error, errorServer and tokenError differ only in the status they set; each can carry
         * both a text message and an ErrorResponseModel, which defaults to null.
         */
        fun <T> error(message: String?, error: ErrorResponseModel? = null): Response<T> =
            Response(Status.ERROR, null, message, error)

        fun <T> errorServer(message: String?, error: ErrorResponseModel? = null): Response<T> =
            Response(Status.ERROR_SERVER, null, message, error)

        fun <T> tokenError(message: String?, error: ErrorResponseModel? = null): Response<T> =
            Response(Status.ERROR_TOKEN, null, message, error)

        /**
         * Unlike the three factories above, error404 takes no ErrorResponseModel, so its error
         * field is always null.
         */
        fun <T> error404(message: String?): Response<T> =
            Response(Status.ERROR_404, null, message)
    }

    enum class Status {
        SUCCESS,
        LOADING,
        ERROR,
        ERROR_TOKEN,
        ERROR_SERVER,
        NETWORK_ERROR,

        ERROR_404,
        ERROR_400,
        ERROR_500,
        ERROR_401
    }
}
