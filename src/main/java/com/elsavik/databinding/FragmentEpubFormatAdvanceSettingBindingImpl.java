/*
 * Concrete binding for the advanced format settings layout. A static table maps each view id to a
 * slot, mapBindings walks the inflated tree once and fills a 22-element array according to that
 * table, and the private constructor passes the slots to the superclass fields. The binding holds
 * no variables or observed fields, so its rebind cycle only tracks a dirty flag: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavik.R;

public class FragmentEpubFormatAdvanceSettingBindingImpl extends FragmentEpubFormatAdvanceSettingBinding  {

    /**
     * There are no included layouts, so every slot is filled from a plain view id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array that mapBindings fills. Slot 0 is kept for the
        // root view, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 1);
        sViewsWithIds.put(R.id.switch_subscription_type, 2);
        sViewsWithIds.put(R.id.text_publisher_default, 3);
        sViewsWithIds.put(R.id.rg_justify, 4);
        sViewsWithIds.put(R.id.rb_alignment_right, 5);
        sViewsWithIds.put(R.id.rb_alignment_center, 6);
        sViewsWithIds.put(R.id.rb_alignment_left, 7);
        sViewsWithIds.put(R.id.bl_left, 8);
        sViewsWithIds.put(R.id.bl_right, 9);
        sViewsWithIds.put(R.id.img_alignment_left, 10);
        sViewsWithIds.put(R.id.img_alignment_center, 11);
        sViewsWithIds.put(R.id.img_alignment_right, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.img_button_inc_word_space, 14);
        sViewsWithIds.put(R.id.img_button_dec_word_space, 15);
        sViewsWithIds.put(R.id.img_button_inc_letter_space, 16);
        sViewsWithIds.put(R.id.img_button_dec_letter_space, 17);
        sViewsWithIds.put(R.id.img_button_inc_line_space, 18);
        sViewsWithIds.put(R.id.img_button_dec_line_space, 19);
        sViewsWithIds.put(R.id.img_button_inc_page_margin, 20);
        sViewsWithIds.put(R.id.img_button_dec_page_margin, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentEpubFormatAdvanceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one more than the largest slot, 21. A table entry above 21 would fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentEpubFormatAdvanceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot from the id table, not from its argument position. For example,
        // R.id.img_alignment_center maps to 11, and bindings[11] is passed as the third view
        // argument, which is imgAlignmentCenter, even though img_alignment_left sits earlier in
        // the table at slot 10.
        super(bindingComponent, root, 0
            , (com.google.android.material.internal.BaselineLayout) bindings[8]
            , (com.google.android.material.internal.BaselineLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings used. setRootTag then
        // records this binding on the root so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the flag set so that the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0 is the only flag this binding uses.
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to push into the views. Clearing the flag under the lock ends
            // the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
