/*
 * Locates the views of fragment_epub and passes them, cast to their field types, to the abstract
 * binding's constructor. A static table maps each view id to a slot in the array that mapBindings
 * fills by walking the root. Slot 0 is the root ConstraintLayout, which becomes the constraint
 * field instead of a private field. Rebind state is one flag word read and written under this
 * object's lock, and executeBindings does nothing except clear it.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavik.R;

public class FragmentEpubBindingImpl extends FragmentEpubBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its bindings slot. The ids use slots 1 to 23, and slot 0 is left
     * to the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gp_toolbar, 1);
        sViewsWithIds.put(R.id.cnl_toolbar, 2);
        sViewsWithIds.put(R.id.speedViewBattery, 3);
        sViewsWithIds.put(R.id.img_button_search, 4);
        sViewsWithIds.put(R.id.check_box_bookMark, 5);
        sViewsWithIds.put(R.id.img_button_outline, 6);
        sViewsWithIds.put(R.id.check_box_format_settings, 7);
        sViewsWithIds.put(R.id.gp_search, 8);
        sViewsWithIds.put(R.id.search_view_ebook, 9);
        sViewsWithIds.put(R.id.img_close_search, 10);
        // For example, resource_pager maps to 11, so bindings[11] is cast to R2ViewPager and
        // arrives as resourcePager.
        sViewsWithIds.put(R.id.resource_pager, 11);
        sViewsWithIds.put(R.id.seekBar_progression, 12);
        sViewsWithIds.put(R.id.text_progression, 13);
        sViewsWithIds.put(R.id.text_page_number, 14);
        sViewsWithIds.put(R.id.search_overlay, 15);
        sViewsWithIds.put(R.id.search_listView, 16);
        sViewsWithIds.put(R.id.gp_settings, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.tbl_settings, 19);
        sViewsWithIds.put(R.id.vp_setting, 20);
        sViewsWithIds.put(R.id.view_prev_chapter, 21);
        sViewsWithIds.put(R.id.view_next_chapter, 22);
        sViewsWithIds.put(R.id.baseline_setting, 23);
    }

    public FragmentEpubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the 23 mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentEpubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observable fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.internal.BaselineLayout) bindings[23]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[10]
            , (org.readium.r2.navigator.pager.R2ViewPager) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.EditText) bindings[9]
            , (android.widget.SeekBar) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[21]
            , (androidx.viewpager2.widget.ViewPager2) bindings[20]
            );
        // The root here is the constraint field itself, so its tag is cleared through that field
        // before setRootTag records this binding on the root.
        this.constraint.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned, so a rebind never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending, and this sets only bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check happens inside the lock, so it sees writes made by invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true whatever variableId is passed.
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
            // Clearing the flags is the whole rebind, and no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
