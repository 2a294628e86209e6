/*
 * Binds the design_access_control layout. The bar, the app list and the search and menu icons are
 * final fields set once in the constructor, and the one variable, self, holds the
 * AccessControlDesign. getSelf returns the protected field; setSelf is abstract and left to the
 * class that inflate returns.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.AccessControlDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

/**
 * Binding for design_access_control, the per-app access control screen, with the bar with search
 * and menu, and the list of apps.
 */
public abstract class DesignAccessControlBinding extends ViewDataBinding {
  public final ActivityBarLayout activityBarLayout;

  public final RecyclerView mainList;

  public final ImageView menuView;

  public final ImageView searchView;

  /**
   * Null until setSelf is called; ProvidersDesign and ProxyDesign set self on their own bindings
   * the same way, in init.
   */
  protected AccessControlDesign mSelf;

  public DesignAccessControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, RecyclerView mainList, ImageView menuView,
      ImageView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.mainList = mainList;
    this.menuView = menuView;
    this.searchView = searchView;
  }

  public abstract void setSelf(AccessControlDesign self);

  public AccessControlDesign getSelf() {
    return mSelf;
  }

  /**
   * root is the parent used for layout params; with attachToRoot false the caller adds the view.
   */
  public static DesignAccessControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DesignAccessControlBinding>inflateInternal(
        inflater, R.layout.design_access_control, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
