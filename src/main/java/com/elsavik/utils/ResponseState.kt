package com.elsavik.utils

/**
 * The state of a paged or long-running load, as the lists show it.
 */
enum class ResponseState {
    LOADING, DONE, ERROR, SERVER_ERROR, INTERNET_ERROR
}
