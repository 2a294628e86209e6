/*
 * Declares the typed binding for the log row layout: it holds the bound LogMessage and leaves
 * setMessage to the generated implementation. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads, which create the binding
 * for the adapter_log_message layout.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.core.model.LogMessage;
import com.github.evtavio.clash.design.R;

public abstract class AdapterLogMessageBinding extends ViewDataBinding {
  /**
   * Written only by the implementation's setMessage; getMessage returns it unchanged.
   */
  protected LogMessage mMessage;

  public AdapterLogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMessage(LogMessage message);

  public LogMessage getMessage() {
    return mMessage;
  }

  public static AdapterLogMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the result is the concrete binding cast to this type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLogMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AdapterLogMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_log_message, root, attachToRoot, component);
  }

  public static AdapterLogMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLogMessageBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return (AdapterLogMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_log_message, null, false, component);
  }

  public static AdapterLogMessageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLogMessageBinding bind(View view,
      Object component) {
    // Binds an already inflated view of this layout.
    return (AdapterLogMessageBinding)ViewDataBinding.bind(component, view, R.layout.adapter_log_message);
  }
}
