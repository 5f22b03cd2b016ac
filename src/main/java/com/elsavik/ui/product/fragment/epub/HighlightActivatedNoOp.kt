/*
 * A no-argument callback whose invocation has no effect.
 */
package com.elsavik.ui.product.fragment.epub

object HighlightActivatedNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
