/*
 * A no-argument callback singleton whose invocation has no effect.
 */
package com.elsavik.ui.product.fragment.epub

object ViewCreatedNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
