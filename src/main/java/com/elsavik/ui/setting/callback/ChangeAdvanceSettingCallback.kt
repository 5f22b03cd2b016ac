/*
 * Declares the advanced reading layout changes a settings screen can report: spacing, margin,
 * alignment, scroll mode and publisher default. It is Parcelable, so it can travel in a Bundle.
 */
package com.elsavik.ui.setting.callback

import android.os.Parcelable

import com.elsavik.model.EpubAlignment

interface ChangeAdvanceSettingCallback : Parcelable {
    fun letterSpace(isIncrease: Boolean)
    fun lineSpace(isIncrease: Boolean)
    fun wordSpace(isIncrease: Boolean)
    fun formatAlignment(epubAlignment: EpubAlignment)
    fun scrollMode(isScroll: Boolean)
    fun pageMargin(isIncrease: Boolean)
    fun publisherDefault(isPublisherDefault: Boolean)
}
