/*
 * Declares the binding for the large action label layout, exposing its icon view and its two text
 * views as final fields that a generated subclass fills. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the result is
 * cast to this type. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;

public abstract class ComponentLargeActionLabelBinding extends ViewDataBinding {
  @NonNull
  public final View iconView;

  @NonNull
  public final TextView subtextView;

  @NonNull
  public final TextView textView;

  /**
   * Fields are set once here from views the subclass found in the inflated layout; the local field
   * count goes to the base class unchanged.
   */
  public ComponentLargeActionLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View iconView, TextView subtextView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.subtextView = subtextView;
    this.textView = textView;
  }

  @NonNull
  public static ComponentLargeActionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentLargeActionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ComponentLargeActionLabelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_large_action_label, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ComponentLargeActionLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentLargeActionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached.
    return (ComponentLargeActionLabelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_large_action_label, null, false, bindingComponent);
  }

  @NonNull
  public static ComponentLargeActionLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentLargeActionLabelBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that is already inflated rather than inflating a new one.
    return (ComponentLargeActionLabelBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.component_large_action_label);
  }
}
