/*
 * Declares the binding for a list row that shows one app, exposing its icon view and checkbox and
 * holding the bound AppInfo and selected flag. Every static inflate and bind overload resolves
 * R.layout.adapter_app through ViewDataBinding with a binding component. The concrete subclass
 * supplies the setters, which store the values and schedule a rebind.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.model.AppInfo;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class AdapterAppBinding extends ViewDataBinding {
  public final View iconView;

  public final MaterialCheckBox switchView;

  /**
   * Written by the subclass's setApp; getApp only reads it, so it stays null until setApp runs.
   */
  protected AppInfo mApp;

  protected boolean mSelected;

  public AdapterAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View iconView, MaterialCheckBox switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.switchView = switchView;
  }

  public abstract void setApp(AppInfo app);

  public AppInfo getApp() {
    return mApp;
  }

  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return mSelected;
  }

  public static AdapterAppBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the row is inflated detached, so no layout params from a list container are
   * applied to it.
   */
  public static AdapterAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from adapter_app instead of inflating a new one.
   */
  public static AdapterAppBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAppBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterAppBinding>inflateInternal(inflater, R.layout.adapter_app, root, attachToRoot, component);
  }

  @Deprecated
  public static AdapterAppBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<AdapterAppBinding>inflateInternal(inflater, R.layout.adapter_app, null, false, component);
  }

  @Deprecated
  public static AdapterAppBinding bind(View view, Object component) {
    return ViewDataBinding.<AdapterAppBinding>bind(component, view, R.layout.adapter_app);
  }
}
