/*
 * Applies window insets to the recycler list: top padding becomes the toolbar_height dimension
 * plus insets.top, and bottom padding becomes insets.bottom. setInsets records bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears both bits under the
 * lock and, if either was set, recomputes both paddings.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.AppRecyclerView;

public class CommonRecyclerListBindingImpl extends CommonRecyclerListBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: insets, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public CommonRecyclerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One view, the recycler itself at index 0, which is also the layout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CommonRecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: Insets is not watched, so changing an Insets object in place has
        // no effect until setInsets is called again.
        super(bindingComponent, root, 0
            , (AppRecyclerView) bindings[0]
        );
        this.recyclerList.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so padding is applied once even if setInsets is never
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false to show the layout has no such variable.
        if (BR.insets == variableId) {
            setInsets((com.github.evtavio.clash.design.ui.Insets) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInsets(com.github.evtavio.clash.design.ui.Insets Insets) {
        this.mInsets = Insets;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.insets);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Insets insetsValue = mInsets;
        int insetsBottom = 0;
            int insetsTop = 0;

            float toolbarHeightInsetsTop = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null insets leaves both values at 0, so top padding is just the toolbar height and
            // bottom padding is 0.
            if(insetsValue != null) {
                // read insets.bottom
                insetsBottom = insetsValue.getBottom();
                // read insets.top
                insetsTop = insetsValue.getTop();
            }


                // read recyclerList.resources.getDimension(R.dimen.toolbar_height) + insets.top
                toolbarHeightInsetsTop = this.recyclerList.getResources().getDimension(R.dimen.toolbar_height) + insetsTop;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The top value is a float from the dimension sum while the bottom is an int, so each
            // goes through its own helper.
            BindingKt.bindPaddingTop(this.recyclerList, toolbarHeightInsetsTop);
            BindingKt.bindPaddingBottomInt(this.recyclerList, insetsBottom);
        }
    }
}
