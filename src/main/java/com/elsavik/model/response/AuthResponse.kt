/*
 * Holds an authorization outcome as a status with optional data or message. The four companion
 * factories each fix one status; only authorize fills data, while error and unAuthorize fill only
 * message and loading fills neither.
 */
package com.elsavik.model.response

class AuthResponse<T>(
    var status: Status,
    var data: T? = null,
    var message: String? = null
) {

    companion object {

        fun <T> authorize(data: T): AuthResponse<T> =
            AuthResponse(Status.AUTHORIZE, data, null)

        fun <T> loading(): AuthResponse<T> =
            AuthResponse(Status.LOADING, null, null)

        fun <T> error(message: String?): AuthResponse<T> =
            AuthResponse(Status.ERROR, null, message)

        fun <T> unAuthorize(message: String?): AuthResponse<T> =
            AuthResponse(Status.UN_AUTHORIZE, null, message)
    }

    enum class Status {
        AUTHORIZE,
        LOADING,
        ERROR,
        UN_AUTHORIZE
    }
}
