/*
 * Concrete binding for fragment_audio_book. It locates the buttons and player view once through
 * sViewsWithIds and mapBindings, and it accepts the single ProductViewModel variable. setVariable
 * routes one id to the typed setter, which stores the model. Flag handling follows the
 * ViewDataBinding contract: invalidateAll sets a bit and requests a rebind, hasPendingBindings
 * tests for non-zero, and executeBindings clears the flags without updating any view.
 */
package com.elsavik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavik.R;

public class FragmentAudioBookBindingImpl extends FragmentAudioBookBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_button_back, 1);
        sViewsWithIds.put(R.id.img_button_share, 2);
        sViewsWithIds.put(R.id.player_view_audioBook, 3);
    }
    /**
     * Begins with all bits set, so bindings count as pending until executeBindings first runs. It
     * is read and written only under this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAudioBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: 0 for the root ConstraintLayout and 1 to 3 for the ids in
        // sViewsWithIds. For example, R.id.player_view_audioBook maps to 3, so bindings[3] is cast
        // to PlayerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAudioBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 1 is accepted and goes to the typed setter. Any other id returns false, so the
        // caller can tell this binding has no such variable.
        if (1 == variableId) {
            setAudioBookViewModel((com.elsavik.viewmodel.product.ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAudioBookViewModel(@Nullable com.elsavik.viewmodel.product.ProductViewModel AudioBookViewModel) {
        // Stores the reference without changing mDirtyFlags or requesting a rebind.
        // executeBindings reads nothing, so views are not updated from the model here.
        this.mAudioBookViewModel = AudioBookViewModel;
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
