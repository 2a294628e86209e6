/*
 * Maps a device row's views into the base binding's fields, with a dirty flag that invalidateAll
 * sets and executeBindings clears. mapBindings fills eight slots: slot 0 for the root card and
 * slots 1 to 7 from sViewsWithIds. The private constructor then casts them into the base
 * constructor's order. executeBindings writes to no view, because the layout binds no data, so
 * this binding never changes what the views show.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.github.evtavio.clash.design.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The layout has no variables: the binding only maps the views (the root card, then the ids).
 */
public class ItemLoginDeviceBindingImpl extends ItemLoginDeviceBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_icon_bg, 1);
        sViewsWithIds.put(R.id.device_icon, 2);
        sViewsWithIds.put(R.id.device_name, 3);
        sViewsWithIds.put(R.id.device_ip, 4);
        sViewsWithIds.put(R.id.device_login_time, 5);
        sViewsWithIds.put(R.id.current_device_badge, 6);
        sViewsWithIds.put(R.id.remove_button, 7);
    }
    private final MaterialCardView mboundView0;

    public ItemLoginDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLoginDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: bindings[6] is the badge and goes first, while
        // bindings[3] is the name and goes sixth. A change in sViewsWithIds must be mirrored in
        // these casts.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[7]
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears inside the lock, so an invalidateAll on another thread lands either before the
        // clear and is consumed, or after it and stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
