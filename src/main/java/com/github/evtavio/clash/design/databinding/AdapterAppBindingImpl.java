/*
 * Binds an AppInfo and a selected flag onto a row. Each setter stores its value, sets a dirty bit
 * and requests a rebind, and executeBindings later copies the icon, label and package name into
 * the views and syncs the checkbox. Bits 0x1 (app), 0x2 (selection) and 0x4 (full refresh) share
 * one mask guarded by the instance lock, so each pass touches only the affected views.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import com.github.evtavio.clash.design.BR;

public class AdapterAppBindingImpl extends AdapterAppBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public AdapterAppBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots are collected: index 0 is the root layout, 1 the icon view, 2 and 3 the text
        // views, and 4 the checkbox; sViewsWithIds is null, so no slot is looked up by view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with the single refresh bit 0x4, which matches both
        // the 0x5 and 0x6 tests, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.app == variableId) {
            setApp((com.github.evtavio.clash.design.model.AppInfo) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApp(com.github.evtavio.clash.design.model.AppInfo App) {
        this.mApp = App;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is set before requestRebind, so the scheduled executeBindings finds it.
        notifyPropertyChanged(BR.app);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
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
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // its bit afresh for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.github.evtavio.clash.design.model.AppInfo app = mApp;
        boolean selected = mSelected;
        android.graphics.drawable.Drawable appIcon = null;
        java.lang.String appLabel = null;
        java.lang.String appPackageName = null;

        // Example: after only setSelected the mask is 0x2, and 0x2 & 0x5 is 0, so the icon and
        // texts are left alone; 0x2 & 0x6 is 0x2, so only the checkbox is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null app all three values stay null, so the icon background and both texts
            // are cleared.
            if (app != null) {
                // read app.icon
                appIcon = app.getIcon();
                // read app.label
                appLabel = app.getLabel();
                // read app.packageName
                appPackageName = app.getPackageName();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.iconView.setBackground(appIcon);
            TextViewBindingAdapter.setText(this.mboundView2, appLabel);
            TextViewBindingAdapter.setText(this.mboundView3, appPackageName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.google.android.material.checkbox.MaterialCheckBox switchView = this.switchView;
            // Only a differing state reaches setChecked, so an unchanged selection makes no call
            // on the checkbox.
            if (switchView.isChecked() != selected) {
                switchView.setChecked(selected);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): selected
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
