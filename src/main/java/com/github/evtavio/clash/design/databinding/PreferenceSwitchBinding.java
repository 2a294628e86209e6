/*
 * Wraps the preference_switch layout in a holder that exposes the icon container, icon, title,
 * summary and a SwitchMaterial toggle as non-null final fields. It is built either by binding a
 * view that already shows this layout or by inflating the layout. Each overload without a
 * component argument supplies DataBindingUtil's default component and calls the deprecated form,
 * which passes R.layout.preference_switch to ViewDataBinding's bind or inflateInternal and casts
 * the returned binding.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class PreferenceSwitchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final SwitchMaterial switchView;

  @NonNull
  public final TextView titleView;

  /**
   * The constructor takes summaryView and switchView before titleView, so callers must follow this
   * order rather than the layout's; the two TextView parameters would silently accept each other's
   * views.
   */
  public PreferenceSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout iconContainer, ImageView iconView, TextView summaryView,
      SwitchMaterial switchView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconContainer = iconContainer;
    this.iconView = iconView;
    this.summaryView = summaryView;
    this.switchView = switchView;
    this.titleView = titleView;
  }

  public static PreferenceSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceSwitchBinding bind(@NonNull View view, Object component) {
    // Expects a view inflated from this layout; the cast throws ClassCastException if the binding
    // found for R.layout.preference_switch is not a subclass of this type.
    return (PreferenceSwitchBinding)bind(component, view, R.layout.preference_switch);
  }

  public static PreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (PreferenceSwitchBinding)inflateInternal(inflater, R.layout.preference_switch, root, attachToRoot, component);
  }

  public static PreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return (PreferenceSwitchBinding)inflateInternal(inflater, R.layout.preference_switch, null, false, component);
  }
}
