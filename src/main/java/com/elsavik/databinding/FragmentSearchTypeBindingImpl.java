/*
 * Builds the binding for fragment_search_type. mapBindings places the root and ten id'd views into
 * an eleven-slot array, and the private constructor casts each slot to its view type and hands it
 * to the superclass. After that, the instance keeps only a dirty-flag word. invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set. No fields are observed, so onFieldChange never causes work. The constructor's invalidateAll
 * queues one pending pass, and that pass only clears the flag.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavik.R;

/**
 * Concrete binding for fragment_search_type. It has no variables and observes no fields, so a
 * binding pass only clears the dirty flags.
 */
public class FragmentSearchTypeBindingImpl extends FragmentSearchTypeBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind, so only plain views are
     * resolved.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, in layout order. Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view1, 1);
        sViewsWithIds.put(R.id.img_button_filter, 2);
        sViewsWithIds.put(R.id.view2, 3);
        sViewsWithIds.put(R.id.recycler_search_result, 4);
        sViewsWithIds.put(R.id.mShimmerViewContainer, 5);
        sViewsWithIds.put(R.id.progress_loading, 6);
        sViewsWithIds.put(R.id.baseline_start, 7);
        sViewsWithIds.put(R.id.baseline_end, 8);
        sViewsWithIds.put(R.id.baseline_bottom, 9);
        sViewsWithIds.put(R.id.baseline_top, 10);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll overwrites it with 0x1 before it
     * can be read, and executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSearchTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the 10 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSearchTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical field order, not slot order. For example,
        // baseline_bottom sits in slot 9 but is passed first, while view1 in slot 1 comes ninth. A
        // view whose type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.material.internal.BaselineLayout) bindings[9]
            , (com.google.android.material.internal.BaselineLayout) bindings[8]
            , (com.google.android.material.internal.BaselineLayout) bindings[7]
            , (com.google.android.material.internal.BaselineLayout) bindings[10]
            , (android.widget.ImageButton) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it calls requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag word is only touched under this instance's lock, so a set here and the clear in
        // executeBindings cannot interleave.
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
