/*
 * Common base that gives each media opener a single tryToOpen entry point.
 */
package com.elsavik.ncg

import com.elsavik.model.Library

abstract class OpenHandler() {
    abstract fun tryToOpen(product: Library)
}
