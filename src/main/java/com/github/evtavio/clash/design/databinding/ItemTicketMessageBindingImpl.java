/*
 * Concrete binding for item_ticket_message whose FrameLayout root holds a container with the
 * sender label and a message card. The static table assigns slots, mapBindings fills six of them,
 * and the constructor casts each slot into its field and calls invalidateAll. Rebinding changes no
 * views and only resets the dirty flag.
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

public class ItemTicketMessageBindingImpl extends ItemTicketMessageBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Initially all ones, so the binding reports pending work until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot order follows nesting rather than field order: message_container is 1, sender_label
    // 2 and message_card 3.
    sViewsWithIds.put(R.id.message_container, 1);
    sViewsWithIds.put(R.id.sender_label, 2);
    sViewsWithIds.put(R.id.message_card, 3);
    sViewsWithIds.put(R.id.message_text, 4);
    sViewsWithIds.put(R.id.message_time, 5);
  }

  public ItemTicketMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 6 covers the root slot 0 and ids 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemTicketMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, message_card maps to 3, so bindings[3] becomes messageCard, and sender_label
    // maps to 2, so bindings[2] becomes senderLabel.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Removes the marker tag used to find the root, then stores this binding on root for later
    // retrieval.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is written under the lock on this so hasPendingBindings sees it consistently.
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
    // Returns true whatever the id or value, and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears the pending state without touching any view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
