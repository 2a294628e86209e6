/*
 * Declares the binding for the about screen layout. Its activity bar, a linear layout, a text view
 * and a version name view are final fields, and an AboutDesign variable is held in mSelf. Static
 * factories inflate or bind with that layout id through ViewDataBinding, and the shorter overloads
 * pass DataBindingUtil's default component. getSelf only reads mSelf; writing it and scheduling
 * the rebind are left to the subclass's setSelf.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.AboutDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

public abstract class DesignAboutBinding extends ViewDataBinding {
  @NonNull
  public final ActivityBarLayout activityBarLayout;

  @NonNull
  public final LinearLayout tuituiSite;

  @NonNull
  public final TextView tuituiSiteUrl;

  @NonNull
  public final TextView versionName;

  /**
   * Protected so the subclass's setSelf can write it; it stays null until a variable is set.
   */
  protected AboutDesign mSelf;

  public DesignAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, LinearLayout tuituiSite, TextView tuituiSiteUrl,
      TextView versionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.tuituiSite = tuituiSite;
    this.tuituiSiteUrl = tuituiSiteUrl;
    this.versionName = versionName;
  }

  @NonNull
  public static DesignAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DesignAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout and returns its binding, attaching to root only when attachToRoot is
    // true.
    return (DesignAboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.design_about, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DesignAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DesignAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DesignAboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.design_about, null, false, bindingComponent);
  }

  @NonNull
  public static DesignAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DesignAboutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated rather than inflating a new one.
    return (DesignAboutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.design_about);
  }

  @Nullable
  public AboutDesign getSelf() {
    return mSelf;
  }

  /**
   * The subclass stores the value in mSelf, marks it dirty and requests a rebind; getSelf just
   * returns what was stored.
   */
  public abstract void setSelf(@Nullable AboutDesign self);
}
