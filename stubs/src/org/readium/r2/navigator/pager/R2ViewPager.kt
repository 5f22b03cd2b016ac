/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the pager of a publication's resources (one R2EpubPageFragment per reading-order item).
 */
package org.readium.r2.navigator.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

open class R2ViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
