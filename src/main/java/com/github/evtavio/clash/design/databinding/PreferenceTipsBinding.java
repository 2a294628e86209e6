/*
 * Wraps the preference_tips layout in a holder that exposes its tips TextView. Callers either bind
 * a view already inflated from that layout or inflate it, with or without a parent. Overloads
 * without a component argument forward DataBindingUtil's default component to the deprecated
 * variants, which call ViewDataBinding's bind or inflateInternal with R.layout.preference_tips and
 * cast the result to this type.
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

public abstract class PreferenceTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tips;

  /**
   * Only the tips view is stored here; the remaining arguments pass straight to ViewDataBinding.
   */
  public PreferenceTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tips = tips;
  }

  public static PreferenceTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceTipsBinding bind(@NonNull View view, Object component) {
    return (PreferenceTipsBinding)bind(component, view, R.layout.preference_tips);
  }

  public static PreferenceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (PreferenceTipsBinding)inflateInternal(inflater, R.layout.preference_tips, root, attachToRoot, component);
  }

  public static PreferenceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceTipsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, the inflated root stays detached and gets no layout parameters from a
    // parent, so the caller must attach getRoot() itself.
    return (PreferenceTipsBinding)inflateInternal(inflater, R.layout.preference_tips, null, false, component);
  }
}
