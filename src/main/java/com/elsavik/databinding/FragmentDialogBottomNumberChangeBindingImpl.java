/*
 * Builds the concrete binding for fragment_dialog_bottom_number_change. The public constructor has
 * mapBindings fill nine slots from the inflated tree in one pass. The private constructor casts
 * the slots into the base class's eight view fields and keeps the root ConstraintLayout itself. A
 * single dirty-flag word, accessed under the instance lock in each method, starts dirty and is
 * cleared by each binding pass.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavik.R;

/**
 * Concrete binding for fragment_dialog_bottom_number_change. It has no variables and observes no
 * fields, so a binding pass only clears the dirty flags.
 */
public class FragmentDialogBottomNumberChangeBindingImpl extends FragmentDialogBottomNumberChangeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, in layout order. Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers must stay in step with the indexes the private constructor casts:
        // text_change_number at 3 and edit_number at 5 land in textChangeNumber and editNumber.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.image_button_close, 2);
        sViewsWithIds.put(R.id.text_change_number, 3);
        sViewsWithIds.put(R.id.text_input_number, 4);
        sViewsWithIds.put(R.id.edit_number, 5);
        sViewsWithIds.put(R.id.button_submit, 6);
        sViewsWithIds.put(R.id.baseline_start, 7);
        sViewsWithIds.put(R.id.baseline_end, 8);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDialogBottomNumberChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus the 8 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDialogBottomNumberChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the base class's alphabetical field order, so the casts read slots 8,
        // 7, 6, 5, 2, 3, 4, 1 rather than counting up.
        super(bindingComponent, root, 0
            , (com.google.android.material.internal.BaselineLayout) bindings[8]
            , (com.google.android.material.internal.BaselineLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty flag set and schedules the first binding pass, in which executeBindings
        // only clears the flag.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for every id, though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
