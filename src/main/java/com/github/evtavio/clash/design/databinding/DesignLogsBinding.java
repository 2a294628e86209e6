/*
 * Declares the saved-logs screen's binding: the bar, its delete button and the list as public
 * views, with a LogsDesign kept in mSelf. setSelf is left to a subclass, and inflate builds the
 * binding from design_logs using the default binding component.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.LogsDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

/**
 * Binding for design_logs, the saved logs screen, with the bar with delete, the live log entry and
 * the list of log files.
 */
public abstract class DesignLogsBinding extends ViewDataBinding {
  public final ActivityBarLayout activityBarLayout;

  public final ImageView deleteView;

  public final RecyclerView recyclerList;

  /**
   * Returned by getSelf; it stays null until a subclass's setSelf stores a design.
   */
  protected LogsDesign mSelf;

  public DesignLogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, ImageView deleteView, RecyclerView recyclerList) {
    // _localFieldCount tells the base class how many observable slots the subclass will use.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.deleteView = deleteView;
    this.recyclerList = recyclerList;
  }

  /**
   * Implementations are expected to store the design and request a rebind.
   */
  public abstract void setSelf(LogsDesign self);

  public LogsDesign getSelf() {
    return mSelf;
  }

  /**
   * attachToRoot works as in LayoutInflater: when true, the new tree is added under root.
   */
  public static DesignLogsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DesignLogsBinding>inflateInternal(
        inflater, R.layout.design_logs, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
