/*
 * Applies a chosen quality level on the fragment, then replaces the quality icon with the drawable
 * the view model returns.
 */
package com.elsavik.ui.product.fragment

class QualityChanger(private val fragment: AudioBookFragment) : (Int) -> Unit {
    override fun invoke(quality: Int) {
        fragment.changeQualityRate(quality)
        fragment.imgQuality?.setImageDrawable(
            fragment.productViewModel.getQualityDrawable(fragment.requireContext())
        )
    }
}
