/*
 * Declares the crash screen's binding: the bar, the log text, the scroll view that holds it, and
 * the AppCrashedDesign kept in mSelf. A subclass supplies setSelf, and inflate builds the binding
 * from design_app_crashed using the default binding component.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.AppCrashedDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.github.evtavio.clash.design.view.ObservableScrollView;

/**
 * Binding for design_app_crashed, the crash screen, with the bar and the scrolled log text, padded
 * by self.surface.insets.
 */
public abstract class DesignAppCrashedBinding extends ViewDataBinding {
  public final ActivityBarLayout activityBarLayout;

  public final TextView logsView;

  public final ObservableScrollView scrollRoot;

  /**
   * Written by the subclass's setSelf and returned by getSelf; it is null until a design is set.
   */
  protected AppCrashedDesign mSelf;

  public DesignAppCrashedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, TextView logsView, ObservableScrollView scrollRoot) {
    // _localFieldCount is the number of observable objects the subclass may register for change
    // notices.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.logsView = logsView;
    this.scrollRoot = scrollRoot;
  }

  /**
   * Implementations are expected to store the value and schedule a rebind.
   */
  public abstract void setSelf(AppCrashedDesign self);

  public AppCrashedDesign getSelf() {
    return mSelf;
  }

  /**
   * attachToRoot works as in LayoutInflater: when true, the inflated tree is added to root.
   */
  public static DesignAppCrashedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DesignAppCrashedBinding>inflateInternal(
        inflater, R.layout.design_app_crashed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
