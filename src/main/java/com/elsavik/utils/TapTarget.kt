package com.elsavik.utils

import android.app.Activity
import android.view.View

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

/**
 * One tap target per (text, view) pair, shown in the order given. Pairs without a view are left
 * out; with none left there is no sequence.
 */
fun createTapTargetView(activity: Activity, vararg tapTargetPairs: Pair<String, View?>): TapTargetSequence? {
    val targets = tapTargetPairs.mapNotNull { (text, view) ->
        view?.let {
            TapTarget.forView(it, text)
                .transparentTarget(true)
                .cancelable(true)
        }
    }
    if (targets.isEmpty()) return null
    return TapTargetSequence(activity)
        .targets(targets)
        .continueOnCancel(true)
}
