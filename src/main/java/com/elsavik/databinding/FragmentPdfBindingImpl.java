/*
 * Creates the concrete fragment_pdf binding from an inflated view tree: sViewsWithIds gives eleven
 * ids their slots, mapBindings fills a twelve-slot array with the root at 0, and the private
 * constructor casts and passes those slots to FragmentPdfBinding in its field order. It then
 * clears the root's tag, stores the binding on the root and calls invalidateAll. After that,
 * mDirtyFlags, guarded by this object's lock, goes from 0x1 to 0 when executeBindings runs.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavik.R;

/**
 * Concrete binding for fragment_pdf. It has no variables and observes no fields, so a binding pass
 * only clears the dirty flags.
 */
public class FragmentPdfBindingImpl extends FragmentPdfBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, in layout order. Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pdfView, 1);
        sViewsWithIds.put(R.id.appBarLayoutPDFFragment, 2);
        sViewsWithIds.put(R.id.toolbar_pdf_fragment, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.btn_pdf_outline, 5);
        sViewsWithIds.put(R.id.txt_page, 6);
        sViewsWithIds.put(R.id.seekBarPDFFragment, 7);
        sViewsWithIds.put(R.id.progress_loading, 8);
        sViewsWithIds.put(R.id.gp_download, 9);
        sViewsWithIds.put(R.id.progress_downloading, 10);
        sViewsWithIds.put(R.id.text_percent, 11);
    }
    /**
     * -1L sets all 64 bits; only zero counts as no pending bindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 plus the 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: appBarLayoutPDFFragment, first in field order, takes slot 2 from
        // R.id.appBarLayoutPDFFragment, while pdfView takes slot 1. A slot number changed in the
        // static block must be changed here too.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[1]
            , (me.tankery.lib.circularseekbar.CircularSeekBar) bindings[10]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root, which must be a ConstraintLayout for this cast to succeed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run a binding pass; with no variables, that pass only resets
        // mDirtyFlags.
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
        // Returning false tells the base class that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
