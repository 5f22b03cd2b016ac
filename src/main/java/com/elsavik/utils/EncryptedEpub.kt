/*
 * Holds one process-wide mutable flag, which is false until some caller sets it.
 */
package com.elsavik.utils

object EncryptedEpub {
    var encrypted :Boolean = false;
}
