/*
 * A no-argument callback that does nothing, which HighlightRectReceiver passes to
 * showHighlightPopup.
 */
package com.elsavik.ui.product.fragment.epub

object HighlightPopupNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
