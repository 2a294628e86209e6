/*
 * Keeps the bottom padding of a layout's single recycler view equal to the bottom of an Insets
 * variable. setInsets stores the value, raises dirty bit 0x1 and asks for a rebind, while
 * invalidateAll raises bit 0x2. executeBindings later takes and clears the flags under the
 * instance lock and applies the padding when either bit is set. The dirty-flag field is the only
 * state these methods share, and every access to it synchronizes on the instance.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.AppRecyclerView;

public class CommonRecyclerListNoPaddingBindingImpl extends CommonRecyclerListNoPaddingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CommonRecyclerListNoPaddingBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // One slot and no id table, so mapBindings returns an array whose slot 0 is the root,
        // which is the recycler view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CommonRecyclerListNoPaddingBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppRecyclerView) bindings[0]
            );
        this.recyclerList.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the bottom padding is set to 0 even if setInsets is never
        // called.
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
        // Any other variable id returns false, telling the caller this binding did not take it.
        if (BR.insets == variableId) {
            setInsets((Insets) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInsets(@Nullable Insets Insets) {
        this.mInsets = Insets;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.insets);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setInsets call arriving mid-pass
            // raises a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Insets insets = mInsets;
        int insetsBottom = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (insets != null) {
                    // read insets.bottom
                    insetsBottom = insets.getBottom();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 covers both the insets flag and the invalidate flag, so either one
            // reapplies the padding.
            BindingKt.bindPaddingBottomInt(this.recyclerList, insetsBottom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): insets
        flag 1 (0x2L): null
    flag mapping end*/
}
