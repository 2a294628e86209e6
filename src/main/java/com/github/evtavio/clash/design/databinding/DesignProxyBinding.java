/*
 * Holds the proxy screen's views and one variable, the ProxyDesign read as self. inflate resolves
 * R.layout.design_proxy through ViewDataBinding.inflateInternal with the default component, and
 * the concrete subclass it yields hands each located view to the constructor. The URL test appears
 * as four fields: its layout, icon, progress bar and floating button. The group pages appear as a
 * ViewPager2 beside a TabLayout. The binding keeps all of these only as references and runs no
 * logic between them.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.evtavio.clash.design.ProxyDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for design_proxy, the proxy screen, with the bar with the URL test, the group tabs and
 * their pages.
 */
public abstract class DesignProxyBinding extends ViewDataBinding {
  public final ActivityBarLayout activityBarLayout;

  /**
   * Typed only as View, so a caller gets no widget-specific methods without a cast.
   */
  public final View elevationView;

  public final TextView emptyView;

  public final ImageView menuView;

  /**
   * Holds the group pages, next to tabLayoutView for the tabs; this binding does not link the two
   * itself.
   */
  public final ViewPager2 pagesView;

  public final TabLayout tabLayoutView;

  public final FloatingActionButton urlTestFloatView;

  public final FrameLayout urlTestLayout;

  public final ProgressBar urlTestProgressView;

  public final ImageView urlTestView;

  protected ProxyDesign mSelf;

  /**
   * The ten views come in the alphabetical order of their field names; the three leading arguments
   * go unchanged to ViewDataBinding.
   */
  public DesignProxyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, View elevationView, TextView emptyView,
      ImageView menuView, ViewPager2 pagesView, TabLayout tabLayoutView,
      FloatingActionButton urlTestFloatView, FrameLayout urlTestLayout,
      ProgressBar urlTestProgressView, ImageView urlTestView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.elevationView = elevationView;
    this.emptyView = emptyView;
    this.menuView = menuView;
    this.pagesView = pagesView;
    this.tabLayoutView = tabLayoutView;
    this.urlTestFloatView = urlTestFloatView;
    this.urlTestLayout = urlTestLayout;
    this.urlTestProgressView = urlTestProgressView;
    this.urlTestView = urlTestView;
  }

  public abstract void setSelf(ProxyDesign self);

  public ProxyDesign getSelf() {
    return mSelf;
  }

  public static DesignProxyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DesignProxyBinding>inflateInternal(
        inflater, R.layout.design_proxy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
