/*
 * Declares the binding for an editable text list row, exposing its text view and delete icon and
 * declaring no data variables. Every static inflate and bind overload resolves
 * R.layout.adapter_editable_text_list through ViewDataBinding, and the short forms pass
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

public abstract class AdapterEditableTextListBinding extends ViewDataBinding {
  public final ImageView deleteView;

  public final TextView textView;

  /**
   * The views arrive already looked up by the subclass and stay reachable as final fields, so
   * callers write text or attach listeners without searching the view tree.
   */
  public AdapterEditableTextListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteView = deleteView;
    this.textView = textView;
  }

  public static AdapterEditableTextListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterEditableTextListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterEditableTextListBinding bind(View view) {
    // The view must come from this layout; bind looks it up by
    // R.layout.adapter_editable_text_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterEditableTextListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterEditableTextListBinding>inflateInternal(inflater, R.layout.adapter_editable_text_list, root, attachToRoot, component);
  }

  @Deprecated
  public static AdapterEditableTextListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<AdapterEditableTextListBinding>inflateInternal(inflater, R.layout.adapter_editable_text_list, null, false, component);
  }

  @Deprecated
  public static AdapterEditableTextListBinding bind(View view, Object component) {
    return ViewDataBinding.<AdapterEditableTextListBinding>bind(component, view, R.layout.adapter_editable_text_list);
  }
}
