/*
 * Holds the views of a book detail screen and runs an empty rebind cycle for them. The static
 * block maps each view resource id to a slot number from 1 to 38. The public constructor asks
 * mapBindings to walk the inflated tree and fill an array of 39 slots, with the root in slot 0.
 * The private constructor casts each slot to its widget type and passes them in a fixed order to
 * the superclass. A dirty-flag word guarded by synchronized records whether a rebind is pending,
 * and executeBindings just clears it because there are no expressions to evaluate.
 */
package com.elsavik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavik.R;

public class FragmentBookDetailBindingImpl extends FragmentBookDetailBinding  {

    /**
     * Stays null because no included layouts are registered, so mapBindings creates no child
     * bindings for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to array slot, and mapBindings uses it to decide where each found view goes;
     * slot 0 is kept for the root and is never listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.br_image_buttons, 1);
        sViewsWithIds.put(R.id.br_image_buttons_text, 2);
        sViewsWithIds.put(R.id.bl_box, 3);
        sViewsWithIds.put(R.id.view_book_box, 4);
        sViewsWithIds.put(R.id.img_button_pre_view, 5);
        sViewsWithIds.put(R.id.text_pre_view, 6);
        sViewsWithIds.put(R.id.img_button_wish_list, 7);
        sViewsWithIds.put(R.id.text_wish_list, 8);
        sViewsWithIds.put(R.id.img_button_share, 9);
        sViewsWithIds.put(R.id.text_share, 10);
        sViewsWithIds.put(R.id.img_button_chapter, 11);
        sViewsWithIds.put(R.id.text_chapter, 12);
        sViewsWithIds.put(R.id.img_button_get, 13);
        sViewsWithIds.put(R.id.text_get, 14);
        sViewsWithIds.put(R.id.text_description_title, 15);
        sViewsWithIds.put(R.id.text_description, 16);
        sViewsWithIds.put(R.id.text_see_more_description, 17);
        sViewsWithIds.put(R.id.view_div_description, 18);
        sViewsWithIds.put(R.id.rv_book_values, 19);
        sViewsWithIds.put(R.id.view_div_detail, 20);
        sViewsWithIds.put(R.id.text_rating_title, 21);
        sViewsWithIds.put(R.id.text_see_all_rates, 22);
        sViewsWithIds.put(R.id.view_div_rating, 23);
        sViewsWithIds.put(R.id.text_leave_rating, 24);
        sViewsWithIds.put(R.id.rate_bar_add_rate, 25);
        sViewsWithIds.put(R.id.text_total_rate, 26);
        sViewsWithIds.put(R.id.rate_bar_total_rate, 27);
        sViewsWithIds.put(R.id.text_number_rating, 28);
        sViewsWithIds.put(R.id.br_rating, 29);
        sViewsWithIds.put(R.id.rv_book_comments, 30);
        sViewsWithIds.put(R.id.view_div_related_book, 31);
        sViewsWithIds.put(R.id.text_related_book_normal, 32);
        sViewsWithIds.put(R.id.rv_related_book, 33);
        sViewsWithIds.put(R.id.button_get, 34);
        sViewsWithIds.put(R.id.guideline_start, 35);
        sViewsWithIds.put(R.id.guideline_end, 36);
        sViewsWithIds.put(R.id.guideline_top, 37);
        sViewsWithIds.put(R.id.guideline_bottom, 38);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentBookDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 39 is the highest slot (38) plus one for the root in slot 0; any id mapped to
        // 39 or above would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentBookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the superclass constructor's parameter order exactly, because
        // a swapped slot would fill the wrong field or throw ClassCastException. For example, slot
        // 3 (bl_box) goes first as the BaselineLayout. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.internal.BaselineLayout) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[29]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[25]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (com.elsavik.utils.ExpandableTextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[31]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the view's plain tag once mapping is done, so it is not taken as a layout marker
        // again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly one bit: with no variables there is nothing else to mark.
                mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings through the library; it does not run it synchronously
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variable fields, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind; with a local field count
        // of 0 none is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step here, and it makes hasPendingBindings
            // report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
