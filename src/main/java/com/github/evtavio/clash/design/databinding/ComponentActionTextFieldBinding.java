/*
 * Declares the binding for the action text field layout. It exposes a frame layout for an action,
 * an icon view, a title text view and a text view as final fields that a generated subclass fills.
 * Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;

public abstract class ComponentActionTextFieldBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionView;

  @NonNull
  public final View iconView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  /**
   * Fields are set once here from views the subclass found in the inflated layout; the local field
   * count goes to the base class unchanged.
   */
  public ComponentActionTextFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actionView, View iconView, TextView textView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.iconView = iconView;
    this.textView = textView;
    this.titleView = titleView;
  }

  @NonNull
  public static ComponentActionTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentActionTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ComponentActionTextFieldBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_action_text_field, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ComponentActionTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentActionTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached.
    return (ComponentActionTextFieldBinding)ViewDataBinding.inflateInternal(inflater, R.layout.component_action_text_field, null, false, bindingComponent);
  }

  @NonNull
  public static ComponentActionTextFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentActionTextFieldBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that is already inflated rather than inflating a new one.
    return (ComponentActionTextFieldBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.component_action_text_field);
  }
}
