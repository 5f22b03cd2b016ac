/*
 * Holds the server's numeric error codes and helpers built on them. convertErrorResponse parses a
 * JSON error body with Gson. needToRegenerateToken uses that parse to decide whether any returned
 * code calls for a new token. GET_ERROR_MESSAGE maps a code to a string resource, and only one
 * code gets its own text.
 */
package com.elsavik.utils

import android.content.Context
import com.google.gson.Gson
import com.elsavik.R
import com.elsavik.model.ErrorResponseModel

class ErrorCodes {
    companion object {
        /**
         * The codes run without gaps from 1001 to 1031 and are matched against the code field of
         * the parsed result messages.
         */
        const val ERROR_INTERNAL = 1001

        const val ERROR_NOT_FOUND = 1002

        const val ERROR_INVALID_INPUT = 1003

        const val ERROR_FORBIDDEN = 1004

        const val ERROR_INCOMPATIBLE_CUSTOMER_INFORMATION = 1005

        const val ERROR_FORBIDDEN_GUEST_CUSTOMER = 1006

        const val ERROR_NOT_ACTIVE = 1007

        const val ERROR_LOGIN = 1008

        const val ERROR_EXIST_ALREADY = 1009

        const val ERROR_DELETED = 1010

        const val ERROR_NOT_REGISTERED = 1011

        const val ERROR_CUSTOMER_LOCKED_OUT = 1012

        const val ERROR_REQUIRES_TWO_FACTOR = 1013

        const val ERROR_WRONG_PASSWORD = 1014

        const val ERROR_DISABLED = 1015

        const val ERROR_INVALID_DIGIT_CODE = 1016

        const val ERROR_EXPIRED = 1017

        const val ERROR_EMAIL_MUST_BE_UNIQUE = 1018

        const val ERROR_GENERAL_REGISTRATION = 1019

        const val ERROR_API_LOGGING = 1020

        const val ERROR_UN_AUTHORIZED = 1021

        const val ERROR_DATABASE = 1022

        const val ERROR_IP_IS_BLOCKED = 1023

        const val ERROR_DEVICE_LOCKED_OUT = 1024

        const val ERROR_INVALID_RESPONSE_MODEL = 1025

        const val ERROR_OUT_OF_MAX_DEVICE = 1026

        const val ERROR_EXPIRED_TOKEN = 1027

        const val ERROR_EMAIL_NOT_CONFIRMED = 1028

        const val ERROR_CONFORMED_ALREADY = 1029

        const val ERROR_CUSTOMER_NOT_FOUND = 1030

        const val ERROR_WRONG_TOKEN_REQUEST_TYPE = 1031

        /**
         * Returns the guest-customer text for 1006 and the generic auth error text for every other
         * value, including codes not listed here.
         */
        fun GET_ERROR_MESSAGE(context: Context, errorCode: Int): String {
            return when (errorCode) {
                ERROR_FORBIDDEN_GUEST_CUSTOMER -> {
                    context.getString(MESSAGE_ERROR_FORBIDDEN_GUEST_CUSTOMER)
                }
                else -> {
                    context.getString(R.string.error_auth_error)
                }

            }

        }

        /**
         * Returns null when Gson throws on malformed input. Gson also returns null for a null
         * string, so callers get null in both cases.
         */
        fun convertErrorResponse(response: String?): ErrorResponseModel? {
            return try {
                val gson = Gson()
                gson.fromJson(
                    response, ErrorResponseModel::class.java
                )
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Returns true as soon as any result message carries one of the twelve codes below. For
         * codes [1014, 1027], 1014 is skipped and 1027 returns true; [1014] alone gives false.
         */
        fun needToRegenerateToken(error: String?): Boolean {
            val responseModel = convertErrorResponse(error)
            // A body that fails to parse, or that has no resultMessages, means no regeneration.
            val resultMessages = responseModel?.resultMessages ?: return false
            for (message in resultMessages) {
                val code: Int = message.code
                if (code == ERROR_UN_AUTHORIZED
                    || code == ERROR_API_LOGGING
                    || code == ERROR_DATABASE
                    || code == ERROR_IP_IS_BLOCKED
                    || code == ERROR_DEVICE_LOCKED_OUT
                    || code == ERROR_INVALID_RESPONSE_MODEL
                    || code == ERROR_OUT_OF_MAX_DEVICE
                    || code == ERROR_EXPIRED_TOKEN
                    || code == ERROR_FORBIDDEN
                    || code == ERROR_EXPIRED
                    || code == ERROR_CUSTOMER_NOT_FOUND
                    || code == ERROR_WRONG_TOKEN_REQUEST_TYPE
                ) {
                    return true
                }
            }
            // An empty resultMessages list also reaches this line and gives false.
            return false
        }

        private val MESSAGE_ERROR_NOT_ACTIVE = R.string.error_1007
        private val MESSAGE_ERROR_INTERNAL = R.string.error_1001
        private val MESSAGE_ERROR_NOT_FOUND = R.string.error_1002
        private val MESSAGE_ERROR_INVALID_INPUT = R.string.error_1003
        private val MESSAGE_ERROR_FORBIDDEN = R.string.error_1004
        private val MESSAGE_ERROR_INCOMPATIBLE_CUSTOMER_INFORMATION =
            R.string.error_1005
        /**
         * The one resource that GET_ERROR_MESSAGE reads for its code-specific case.
         */
        private val MESSAGE_ERROR_FORBIDDEN_GUEST_CUSTOMER =
            R.string.error_1006
        private val MESSAGE_ERROR_LOGIN = R.string.error_1008
        private val MESSAGE_ERROR_EXIST_ALREADY = R.string.error_1009
        private val MESSAGE_ERROR_DELETED = R.string.error_1010
        private val MESSAGE_ERROR_NOT_REGISTERED = R.string.error_1011
        private val MESSAGE_ERROR_CUSTOMER_LOCKED_OUT =
            R.string.error_1012
        private val MESSAGE_ERROR_REQUIRES_TWO_FACTOR =
            R.string.error_1013
        private val MESSAGE_ERROR_WRONG_PASSWORD = R.string.error_1014
        private val MESSAGE_ERROR_DISABLED = R.string.error_1015
        private val MESSAGE_ERROR_INVALID_DIGIT_CODE =
            R.string.error_1016
        private val MESSAGE_ERROR_EXPIRED = R.string.error_1017
    }
}
