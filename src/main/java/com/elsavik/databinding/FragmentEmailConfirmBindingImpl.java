/*
 * Finds the views of fragment_email_confirm and hands them to the abstract binding's constructor.
 * A static table maps each view id to a slot in an array that mapBindings fills by walking the
 * root view, and the private constructor casts each slot to its field type. A single dirty-flag
 * word, guarded by this object's lock, records whether a rebind is pending. executeBindings only
 * clears that word and sets no view properties.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavik.R;

public class FragmentEmailConfirmBindingImpl extends FragmentEmailConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array. Slot 0 is kept for the root view,
     * so these ids use slots 1 to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 1);
        sViewsWithIds.put(R.id.speedViewBattery, 2);
        sViewsWithIds.put(R.id.image_logo, 3);
        sViewsWithIds.put(R.id.text_enter_digit_number, 4);
        sViewsWithIds.put(R.id.text_change_number, 5);
        // For example, edit_digit_1 maps to 6, so mapBindings puts that EditText in bindings[6],
        // and the constructor passes it on as editDigit1.
        sViewsWithIds.put(R.id.edit_digit_1, 6);
        sViewsWithIds.put(R.id.edit_digit_2, 7);
        sViewsWithIds.put(R.id.edit_digit_3, 8);
        sViewsWithIds.put(R.id.edit_digit_4, 9);
        sViewsWithIds.put(R.id.text_resend_the_code_time, 10);
        sViewsWithIds.put(R.id.button_confirm_code, 11);
        sViewsWithIds.put(R.id.baseline_start, 12);
        sViewsWithIds.put(R.id.baseline_end, 13);
        sViewsWithIds.put(R.id.baseline_bottom, 14);
        sViewsWithIds.put(R.id.baseline_top, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentEmailConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 16: the 15 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEmailConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.internal.BaselineLayout) bindings[14]
            , (com.google.android.material.internal.BaselineLayout) bindings[13]
            , (com.google.android.material.internal.BaselineLayout) bindings[12]
            , (com.google.android.material.internal.BaselineLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // The cast throws at run time if the layout's root view is not a NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's tag and records this binding on the root view. invalidateAll runs
        // last, after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and reports true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
