/*
 * Concrete binding for item_traffic_log: mapBindings fills five slots from the static id table,
 * the private constructor casts them into the four text fields and the card root, and
 * invalidateAll marks a rebind as due. executeBindings only resets the dirty flag, so values shown
 * in the views are set elsewhere.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.google.android.material.card.MaterialCardView;

public class ItemTrafficLogBindingImpl extends ItemTrafficLogBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final MaterialCardView mboundView0;

  /**
   * Starts with all bits set, so hasPendingBindings reports true before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slot order differs from field order: log_upload is 2 and log_download is 3, while the fields
    // list download before upload.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.log_date, 1);
    sViewsWithIds.put(R.id.log_upload, 2);
    sViewsWithIds.put(R.id.log_download, 3);
    sViewsWithIds.put(R.id.log_total, 4);
  }

  public ItemTrafficLogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 5 is the card root plus the four ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemTrafficLogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the table, so the second argument is bindings[3] for logDownload and the last
    // is bindings[2] for logUpload.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    // Clears the marker tag on the card, then records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock on this, like every other access to mDirtyFlags.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only zeroes the flags, ending the pending state until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
