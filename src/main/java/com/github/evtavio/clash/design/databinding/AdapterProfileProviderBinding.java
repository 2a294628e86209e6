/*
 * Declares the binding for the adapter_profile_provider layout, holding one ProfileProvider that a
 * subclass renders through setProvider. Every inflate overload ends in inflateInternal with that
 * layout id. The overloads that take no component pass DataBindingUtil's default component, and
 * bind wraps a view already inflated from the layout.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.model.ProfileProvider;

public abstract class AdapterProfileProviderBinding extends ViewDataBinding {
  /**
   * Holds the last provider passed to setProvider; getProvider returns it unchanged, and it may be
   * null.
   */
  protected ProfileProvider mProvider;

  public AdapterProfileProviderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The int is the number of observed local fields that the concrete binding registers.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProvider(@Nullable ProfileProvider provider);

  @Nullable
  public ProfileProvider getProvider() {
    return mProvider;
  }

  @NonNull
  public static AdapterProfileProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterProfileProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent supplies layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterProfileProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterProfileProviderBinding>inflateInternal(inflater, R.layout.adapter_profile_provider, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AdapterProfileProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterProfileProviderBinding>inflateInternal(inflater, R.layout.adapter_profile_provider, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterProfileProviderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterProfileProviderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to build for the view.
    return ViewDataBinding.<AdapterProfileProviderBinding>bind(component, view, R.layout.adapter_profile_provider);
  }
}
