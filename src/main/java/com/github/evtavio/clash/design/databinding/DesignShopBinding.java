/*
 * Declares the typed view references and bindable variables for the design_shop layout: loading,
 * self and status. The setters are abstract, so a subclass decides how each variable updates the
 * views. The static inflate and bind methods reach a binding either by inflating design_shop or by
 * attaching to an already inflated view. All of them return this abstract type.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ShopDesign;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class DesignShopBinding extends ViewDataBinding {
  @NonNull
  public final ActivityBarLayout activityBarLayout;

  @NonNull
  public final MaterialButton btnOrders;

  @NonNull
  public final MaterialButton btnPlans;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView ordersEmpty;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final LinearLayout ordersPage;

  @NonNull
  public final SwipeRefreshLayout ordersRefresh;

  @NonNull
  public final TextView ordersTitle;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final TextView plansEmpty;

  @NonNull
  public final RecyclerView plansList;

  @NonNull
  public final LinearLayout plansPage;

  @NonNull
  public final TextView plansTitle;

  @NonNull
  public final MaterialButtonToggleGroup segmentGroup;

  /**
   * Read back through getLoading; the value is stored only by a subclass's setLoading.
   */
  @Bindable
  protected boolean mLoading;

  @Bindable
  protected ShopDesign mSelf;

  @Bindable
  protected String mStatus;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; each view argument is
   * stored unchanged in its public final field.
   */
  public DesignShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, MaterialButton btnOrders, MaterialButton btnPlans,
      LinearLayout loadingView, TextView ordersEmpty, RecyclerView ordersList,
      LinearLayout ordersPage, SwipeRefreshLayout ordersRefresh, TextView ordersTitle,
      FrameLayout pageContainer, TextView plansEmpty, RecyclerView plansList,
      LinearLayout plansPage, TextView plansTitle, MaterialButtonToggleGroup segmentGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.btnOrders = btnOrders;
    this.btnPlans = btnPlans;
    this.loadingView = loadingView;
    this.ordersEmpty = ordersEmpty;
    this.ordersList = ordersList;
    this.ordersPage = ordersPage;
    this.ordersRefresh = ordersRefresh;
    this.ordersTitle = ordersTitle;
    this.pageContainer = pageContainer;
    this.plansEmpty = plansEmpty;
    this.plansList = plansList;
    this.plansPage = plansPage;
    this.plansTitle = plansTitle;
    this.segmentGroup = segmentGroup;
  }

  /**
   * Abstract so the subclass can record a dirty bit and request a rebind along with storing the
   * value.
   */
  public abstract void setLoading(boolean Loading);

  public boolean getLoading() {
    return mLoading;
  }

  public abstract void setSelf(@Nullable ShopDesign Self);

  @Nullable
  public ShopDesign getSelf() {
    return mSelf;
  }

  public abstract void setStatus(@Nullable String Status);

  @Nullable
  public String getStatus() {
    return mStatus;
  }

  /**
   * Uses the process-wide default binding component from DataBindingUtil; attachToRoot follows the
   * ViewGroup.inflate convention of adding the new view to root.
   */
  @NonNull
  public static DesignShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DesignShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.design_shop and returns the binding created for it.
    return ViewDataBinding.<DesignShopBinding>inflateInternal(inflater, R.layout.design_shop, root, attachToRoot, component);
  }

  @NonNull
  public static DesignShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the new view stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DesignShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DesignShopBinding>inflateInternal(inflater, R.layout.design_shop, null, false, component);
  }

  /**
   * Expects a view already inflated from design_shop and uses the default component.
   */
  public static DesignShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DesignShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.design_shop and cast to this type, so the view must come
    // from that layout.
    return (DesignShopBinding)bind(component, view, R.layout.design_shop);
  }
}
