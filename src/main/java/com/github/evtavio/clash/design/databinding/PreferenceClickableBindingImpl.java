/*
 * Concrete binding for the clickable preference row. mapBindings walks the inflated tree into a
 * five-slot array, with the root LinearLayout in slot 0 and each id from sViewsWithIds in its
 * mapped slot, and the constructor casts those slots into the superclass fields. With no
 * variables, mDirtyFlags alone tracks state: invalidateAll sets it to 1, executeBindings clears
 * it, and hasPendingBindings reads it.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;

public class PreferenceClickableBindingImpl extends PreferenceClickableBinding {
  private static final IncludedLayouts sIncludes = null;


  /**
   * Maps view ids to array slots; the count of 5 passed to mapBindings must exceed the highest
   * index here, 4, because slot 0 is taken by the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon_container, 1);
    sViewsWithIds.put(R.id.icon_view, 2);
    sViewsWithIds.put(R.id.title_view, 3);
    sViewsWithIds.put(R.id.summary_view, 4);
  }


  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  public PreferenceClickableBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PreferenceClickableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 holds summary_view and slot 3 holds title_view, so they are passed in the
    // superclass's summary-then-title order rather than by index.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);


    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
