/*
 * Exposes the views of the design_invite layout as final fields: two lists with their empty-state
 * labels, five statistic labels, generate and transfer buttons and a swipe-to-refresh container.
 * It also declares a single bindable InviteDesign variable whose setter a subclass supplies. An
 * instance comes from inflating the layout or from binding an existing view. The short static
 * overloads pass the default binding component to the longer ones, which inflate or bind against
 * R.layout.design_invite.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.evtavio.clash.design.InviteDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.github.evtavio.clash.design.view.ObservableScrollView;
import com.google.android.material.button.MaterialButton;

public abstract class DesignInviteBinding extends ViewDataBinding {
  @NonNull
  public final ActivityBarLayout activityBarLayout;

  @NonNull
  public final RecyclerView codeList;

  @NonNull
  public final TextView emptyCodeView;

  @NonNull
  public final TextView emptyLogView;

  @NonNull
  public final MaterialButton generateButton;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final ObservableScrollView scrollRoot;

  @NonNull
  public final TextView statCommissionBalance;

  @NonNull
  public final TextView statCommissionPending;

  @NonNull
  public final TextView statCommissionRate;

  @NonNull
  public final TextView statCommissionTotal;

  @NonNull
  public final TextView statRegistered;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialButton transferButton;

  /**
   * Returned by getSelf; it stays null until setSelf has been called.
   */
  @Bindable
  protected InviteDesign mSelf;

  /**
   * The local field count goes to ViewDataBinding to size its observer slots, and the fourteen
   * view arguments are stored in the order given.
   */
  public DesignInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, RecyclerView codeList, TextView emptyCodeView,
      TextView emptyLogView, MaterialButton generateButton, RecyclerView logList,
      ObservableScrollView scrollRoot, TextView statCommissionBalance,
      TextView statCommissionPending, TextView statCommissionRate, TextView statCommissionTotal,
      TextView statRegistered, SwipeRefreshLayout swipeRefresh, MaterialButton transferButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.codeList = codeList;
    this.emptyCodeView = emptyCodeView;
    this.emptyLogView = emptyLogView;
    this.generateButton = generateButton;
    this.logList = logList;
    this.scrollRoot = scrollRoot;
    this.statCommissionBalance = statCommissionBalance;
    this.statCommissionPending = statCommissionPending;
    this.statCommissionRate = statCommissionRate;
    this.statCommissionTotal = statCommissionTotal;
    this.statRegistered = statRegistered;
    this.swipeRefresh = swipeRefresh;
    this.transferButton = transferButton;
  }

  /**
   * Abstract, so the subclass decides how storing the design schedules a rebind of the layout.
   */
  public abstract void setSelf(@Nullable InviteDesign self);

  @Nullable
  public InviteDesign getSelf() {
    return mSelf;
  }

  /**
   * Uses the default component; with attachToRoot false the view comes back unattached but still
   * takes its layout parameters from root.
   */
  @NonNull
  public static DesignInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DesignInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DesignInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DesignInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.design_invite through ViewDataBinding, which returns the binding for the
    // inflated root.
    return ViewDataBinding.<DesignInviteBinding>inflateInternal(inflater, R.layout.design_invite, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DesignInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the inflated view detached, so the caller must add
    // it.
    return ViewDataBinding.<DesignInviteBinding>inflateInternal(inflater, R.layout.design_invite, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DesignInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from design_invite.
    return (DesignInviteBinding)bind(component, view, R.layout.design_invite);
  }
}
