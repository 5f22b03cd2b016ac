/*
 * Stand-in for Anko (not served by any registry), written from the app's calls.
 * Listener setters whose handler runs as a coroutine, by default on the main thread (started at once
 * when the event comes on the main thread). Each call replaces the view's listener.
 */
@file:JvmName("AnkoCoroutinesListeners")

package org.jetbrains.anko.sdk25.coroutines

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.RatingBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

private fun launchHandler(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(context).launch(block = block)
}

fun CompoundButton.onCheckedChange(
    context: CoroutineContext = Dispatchers.Main.immediate,
    handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit
) {
    setOnCheckedChangeListener { buttonView, isChecked -> launchHandler(context) { handler(buttonView, isChecked) } }
}

fun RadioGroup.onCheckedChange(
    context: CoroutineContext = Dispatchers.Main.immediate,
    handler: suspend CoroutineScope.(group: RadioGroup?, checkedId: Int) -> Unit
) {
    setOnCheckedChangeListener { group, checkedId -> launchHandler(context) { handler(group, checkedId) } }
}

fun View.onFocusChange(
    context: CoroutineContext = Dispatchers.Main.immediate,
    handler: suspend CoroutineScope.(v: View?, hasFocus: Boolean) -> Unit
) {
    setOnFocusChangeListener { v, hasFocus -> launchHandler(context) { handler(v, hasFocus) } }
}

fun RatingBar.onRatingBarChange(
    context: CoroutineContext = Dispatchers.Main.immediate,
    handler: suspend CoroutineScope.(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) -> Unit
) {
    setOnRatingBarChangeListener { ratingBar, rating, fromUser -> launchHandler(context) { handler(ratingBar, rating, fromUser) } }
}
