/*
 * Defines a Dialog subclass whose constructor always applies the R.style.DialogStyle theme.
 */
package com.elsavik.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.elsavik.R

class BlurDialog(context: Context) : Dialog(context, R.style.DialogStyle) {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
