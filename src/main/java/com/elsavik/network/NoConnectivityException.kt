/*
 * IOException that always reports one fixed message text.
 */
package com.elsavik.network

import java.io.IOException

class NoConnectivityException : IOException() {

    override val message: String
        get() {
            return "از اتصال دستگاه خود به اینترنت مطمئن شوید"
        }
}
