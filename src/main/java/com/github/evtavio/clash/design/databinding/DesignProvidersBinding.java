/*
 * Declares the public face of the providers screen binding: its directly held views, the nested
 * list binding and the self variable. The static inflate and bind methods inflate or attach the
 * design_providers layout and cast the result to this type. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;

public abstract class DesignProvidersBinding extends ViewDataBinding {
  public final com.github.evtavio.clash.design.view.ActivityBarLayout activityBarLayout;
  /**
   * Nested binding for the included recycler list layout, not a plain view.
   */
  public final com.github.evtavio.clash.design.databinding.CommonRecyclerListBinding mainList;

  /**
   * Set only through the abstract setSelf so the concrete binding can mark itself dirty and
   * rebind.
   */
  protected com.github.evtavio.clash.design.ProvidersDesign mSelf;
  public final android.widget.ImageView updateView;


  public DesignProvidersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.github.evtavio.clash.design.view.ActivityBarLayout activityBarLayout,
       com.github.evtavio.clash.design.databinding.CommonRecyclerListBinding mainList,
       android.widget.ImageView updateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.mainList = mainList;
    this.updateView = updateView;
  }
  public abstract void setSelf(com.github.evtavio.clash.design.ProvidersDesign self);
  public com.github.evtavio.clash.design.ProvidersDesign getSelf() {
    return mSelf;
  }

  public static DesignProvidersBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DesignProvidersBinding inflate(LayoutInflater inflater,
      Object component) {
    return (DesignProvidersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.design_providers, null, false, component);
  }
  public static DesignProvidersBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root is only used for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DesignProvidersBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (DesignProvidersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.design_providers, root, attachToRoot, component);
  }
  public static DesignProvidersBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DesignProvidersBinding bind(View view, Object component) {
    // Fails with ClassCastException if the view does not come from design_providers.
    return (DesignProvidersBinding)bind(component, view, R.layout.design_providers);
  }
}
