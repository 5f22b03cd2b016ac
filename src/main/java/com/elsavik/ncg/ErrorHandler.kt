/*
 * Turns a nullable integer error code into a PallyconResponse by matching it against groups of
 * private constants, where each group leads to a different PallyconResponse factory: handelError,
 * ignoreError, refreshError or defaultError. Every call passes null as the first argument and an
 * error code as the second. The class keeps no state, and all of the work is one when expression
 * in the companion. @JvmStatic lets Java callers reach handelError as a static method on
 * ErrorHandler.
 */
package com.elsavik.ncg

import kotlin.jvm.JvmStatic

class ErrorHandler {

    companion object {
        /**
         * These codes are private, so they matter only through the branches of handelError below,
         * and their declaration order plays no part. If two constants ever shared a value across
         * branches, when would take the first branch that matches.
         */
        private const val ERROR_SERVER_STOPPED = 1004
        private const val ERROR_SITE_IR = 1003
        private const val ERROR_TRIAL_PLAN_LIMIT = 1002
        private const val ERROR_TRIAL_PLAN_PERIOD_ENDED = 1005
        private const val ERROR_USE_CLIENT = 1007
        private const val ERROR_FAILED_TO_DECRYPT_SITE_KEY = 1006
        private const val ERROR_FAILED_TO_WRITE_LICENCE = 2701
        private const val ERROR_FAILED_TO_WRITE_UNSUCCESSFUL_LICENCE = 2702
        private const val ERROR_FAILED_DB_CONNECTION = 2001
        private const val ERROR_FAILED_USAGE_INFO = 7002
        private const val ERROR_FAILED_DECRYPT_KEY = 7006
        private const val ERROR_FIND_PACKAGE_INFO = 7001
        private const val ERROR_TOKEN_EXPIRED = 7011
        private const val ERROR_DOES_NOT_MATCH_WITH_TOKEN_CID = 7012
        private const val ERROR_NOT_NCG = 7021
        private const val ERROR_NONCE_VALUE = 8004
        private const val ERROR_SAVE_TOKEN_USE_HISTORY = 7017
        private const val ERROR_INVALID_WIDEVINE = 7107
        private const val ERROR_INVALID_TOKEN = 7016
        private const val ERROR_HASH_VALUE = 7019
        private const val ERROR_DRM_TYPE_TOKEN = 7018
        private const val ERROR_FIND_TOKEN_DATA = 7010
        private const val ERROR_INVALID_JSON_DATA_IN_TOKEN = 7013
        private const val ERROR_SITE_ID_WIDEVINE = 7104
        private const val ERROR_WIDEVINE_SERVER_CERTIFICATE = 7113
        private const val ERROR_WIDEVINE_CLIENT = 7209
        private const val ERROR_PLAY_READY = 7206
        private const val ERROR_PARSE_PLAY_READY_REQUEST_DATA = 7205
        private const val ERROR_CREATE_REQUEST_DATA = 7203
        private const val ERROR_COMMUNICATE_WITH_PLAY_READY = 7202
        private const val ERROR_CREATE_PLAY_READY_LICENCE = 7201
        private const val ERROR_READ_REQUEST_DATA_PLAY_READY_LICENCE = 7204
        private const val ERROR_WIDEVINE_PROXY_RESPONSE_PARSING = 7111
        private const val ERROR_WIDEVINE_PROXY_RESPONSE_PSSH_DATA= 7112
        private const val ERROR_DRM_DEVICE_CERTIFICATE = 7110
        private const val ERROR_CREATE_WIDEVINE_REQUEST_DATA = 7101
        private const val ERROR_CREATE_WIDEVINE = 7102
        private const val ERROR_WIDEVINE_DEVICE_ID = 7105
        private const val ERROR_COMMUNICATE_WITH_WIDEVINE_SERVER = 7103
        private const val ERROR_WIDEVINE_SERVICE_CERT = 7106
        private const val ERROR_PRIVATE_KEY_FAIR_PLAY = 7302
        private const val ERROR_SITE_ID_FAIR_PLAY = 7301
        private const val ERROR_FAIR_PLAY_STREAM_DEVICE_ID = 7306
        private const val ERROR_DECRYPT_SPC_WITH_RSA = 7316
        private const val ERROR_CREATE_FAIR_PLAY_STREAM = 7304
        private const val ERROR_FAIR_PLAY_SPC = 7305
        private const val ERROR_FAIR_PLAY_STREAM = 7300
        private const val ERROR_PARSE_TOKEN = 7009
        private const val ERROR_PARSE_CUSTOM_DATA = 7007
        private const val ERROR_MISSING_REQUEST_PARAMETER = 9001
        private const val ERROR_CUSTOM = 8002
        private const val ERROR_INVALID_XML_DATA = 8006
        private const val ERROR_DEVICE_REVOKE_PERMANENTLY = 7115
        private const val ERROR_INVALID_DATETIME_FORMAT = 8708
        private const val ERROR_INVALID_URL = 8705
        private const val ERROR_UNSUPPORTED_MODE = 9999
        private const val ERROR_START_PLAY_BACK = 8710
        private const val ERROR_PLAYBACK_PERIOD = 8711
        private const val ERROR_INVALID_DATETIME = 8707
        private const val ERROR_PLAYBACK_START_END = 8709
        private const val ERROR_INVALID_FAIR_PLAY = 7303
        private const val ERROR_FAIR_PLAY_ASSET_ID = 7308
        private const val ERROR_FAIR_PLAY_SPC_DATA = 7317
        private const val ERROR_FPS_SERVER = 7315
        private const val ERROR_CHROME = 7207
        private const val ERROR_CHROMIUM = 7208
        private const val ERROR_FAILED_DECRYPT_DATA = 8706
        private const val ERROR_DECRYPT_PALLYCON_CUSTOM_DATA = 7008
        private const val ERROR_FAILED_ACCESS_CONTENT = 8701
        private const val ERROR_INVALID_CGMS_A = 8715
        private const val ERROR_INVALID_HDCP = 8712
        private const val ERROR_INVALID_APS = 8716

        /**
         * @param errorCode This value is an numeric value and used for detect that the handle
         * codes coming from the PallyCon library as "error" If the value is not be in the
         * error PallyCon codes list then the default status is "-1"
         */
        @JvmStatic
        fun handelError(errorCode: Int?): PallyconResponse<*> {
            // Each branch compares errorCode with its listed constants by equality and returns at
            // once, so the first matching group decides the result. A null errorCode equals none
            // of the constants and lands in else, as does any number not named in a branch; for
            // example 8705 is declared as ERROR_INVALID_URL but appears in no branch, so it yields
            // defaultError with -1.
            when (errorCode) {
                // These eighteen codes are passed with their own value to
                // PallyconResponse.handelError; for example 1002 (ERROR_TRIAL_PLAN_LIMIT) gives
                // handelError(null, 1002).
                ERROR_TRIAL_PLAN_LIMIT,
                ERROR_SITE_IR,
                ERROR_SERVER_STOPPED,
                ERROR_TRIAL_PLAN_PERIOD_ENDED,
                ERROR_FAILED_TO_DECRYPT_SITE_KEY,
                ERROR_USE_CLIENT,
                ERROR_FAILED_DB_CONNECTION,
                ERROR_FAILED_TO_WRITE_LICENCE,
                ERROR_FAILED_TO_WRITE_UNSUCCESSFUL_LICENCE,
                ERROR_FIND_PACKAGE_INFO,
                ERROR_FAILED_USAGE_INFO,
                ERROR_FAILED_DECRYPT_KEY,
                ERROR_PARSE_CUSTOM_DATA,
                ERROR_DECRYPT_PALLYCON_CUSTOM_DATA,
                ERROR_CREATE_WIDEVINE_REQUEST_DATA,
                ERROR_HASH_VALUE,
                ERROR_NOT_NCG,
                ERROR_CREATE_WIDEVINE-> return PallyconResponse.handelError(
                    null,
                    errorCode = errorCode
                )
                // These eleven codes go to PallyconResponse.ignoreError with their value kept; for
                // example 7207 (ERROR_CHROME) gives ignoreError(null, 7207).
                ERROR_CHROME,
                ERROR_SITE_ID_WIDEVINE,
                ERROR_WIDEVINE_DEVICE_ID,
                ERROR_WIDEVINE_SERVICE_CERT,
                ERROR_DRM_DEVICE_CERTIFICATE,
                ERROR_WIDEVINE_PROXY_RESPONSE_PARSING,
                ERROR_WIDEVINE_PROXY_RESPONSE_PSSH_DATA,
                ERROR_WIDEVINE_SERVER_CERTIFICATE,
                ERROR_DEVICE_REVOKE_PERMANENTLY,
                ERROR_CREATE_PLAY_READY_LICENCE,
                ERROR_COMMUNICATE_WITH_PLAY_READY-> return PallyconResponse.ignoreError(
                    null,
                    errorCode = errorCode
                )
                // These nine codes, mostly token codes plus ERROR_INVALID_WIDEVINE, go to
                // PallyconResponse.refreshError with their value kept; 7011 (ERROR_TOKEN_EXPIRED)
                // gives refreshError(null, 7011).
                ERROR_TOKEN_EXPIRED,
                ERROR_PARSE_TOKEN,
                ERROR_INVALID_TOKEN,
                ERROR_DRM_TYPE_TOKEN,
                ERROR_INVALID_JSON_DATA_IN_TOKEN,
                ERROR_FIND_TOKEN_DATA,
                ERROR_INVALID_WIDEVINE,
                ERROR_SAVE_TOKEN_USE_HISTORY,
                ERROR_DOES_NOT_MATCH_WITH_TOKEN_CID-> return PallyconResponse.refreshError(
                    null,
                    errorCode = errorCode
                )

                // This branch and else both call defaultError, but only this branch keeps the real
                // code. For example, 8002 gives defaultError(null, 8002), while an unlisted 1234
                // or a null input gives defaultError(null, -1), so -1 marks a code that no branch
                // names.
                ERROR_CUSTOM,
                ERROR_COMMUNICATE_WITH_WIDEVINE_SERVER-> return PallyconResponse.defaultError(
                    null,
                    errorCode = errorCode
                )

                else -> return PallyconResponse.defaultError(
                    null,
                    errorCode = -1
                )
            }
        }
    }
}
