/*
 * Carries the nullable autocomplete query through a Bundle: toBundle writes it under the "query"
 * key and fromBundle rebuilds the instance from that key.
 */
package com.elsavik.ui.search.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class AutoCompleteFragmentArgs(val query: String? = "") : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("query", this@AutoCompleteFragmentArgs.query)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutoCompleteFragmentArgs {
            bundle.classLoader = AutoCompleteFragmentArgs::class.java.classLoader
            // A missing key falls back to the empty-string default, while a key stored with a null
            // value yields null, so the two cases stay distinct.
            return AutoCompleteFragmentArgs(
                query = if (bundle.containsKey("query")) bundle.getString("query") else ""
            )
        }
    }
}
