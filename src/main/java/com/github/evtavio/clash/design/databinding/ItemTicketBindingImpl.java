/*
 * Concrete binding for item_ticket whose root is a FrameLayout wrapping the ticket card.
 * mapBindings fills nine slots using the static id table, the private constructor casts them into
 * the base fields, and invalidateAll schedules a first rebind. A single flag word tracks pending
 * work, and executeBindings only clears it, so no view content is set here.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;

public class ItemTicketBindingImpl extends ItemTicketBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * All bits set at creation, so work counts as pending until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Index 0 is the FrameLayout root; ticket_card gets 1, and the remaining ids follow through 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ticket_card, 1);
    sViewsWithIds.put(R.id.status_indicator, 2);
    sViewsWithIds.put(R.id.status_icon, 3);
    sViewsWithIds.put(R.id.ticket_subject, 4);
    sViewsWithIds.put(R.id.ticket_status, 5);
    sViewsWithIds.put(R.id.ticket_id, 6);
    sViewsWithIds.put(R.id.ticket_level, 7);
    sViewsWithIds.put(R.id.ticket_time, 8);
  }

  public ItemTicketBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 9 is the root plus eight ids and must reach index 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemTicketBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast matches the table; for example, status_indicator maps to 2 and is kept as a plain
    // View, while status_icon maps to 3 and becomes an ImageView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the marker tag on the FrameLayout root and then records this binding on root so later
    // lookups on it find this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Setting 0x1 under the lock on this marks a rebind as due before requestRebind schedules it.
    synchronized(this) {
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
    // Ignores both arguments and returns true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only zeroes the flags, after which hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
