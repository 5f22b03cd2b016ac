/*
 * Concrete binding for fragment_all_reviews. It finds the layout's views once and exposes them
 * through the parent's fields, and it has no data variables to bind. sViewsWithIds maps each view
 * id to a slot in the array that mapBindings fills, and the private constructor casts each slot to
 * its field. The dirty-flag methods keep the ViewDataBinding contract: invalidateAll marks work as
 * pending and requests a rebind, and executeBindings clears the mark without touching any view.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavik.R;

public class FragmentAllReviewsBindingImpl extends FragmentAllReviewsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cnl_toolbar, 1);
        sViewsWithIds.put(R.id.img_button_back, 2);
        sViewsWithIds.put(R.id.text_view, 3);
        sViewsWithIds.put(R.id.text_your_review, 4);
        sViewsWithIds.put(R.id.gp_product, 5);
        sViewsWithIds.put(R.id.view_image_back, 6);
        sViewsWithIds.put(R.id.img_product, 7);
        sViewsWithIds.put(R.id.text_product_name, 8);
        sViewsWithIds.put(R.id.text_rate, 9);
        sViewsWithIds.put(R.id.text_rate_count, 10);
        sViewsWithIds.put(R.id.br_product, 11);
        sViewsWithIds.put(R.id.view_divide, 12);
        sViewsWithIds.put(R.id.rv_all_reviews, 13);
        sViewsWithIds.put(R.id.gp_server_error, 14);
        sViewsWithIds.put(R.id.view_server_error, 15);
        sViewsWithIds.put(R.id.text_error, 16);
        sViewsWithIds.put(R.id.button_action, 17);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings. Each method that reads or writes it holds this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAllReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 18 slots, one more than the highest slot number 17, so that index 0 can hold
        // the root ConstraintLayout. For example, R.id.rv_all_reviews maps to 13, so bindings[13]
        // becomes rvAllReviews below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAllReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then links the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings only tests for non-zero, so this single bit is enough to
                // report pending work until executeBindings resets it.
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
        // The constructor passes a local field count of 0, so nothing is observed and no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags. No view is updated because no data is bound in this layout.
            mDirtyFlags = 0;
        }
    }
}
