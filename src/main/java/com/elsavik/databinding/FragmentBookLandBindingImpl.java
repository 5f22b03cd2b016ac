/*
 * Finds the views of the fragment_book_land layout and wires them into FragmentBookLandBinding.
 * The static block gives each of 32 view ids a slot from 1 to 32. The public constructor calls
 * mapBindings to fill a 33-slot array from the inflated tree. The private constructor casts the
 * slots and passes them to the superclass, keeping the root LinearLayout from slot 0. A
 * synchronized dirty-flag word tracks pending rebinds, and executeBindings clears it without
 * evaluating anything.
 */
package com.elsavik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsavik.R;

public class FragmentBookLandBindingImpl extends FragmentBookLandBinding  {

    /**
     * Null because no included layout is registered for binding, so mapBindings builds no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the id-to-slot lookup that mapBindings uses, with slots 1 to 32 and slot 0 reserved
     * for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_button_back, 1);
        sViewsWithIds.put(R.id.img_button_share, 2);
        sViewsWithIds.put(R.id.constraintLayout5, 3);
        sViewsWithIds.put(R.id.image_cover_book, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.button_preview, 6);
        sViewsWithIds.put(R.id.button_add_to_library, 7);
        sViewsWithIds.put(R.id.br_about_product, 8);
        sViewsWithIds.put(R.id.text_about_book, 9);
        sViewsWithIds.put(R.id.text_description_see_more, 10);
        sViewsWithIds.put(R.id.text_description, 11);
        sViewsWithIds.put(R.id.text_comment_title, 12);
        sViewsWithIds.put(R.id.text_reviews_see_more, 13);
        sViewsWithIds.put(R.id.gp_writer, 14);
        sViewsWithIds.put(R.id.text_writer, 15);
        sViewsWithIds.put(R.id.text_similar_product, 16);
        sViewsWithIds.put(R.id.br_buttuns, 17);
        sViewsWithIds.put(R.id.text_current_product, 18);
        sViewsWithIds.put(R.id.text_page, 19);
        sViewsWithIds.put(R.id.text_physical_product, 20);
        sViewsWithIds.put(R.id.text_soon, 21);
        sViewsWithIds.put(R.id.text_content_index, 22);
        sViewsWithIds.put(R.id.text_rate_value, 23);
        sViewsWithIds.put(R.id.bl_rate, 24);
        sViewsWithIds.put(R.id.rate_bar_book, 25);
        sViewsWithIds.put(R.id.rv_comments, 26);
        sViewsWithIds.put(R.id.exo_viewr_count, 27);
        sViewsWithIds.put(R.id.progress_loading, 28);
        sViewsWithIds.put(R.id.guideline_start, 29);
        sViewsWithIds.put(R.id.guideline_end, 30);
        sViewsWithIds.put(R.id.guideline_top, 31);
        sViewsWithIds.put(R.id.guideline_bottom, 32);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentBookLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 33 is 32 id slots plus the root slot; the static map must never use a slot at or
        // above this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentBookLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of casts has to match the superclass parameter list, so bindings[24] (bl_rate)
        // comes first and bindings[15] (text_writer) comes last. A cast to the wrong widget type
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.internal.BaselineLayout) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ProgressBar) bindings[28]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's plain tag after mapping so it is not read as a layout marker again.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view later.
        setRootTag(root);
        // Comes after all fields are set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Queues a call to executeBindings rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones word, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored because the class declares no variable fields, and true is returned
        // for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 completes the bind; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
