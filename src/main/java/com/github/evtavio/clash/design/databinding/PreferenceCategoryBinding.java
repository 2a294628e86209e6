/*
 * Wraps the preference_category layout in a typed holder whose only view is a TextView, obtained
 * either by binding an already inflated view or by inflating the layout. Every factory without a
 * component argument forwards DataBindingUtil's default component to its deprecated overload.
 * Those overloads pass R.layout.preference_category to ViewDataBinding's bind or inflateInternal
 * and cast the result to this type.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;

public abstract class PreferenceCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Subclasses supply the TextView they have already located; the binding component, root and
   * local field count go straight to ViewDataBinding.
   */
  public PreferenceCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public static PreferenceCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceCategoryBinding bind(@NonNull View view, Object component) {
    return (PreferenceCategoryBinding)bind(component, view, R.layout.preference_category);
  }

  public static PreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // The cast works only if the binding created for R.layout.preference_category is a subclass of
    // this type; otherwise it throws ClassCastException.
    return (PreferenceCategoryBinding)inflateInternal(inflater, R.layout.preference_category, root, attachToRoot, component);
  }

  public static PreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return (PreferenceCategoryBinding)inflateInternal(inflater, R.layout.preference_category, null, false, component);
  }
}
