package com.elsavik.utils

/**
 * Process-wide flag shared by every caller. It stays false until something sets it.
 */
object Encreptedepub {
    var encrept :Boolean = false;
}
