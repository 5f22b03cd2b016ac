/*
 * Reports brightness, appearance, font family and font size changes; Parcelable, so it can travel
 * in a Bundle.
 */
package com.elsavik.ui.setting.callback

import android.os.Parcelable

interface ChangeSettingCallBack : Parcelable {
    fun changeBrightness(brightness: Float)
    fun changeAppearance(appearance: Int)
    fun changeFontFamily(position: Int)
    fun changeFontSize(fontStep: Int)
}
