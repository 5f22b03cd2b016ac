/*
 * Concrete binding for the search layout. One mapBindings pass over the inflated tree collects the
 * 23 id-tagged views and the root into an array. The constructor then casts them positionally into
 * FragmentSearchBinding's fields. There are no variables or observed fields, so invalidateAll only
 * sets bit 0x1, requestRebind schedules executeBindings, and that method just clears the flags.
 */
package com.elsavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavik.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a slot in the bindings array. Slot 0 stays reserved for the root
        // ConstraintLayout, so the ids take slots 1 through 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_button_back, 1);
        // The layout id edit_ is stored at slot 2, which the constructor later casts to
        // LibraEditText for the edit field.
        sViewsWithIds.put(R.id.edit_, 2);
        sViewsWithIds.put(R.id.edit_search, 3);
        sViewsWithIds.put(R.id.img_button_filter, 4);
        sViewsWithIds.put(R.id.tbl_search, 5);
        sViewsWithIds.put(R.id.rb_all_result, 6);
        sViewsWithIds.put(R.id.rb_audio_book_result, 7);
        sViewsWithIds.put(R.id.rb_book_result, 8);
        sViewsWithIds.put(R.id.rv_recent, 9);
        sViewsWithIds.put(R.id.gpBrowse, 10);
        sViewsWithIds.put(R.id.gp_follow, 11);
        sViewsWithIds.put(R.id.textAttributeValueName, 12);
        sViewsWithIds.put(R.id.textAttributeValueType, 13);
        sViewsWithIds.put(R.id.tbl_search_result, 14);
        sViewsWithIds.put(R.id.vp_result, 15);
        sViewsWithIds.put(R.id.button_follow, 16);
        sViewsWithIds.put(R.id.button_un_follow, 17);
        sViewsWithIds.put(R.id.progress_loading, 18);
        sViewsWithIds.put(R.id.img_button_list_display, 19);
        sViewsWithIds.put(R.id.baseline_start, 20);
        sViewsWithIds.put(R.id.baseline_end, 21);
        sViewsWithIds.put(R.id.baseline_bottom, 22);
        sViewsWithIds.put(R.id.baseline_top, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length: 23 id slots plus the root at index 0. Adding an id at slot 24
        // would need this value raised to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the field order, not the slot order. For example, baselineBottom is
        // first and reads bindings[22], while baselineTop reads bindings[23]. Every cast must
        // match the class of the view that mapBindings found for that slot. The 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.internal.BaselineLayout) bindings[22]
            , (com.google.android.material.internal.BaselineLayout) bindings[21]
            , (com.google.android.material.internal.BaselineLayout) bindings[20]
            , (com.google.android.material.internal.BaselineLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (com.elsavik.utils.LibraEditText) bindings[2]
            , (com.elsavik.utils.SearchAutoCompleteTextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RadioGroup) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            );
        // Slot 0 always holds the root, here a ConstraintLayout, and the cast requires that root
        // type.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag the layout placed on the root, which mapBindings no longer needs.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that DataBindingUtil.getBinding can find it
        // from the view.
        setRootTag(root);
        // Forces a first rebind pass so that hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables can change. Any nonzero value counts
                // as pending.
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
        // With no variables declared, any variable id returns true and the passed value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Resetting the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
