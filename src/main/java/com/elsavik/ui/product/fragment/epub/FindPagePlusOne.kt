/*
 * Increments the page counter label in paged mode, so "5 از 120" becomes "6 از 120"; text without
 * exactly one separator clears the label.
 */
package com.elsavik.ui.product.fragment.epub

class FindPagePlusOne (private val fragment: EpubFragment) : Function0<Unit> {

    override fun invoke() {
        if (!fragment.settingViewModel.getScrollMode()) {
            val text = fragment.binding?.textPageNumber?.text
            val array = text.toString().split(" از ")
            fragment.binding?.textPageNumber?.text =
                if (array.size == 2)
                    "${array[0].toInt() + 1} از ${array[1]}"
                else
                    ""
        }
    }
}
