/*
 * Wraps the preference_clickable layout in a holder that exposes its icon container, icon, title
 * and summary views as non-null final fields. Instances come from binding an already inflated view
 * or from inflating the layout, optionally under a parent. The overloads that take no component
 * fill in DataBindingUtil's default component and delegate to the deprecated forms, which pass
 * R.layout.preference_clickable to ViewDataBinding and cast the result.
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

public abstract class PreferenceClickableBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView titleView;

  /**
   * Fields are assigned in this parameter order, which puts summaryView before titleView; since
   * both are TextViews, swapping those two arguments still compiles but shows each text in the
   * other view.
   */
  public PreferenceClickableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout iconContainer, ImageView iconView, TextView summaryView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconContainer = iconContainer;
    this.iconView = iconView;
    this.summaryView = summaryView;
    this.titleView = titleView;
  }

  public static PreferenceClickableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceClickableBinding bind(@NonNull View view, Object component) {
    return (PreferenceClickableBinding)bind(component, view, R.layout.preference_clickable);
  }

  public static PreferenceClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (PreferenceClickableBinding)inflateInternal(inflater, R.layout.preference_clickable, root, attachToRoot, component);
  }

  public static PreferenceClickableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceClickableBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the inflated views stay detached, so the caller
    // must add getRoot() to a parent itself.
    return (PreferenceClickableBinding)inflateInternal(inflater, R.layout.preference_clickable, null, false, component);
  }
}
