/*
 * Wraps an inflated fragment_filter_bottom_sheet view tree: the public constructor has mapBindings
 * fill a four-slot array from sViewsWithIds, and the private one passes slots 3, 1 and 2 to the
 * base class as btnShowResult, chgFilters and vpFilterItems, then tags the root and marks the
 * binding dirty. mDirtyFlags, read and written under this object's lock, is the only state:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavik.R;

/**
 * Concrete binding for fragment_filter_bottom_sheet. It has no variables and observes no fields,
 * so a binding pass only clears the dirty flags.
 */
public class FragmentFilterBottomSheetBindingImpl extends FragmentFilterBottomSheetBinding {

    /**
     * Null because no included binding layouts need their own slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, in layout order. Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chg_filters, 1);
        sViewsWithIds.put(R.id.vp_filter_items, 2);
        sViewsWithIds.put(R.id.btn_show_result, 3);
    }
    /**
     * Starts at -1L, with every bit set, so hasPendingBindings is true even before the
     * constructor's invalidateAll lowers it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFilterBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the 3 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFilterBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. Each slot is cast to its view type, so a view
        // whose type changes in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Taken under the same lock as invalidateAll and hasPendingBindings, so a check never
            // reads a half-written long and a finished pass leaves nothing pending.
            mDirtyFlags = 0;
        }
    }
}
