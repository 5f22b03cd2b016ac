/*
 * Writes the one-based page label from shared counters when paged mode is on and the fragment is
 * attached; exactPageNumber 0 with 120 pages shows page 1.
 */
package com.elsavik.ui.product.fragment.epub

import com.elsavik.R
import kotlin.jvm.internal.Ref

class FindPageSetText (private val fragment: EpubFragment, private val allPages: Ref.IntRef, private val exactPageNumber: Ref.IntRef) : Function0<Unit> {

    override fun invoke() {
        if (!fragment.settingViewModel.getScrollMode() && fragment.isAdded) {
            fragment.binding?.textPageNumber?.text =
                if (allPages.element > 0)
                    "${exactPageNumber.element + 1} ${fragment.getString(R.string.from)} ${allPages.element}"
                else {
                    // With no page total yet, it asks the fragment to compute pages and blanks the
                    // label.
                    fragment.findPage()
                    ""
                }
        }
    }
}
