/*
 * Connects the adapter_sideload_provider layout to code. Icon, label, package name and radio
 * button are final view fields set once by the constructor, and appInfo and selected are layout
 * variables. Each getter returns its protected field, and the abstract setters leave storing and
 * drawing to the class that inflate returns.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.model.AppInfo;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binding for adapter_sideload_provider, a row of the sideload provider choice, with icon, label,
 * package and the radio button.
 */
public abstract class AdapterSideloadProviderBinding extends ViewDataBinding {
  public final View iconView;

  public final TextView labelView;

  public final TextView packageNameView;

  public final MaterialRadioButton selectedView;

  protected AppInfo mAppInfo;

  /**
   * A primitive, so getSelected returns false until setSelected runs, while getAppInfo returns
   * null.
   */
  protected boolean mSelected;

  public AdapterSideloadProviderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View iconView, TextView labelView, TextView packageNameView,
      MaterialRadioButton selectedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
    this.packageNameView = packageNameView;
    this.selectedView = selectedView;
  }

  public abstract void setAppInfo(AppInfo appInfo);

  public AppInfo getAppInfo() {
    return mAppInfo;
  }

  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return mSelected;
  }

  /**
   * Inflates through ViewDataBinding.inflateInternal with DataBindingUtil's default component.
   */
  public static AdapterSideloadProviderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdapterSideloadProviderBinding>inflateInternal(
        inflater, R.layout.adapter_sideload_provider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
