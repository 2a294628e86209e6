/*
 * Declares the log screen's binding: the bar and the message list as public views, with a
 * LogcatDesign and a streaming flag as variables. DesignLogcatBindingImpl implements both setters;
 * they mark their bits dirty and rebind, and it uses the flag to choose which bar actions show.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.LogcatDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

/**
 * Binding for design_logcat, the log screen, with the bar with its actions (close while streaming,
 * else delete and export) and the messages.
 */
public abstract class DesignLogcatBinding extends ViewDataBinding {
  public final ActivityBarLayout activityBarLayout;

  public final RecyclerView recyclerList;

  /**
   * Also read when a bar button is clicked; while it is null, clicks do nothing.
   */
  protected LogcatDesign mSelf;

  /**
   * Defaults to false, which in DesignLogcatBindingImpl shows delete and export and hides close.
   */
  protected boolean mStreaming;

  public DesignLogcatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.recyclerList = recyclerList;
  }

  public abstract void setSelf(LogcatDesign self);

  public LogcatDesign getSelf() {
    return mSelf;
  }

  /**
   * Implementations swap the bar actions on the next pass.
   */
  public abstract void setStreaming(boolean streaming);

  public boolean getStreaming() {
    return mStreaming;
  }

  /**
   * Uses the layout design_logcat and the default binding component.
   */
  public static DesignLogcatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DesignLogcatBinding>inflateInternal(
        inflater, R.layout.design_logcat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
