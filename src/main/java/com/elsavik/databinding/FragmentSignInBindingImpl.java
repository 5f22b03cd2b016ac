/*
 * Builds the sign-in binding over an inflated view tree and tracks whether a binding pass is
 * pending. The public constructor has mapBindings collect the root and each view listed in
 * sViewsWithIds into a 12-slot array. The private constructor casts each slot to its field type,
 * hands the slots to the superclass in its parameter order, tags the root and calls invalidateAll.
 * mDirtyFlags, read and written while synchronized on this, is the only mutable state besides the
 * view model: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavik.R;

/**
 * Concrete binding for fragment_sign_in. It has one variable that no expression reads, so a
 * binding pass only clears the dirty flags.
 */
public class FragmentSignInBindingImpl extends FragmentSignInBinding {

    /**
     * Null because no included layout is bound through this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, in layout order. Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.text_input_email, 2);
        sViewsWithIds.put(R.id.edit_email, 3);
        sViewsWithIds.put(R.id.text_input_password, 4);
        sViewsWithIds.put(R.id.edit_password, 5);
        sViewsWithIds.put(R.id.text_forget_password, 6);
        sViewsWithIds.put(R.id.button_login, 7);
        sViewsWithIds.put(R.id.button_google_sign_in, 8);
        sViewsWithIds.put(R.id.text_register, 9);
        sViewsWithIds.put(R.id.text_version, 10);
        sViewsWithIds.put(R.id.progress_loading, 11);
    }
    /**
     * Nonzero means a pass is pending; the -1 start value lasts only until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 plus the 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. Each cast takes the slot of the matching id; for
        // example, buttonGoogleSignIn is bindings[8] because R.id.button_google_sign_in maps to 8.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root, which must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so that later lookups from the view find
        // it.
        setRootTag(root);
        // Marks the first pass as pending before the binding is handed out.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass; requestRebind then asks the base class
                // to run executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use when they
            // write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted. For example, setVariable(2, vm) stores vm through setUser and
        // returns true, while any other id returns false and stores nothing. A value of the wrong
        // type makes the cast throw.
        if (2 == variableId) {
            setUser((com.elsavik.viewmodel.user.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.elsavik.viewmodel.user.UserViewModel User) {
        // The layout binds no expression to it, so storing the value is all there is to do.
        this.mUser = User;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression is evaluated, so the pass only marks the binding clean, and
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
