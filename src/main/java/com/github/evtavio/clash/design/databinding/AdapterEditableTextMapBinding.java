/*
 * Declares the binding for an editable key/value row, exposing a key text view, a value text view
 * and a delete icon, with no data variables. Each inflate and bind overload resolves
 * R.layout.adapter_editable_text_map through ViewDataBinding, and the shorter ones pass
 * DataBindingUtil's default component.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;

public abstract class AdapterEditableTextMapBinding extends ViewDataBinding {
  public final ImageView deleteView;

  public final TextView keyView;

  public final TextView valueView;

  /**
   * The fields are assigned once here and stay final, so the row's three views keep a fixed
   * reference for the life of the binding.
   */
  public AdapterEditableTextMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteView, TextView keyView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteView = deleteView;
    this.keyView = keyView;
    this.valueView = valueView;
  }

  public static AdapterEditableTextMapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterEditableTextMapBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and unattached, so no parent layout params are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterEditableTextMapBinding bind(View view) {
    // Binds an existing view from adapter_editable_text_map rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterEditableTextMapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterEditableTextMapBinding>inflateInternal(inflater, R.layout.adapter_editable_text_map, root, attachToRoot, component);
  }

  @Deprecated
  public static AdapterEditableTextMapBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<AdapterEditableTextMapBinding>inflateInternal(inflater, R.layout.adapter_editable_text_map, null, false, component);
  }

  @Deprecated
  public static AdapterEditableTextMapBinding bind(View view, Object component) {
    return ViewDataBinding.<AdapterEditableTextMapBinding>bind(component, view, R.layout.adapter_editable_text_map);
  }
}
