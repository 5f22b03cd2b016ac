package com.elsavik.utils

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.android.support.DaggerAppCompatDialogFragment

/**
 * A bottom sheet whose members dagger-android injects when it attaches, as DaggerFragment does for
 * fragments. It is a DaggerAppCompatDialogFragment (the generated injectors of its subclasses set
 * that class's injector first) whose dialog is a BottomSheetDialog, which is all that
 * BottomSheetDialogFragment adds to AppCompatDialogFragment.
 */
open class DaggerBottomSheetDialogFragment : DaggerAppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }
}
