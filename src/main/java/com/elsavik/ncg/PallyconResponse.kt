/*
 * Immutable result wrapper holding optional data, an optional message, an error code and a status
 * telling the caller how to treat the outcome. Instances come only from the companion factories,
 * each fixing one status. Covariant T lets a response of a subtype pass where a supertype is
 * expected.
 */
package com.elsavik.ncg

class PallyconResponse<out T> private constructor(
    @get:JvmName("getData") val data: T? = null,
    @get:JvmName("getMessage") val message: String?,
    @get:JvmName("getErrorCode") val errorCode: Int = -1,
    @get:JvmName("getStatus") val status: PallyconStatus
) {

    enum class PallyconStatus {
        SUCCESS,
        ERROR_REFRESH,
        ERROR_IGNORE,
        ERROR_HANDEL,
        ERROR_DEFAULT
    }

    companion object {
        /**
         * errorCode stays at -1 here, so check status, not the code, to detect success.
         */
        fun <T> success(data: T? = null, message: String? = null) = PallyconResponse(data, message, status = PallyconStatus.SUCCESS)
        fun <T> defaultError(data: T? = null, message: String? = null, errorCode: Int = -1) = PallyconResponse(data, message, errorCode, PallyconStatus.ERROR_DEFAULT)
        fun <T> refreshError(data: T? = null, message: String? = null, errorCode: Int = -1) = PallyconResponse(data, message, errorCode, PallyconStatus.ERROR_REFRESH)
        fun <T> ignoreError(data: T? = null, message: String? = null, errorCode: Int = -1) = PallyconResponse(data, message, errorCode, PallyconStatus.ERROR_IGNORE)
        fun <T> handelError(data: T? = null, message: String? = null, errorCode: Int = -1) = PallyconResponse(data, message, errorCode, PallyconStatus.ERROR_HANDEL)
    }

}
