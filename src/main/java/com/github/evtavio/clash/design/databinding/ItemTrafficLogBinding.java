/*
 * Holds the four text views of the item_traffic_log layout: date, upload, download and total.
 * Instances come from inflate, which builds and binds the layout, or from bind, which wraps an
 * existing view. The overloads without a component pass the default component to the deprecated
 * overloads, which call the library with R.layout.item_traffic_log. A subclass supplies the found
 * views to the constructor.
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

public abstract class ItemTrafficLogBinding extends ViewDataBinding {
  @NonNull
  public final TextView logDate;

  @NonNull
  public final TextView logDownload;

  @NonNull
  public final TextView logTotal;

  @NonNull
  public final TextView logUpload;

  /**
   * Passes the component, root and observed-field count up, then stores the four views. All four
   * parameters are TextViews, so a subclass that mixes up the order swaps the displayed fields
   * without any compile error.
   */
  public ItemTrafficLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView logDate, TextView logDownload, TextView logTotal, TextView logUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logDate = logDate;
    this.logDownload = logDownload;
    this.logTotal = logTotal;
    this.logUpload = logUpload;
  }

  /**
   * attachToRoot decides whether the inflated view joins root or only borrows its layout
   * parameters.
   */
  @NonNull
  public static ItemTrafficLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrafficLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrafficLogBinding>inflateInternal(inflater, R.layout.item_traffic_log, root, attachToRoot, component);
  }

  /**
   * Builds the layout with no parent, leaving the root unattached.
   */
  @NonNull
  public static ItemTrafficLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrafficLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTrafficLogBinding>inflateInternal(inflater, R.layout.item_traffic_log, null, false, component);
  }

  /**
   * The view must be the root of an item_traffic_log layout for the base bind to resolve it.
   */
  public static ItemTrafficLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrafficLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTrafficLogBinding)bind(component, view, R.layout.item_traffic_log);
  }
}
