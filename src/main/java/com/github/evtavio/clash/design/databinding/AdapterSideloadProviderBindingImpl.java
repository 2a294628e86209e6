/*
 * Binds one app row in a pick list: the app icon as the icon view's background, its label, its
 * package name (hidden when empty) and a radio button that reflects selected. Neither variable is
 * observed, so only the two setters and invalidateAll schedule rebinds. executeBindings reads and
 * clears the dirty bits under the lock, then refreshes the app views for mask 0x5 (appInfo or full
 * rebind) and the radio for mask 0x6 (selected or full rebind).
 */
package com.github.evtavio.clash.design.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.model.AppInfo;
import com.google.android.material.radiobutton.MaterialRadioButton;

public class AdapterSideloadProviderBindingImpl extends AdapterSideloadProviderBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout mboundView0;

    // bit 0: appInfo, bit 1: selected, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public AdapterSideloadProviderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views: the root plus the four passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterSideloadProviderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3]
            , (MaterialRadioButton) bindings[4]
        );
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packageNameView.setTag(null);
        this.selectedView.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x4, which lies in both masks, so the first pass fills
        // every view.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.appInfo == variableId) {
            setAppInfo((com.github.evtavio.clash.design.model.AppInfo) variable);
        }
        else if (BR.selected == variableId) {
            // Unboxing a null or non-Boolean value here throws, so callers must pass a Boolean.
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppInfo(com.github.evtavio.clash.design.model.AppInfo AppInfo) {
        this.mAppInfo = AppInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appInfo);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        // Only bit 0x2 is set, so the next pass touches the radio alone and leaves the app views
        // as they are.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots were registered, so every field change is reported as unhandled.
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
        AppInfo appInfoValue = mAppInfo;
        boolean selectedValue = mSelected;
        String appInfopackageName = null;
        String appInfolabel = null;
            int packageNameVisibility = 0;

            Drawable appInfoicon = null;

            boolean packageNameEmpty = false;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null appInfo clears the label and package text and removes the icon background.
            if(appInfoValue != null) {
                // read appInfo.packageName
                appInfopackageName = appInfoValue.getPackageName();
                // read appInfo.label
                appInfolabel = appInfoValue.getLabel();
                // read appInfo.icon
                appInfoicon = appInfoValue.getIcon();
            } else {
                appInfopackageName = null;
                appInfolabel = null;
                appInfoicon = null;
            }


                // read appInfo.packageName.length == 0
                packageNameEmpty = (appInfopackageName != null ? appInfopackageName.length() : 0) == 0;
            if((dirtyFlags & 0x5L) != 0) {
                if(packageNameEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read appInfo.packageName.length == 0 ? View.GONE : View.VISIBLE
                packageNameVisibility = ((packageNameEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The icon drawable is set as the view's background, not as image content.
            this.iconView.setBackground(appInfoicon);
            TextViewBindingAdapter.setText(this.labelView, appInfolabel);
            TextViewBindingAdapter.setText(this.packageNameView, appInfopackageName);
            this.packageNameView.setVisibility(packageNameVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButton selectedButton = this.selectedView;
            // Compares first, so a button already in the wanted state is left untouched.
            if (selectedButton.isChecked() != selectedValue) {
                selectedButton.setChecked(selectedValue);
            }
        }
    }
}
