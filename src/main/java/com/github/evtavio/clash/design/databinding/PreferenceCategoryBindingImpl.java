/*
 * Concrete binding for the category layout, in which the root view is itself the TextView, so
 * mapBindings fills a single slot and slot 0 becomes textView. The class holds no variables or
 * observed fields. Its only state is mDirtyFlags: the constructor and invalidateAll set it,
 * executeBindings clears it, and hasPendingBindings tests it for nonzero.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PreferenceCategoryBindingImpl extends PreferenceCategoryBinding {
  private static final IncludedLayouts sIncludes = null;


  private static final SparseIntArray sViewsWithIds = null;


  /**
   * Starts at -1, which is already nonzero, so the binding counts as pending even before the
   * constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;


  public PreferenceCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private PreferenceCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[0]);


    this.textView.setTag(null);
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
