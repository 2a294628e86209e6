/*
 * Concrete binding for the tips row. mapBindings fills two slots, the root LinearLayout at 0 and
 * the view with id R.id.tips at 1, and the constructor passes slot 1 to the superclass as tips.
 * With no variables or observed fields, mDirtyFlags is its only state: invalidateAll sets it to 1
 * and schedules a rebind, and executeBindings only resets it to 0.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;

public class PreferenceTipsBindingImpl extends PreferenceTipsBinding {
  private static final IncludedLayouts sIncludes = null;


  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tips, 1);
  }


  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  public PreferenceTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PreferenceTipsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);


    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared so that setRootTag can store this binding on the root view,
    // where DataBindingUtil can later find it.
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
