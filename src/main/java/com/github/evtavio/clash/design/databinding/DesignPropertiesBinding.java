/*
 * Holds the profile properties screen's views and four variables: the Profile shown, the
 * PropertiesDesign read as self, and the processing and auto-subscription flags. Each variable has
 * an abstract setter, so storing the value is up to the subclass, and a getter that returns the
 * stored field. Reads before any set therefore give null for the objects and false for the flags.
 * inflate is the entry point and returns that subclass for R.layout.design_properties.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.PropertiesDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.github.evtavio.clash.design.view.ObservableScrollView;
import com.github.evtavio.clash.service.model.Profile;

/**
 * Binding for design_properties, the profile properties screen, with name, URL, interval, files
 * and the save button.
 */
public abstract class DesignPropertiesBinding extends ViewDataBinding {
  public final FrameLayout actionLayout;

  public final ActivityBarLayout activityBarLayout;

  /**
   * The screen's scroll container, exposed with the app's own ObservableScrollView type.
   */
  public final ObservableScrollView scrollRoot;

  public final TextView tips;

  protected Profile mProfile;

  protected PropertiesDesign mSelf;

  /**
   * Stays false until setProcessing runs, because a Java boolean field starts false.
   */
  protected boolean mProcessing;

  protected boolean mIsAutoSubscription;

  public DesignPropertiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionLayout, ActivityBarLayout activityBarLayout,
      ObservableScrollView scrollRoot, TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.activityBarLayout = activityBarLayout;
    this.scrollRoot = scrollRoot;
    this.tips = tips;
  }

  public abstract void setProfile(Profile profile);

  public Profile getProfile() {
    return mProfile;
  }

  public abstract void setSelf(PropertiesDesign self);

  public PropertiesDesign getSelf() {
    return mSelf;
  }

  /**
   * Abstract, so the value the layout sees changes only through the subclass; the getter below
   * only reads the field back.
   */
  public abstract void setProcessing(boolean processing);

  public boolean getProcessing() {
    return mProcessing;
  }

  public abstract void setIsAutoSubscription(boolean isAutoSubscription);

  public boolean getIsAutoSubscription() {
    return mIsAutoSubscription;
  }

  public static DesignPropertiesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DesignPropertiesBinding>inflateInternal(
        inflater, R.layout.design_properties, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
