/*
 * Shows a ProfileProvider as one row: its icon becomes the background of a plain view, and its
 * name and summary go into two text views. setProvider sets bit 0x1 and invalidateAll sets bit
 * 0x2, and each then requests a rebind. executeBindings takes either bit, reads the three provider
 * values and sets all three views together. No observable is registered, so the row changes only
 * when setProvider or invalidateAll runs again.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.model.ProfileProvider;

public class AdapterProfileProviderBindingImpl extends AdapterProfileProviderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // state
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): provider
        flag 1 (0x2L): null
    flag mapping end*/

    public AdapterProfileProviderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0 for the root linear layout, 1 for the icon view, 2 for the name
        // text and 3 for the summary text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterProfileProviderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields because the provider is held as a plain value, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill the views even if no provider is ever set.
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
        // Any other id returns false and leaves the binding unchanged.
        if (BR.provider == variableId) {
            setProvider((com.github.evtavio.clash.design.model.ProfileProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProvider(@Nullable ProfileProvider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.provider);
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
            // Copying and clearing under the lock means a setProvider call that arrives mid-pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.github.evtavio.clash.design.model.ProfileProvider provider = mProvider;
        android.graphics.drawable.Drawable providerIcon = null;
        java.lang.String providerSummary = null;
        java.lang.String providerName = null;

        // A null provider turns all three values into null, which clears the background and blanks
        // both texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // read provider.name
                providerName = (provider != null) ? provider.getName() : null;
                // read provider.icon
                providerIcon = (provider != null) ? provider.getIcon() : null;
                // read provider.summary
                providerSummary = (provider != null) ? provider.getSummary() : null;
        }
        // Uses the same mask as the read step, so the views are updated exactly when their values
        // were re-read.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setBackground(providerIcon);
            TextViewBindingAdapter.setText(this.mboundView2, providerName);
            TextViewBindingAdapter.setText(this.mboundView3, providerSummary);
        }
    }
}
