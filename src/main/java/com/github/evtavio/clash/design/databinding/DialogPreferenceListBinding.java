/*
 * Holds the list preference dialog's views and one variable, a Surface. The constructor stores the
 * title, new, list and three button views. inflate builds the binding from
 * R.layout.dialog_preference_list through ViewDataBinding.inflateInternal. setSurface is abstract,
 * so storing mSurface falls to the subclass, and getSurface returns the field, which is null until
 * then.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Surface;

/**
 * Binding for dialog_preference_list, the list preference dialog, with title, new, the list and
 * its buttons, padded by surface.insets.
 */
public abstract class DialogPreferenceListBinding extends ViewDataBinding {
  public final Button cancelView;

  /**
   * A bare RecyclerView: this binding sets no adapter or layout manager on it.
   */
  public final RecyclerView mainList;

  public final ImageView newView;

  public final Button okView;

  public final Button resetView;

  public final TextView titleView;

  protected Surface mSurface;

  /**
   * Six views follow in the alphabetical order of their field names: cancel, list, new, ok, reset,
   * title.
   */
  public DialogPreferenceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelView, RecyclerView mainList, ImageView newView, Button okView, Button resetView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.mainList = mainList;
    this.newView = newView;
    this.okView = okView;
    this.resetView = resetView;
    this.titleView = titleView;
  }

  public abstract void setSurface(Surface surface);

  public Surface getSurface() {
    return mSurface;
  }

  public static DialogPreferenceListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogPreferenceListBinding>inflateInternal(
        inflater, R.layout.dialog_preference_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
