/*
 * Concrete binding for the format settings layout. A static table assigns each view id a slot,
 * mapBindings fills a 21-element array from the inflated tree using that table, and the private
 * constructor passes the slots to the superclass fields. With no variables or observed fields, the
 * rebind cycle only sets and clears a dirty flag: invalidateAll marks it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavik.R;

public class FragmentEpubFormatSettingBindingImpl extends FragmentEpubFormatSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so each slot comes from a plain view id.
        sIncludes = null;
        // Slots run from 1 to 20, and 0 is kept for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 1);
        // Slot 2 is cast to RadioGroup and becomes rgBackColor, so the key must equal that
        // view's id.
        sViewsWithIds.put(R.id.rg_back_color, 2);
        sViewsWithIds.put(R.id.rb_white, 3);
        sViewsWithIds.put(R.id.rb_egg_shel, 4);
        sViewsWithIds.put(R.id.rb_night_owl, 5);
        sViewsWithIds.put(R.id.text_1, 6);
        sViewsWithIds.put(R.id.text_2, 7);
        sViewsWithIds.put(R.id.text_3, 8);
        sViewsWithIds.put(R.id.barrier_back_color, 9);
        sViewsWithIds.put(R.id.rg_font_family, 10);
        sViewsWithIds.put(R.id.rb_font0, 11);
        sViewsWithIds.put(R.id.rb_font1, 12);
        sViewsWithIds.put(R.id.rb_font2, 13);
        sViewsWithIds.put(R.id.text_4, 14);
        sViewsWithIds.put(R.id.text_5, 15);
        sViewsWithIds.put(R.id.text_6, 16);
        sViewsWithIds.put(R.id.slider_font_size, 17);
        sViewsWithIds.put(R.id.img_brightness_low, 18);
        sViewsWithIds.put(R.id.slider_brightness, 19);
        sViewsWithIds.put(R.id.img_brightness_high, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentEpubFormatSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the largest slot, 20, and any table entry above 20 would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentEpubFormatSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field-name order, not slot order. For example, R.id.rb_egg_shel maps to
        // slot 4, and bindings[4] is passed as the fourth view argument, rbEggShel, while rb_white
        // at slot 3 is passed later as rbWhite.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioGroup) bindings[10]
            , (com.google.android.material.slider.Slider) bindings[19]
            , (com.google.android.material.slider.Slider) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tag drops the marker that mapBindings used. setRootTag then records this
        // binding on the root so that a later bind finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag so that the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment suffices because bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings has run.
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
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to set on the views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
