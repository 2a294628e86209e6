/*
 * Declares the binding type for the main screen layout. It holds seven view references fixed by
 * the constructor and a set of @Bindable fields for state such as running status, traffic figures,
 * order and login details. It also declares abstract setters that a concrete subclass implements
 * to store those fields and refresh views. The getters return whatever the subclass last stored.
 * The static inflate and bind methods create or attach an instance for R.layout.design_main, and
 * the shorter overloads use the default component from DataBindingUtil.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.MainDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.WaveGradientView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * 主页面绑定。
 */
public abstract class DesignMainBinding extends ViewDataBinding {
  /**
   * These view references are handed in by the subclass after it maps the layout. Being final,
   * they never change after construction.
   */
  @NonNull
  public final LinearLayout heroContent;

  @NonNull
  public final ImageView powerIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearProgressIndicator trafficProgress;

  @NonNull
  public final WaveGradientView waveGradient;

  @NonNull
  public final FrameLayout websiteButton;

  @Bindable
  protected boolean mClashRunning;

  @Bindable
  protected int mColorClashStarted;

  @Bindable
  protected int mColorClashStopped;

  @Bindable
  protected String mDownloadedUpdateVersionName;

  @Bindable
  protected String mExpireDate;

  @Bindable
  protected String mForwarded;

  @Bindable
  protected boolean mHasDownloadedUpdatePrompt;

  @Bindable
  protected boolean mHasLoginStateIssue;

  @Bindable
  protected boolean mHasPendingOrder;

  @Bindable
  protected boolean mHasProviders;

  @Bindable
  protected boolean mIsLoggedIn;

  @Bindable
  protected String mMode;

  @Bindable
  protected String mPendingOrderAmount;

  @Bindable
  protected String mProfileName;

  @Bindable
  protected MainDesign mSelf;

  @Bindable
  protected int mTrafficPercent;

  @Bindable
  protected String mTrafficTotal;

  @Bindable
  protected String mTrafficUsed;

  @Bindable
  protected String mUserEmail;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to allocate; the views are
   * passed in already cast to their declared types.
   */
  public DesignMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout heroContent, ImageView powerIcon, NestedScrollView scrollView,
      ImageView statusIcon, LinearProgressIndicator trafficProgress, WaveGradientView waveGradient,
      FrameLayout websiteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heroContent = heroContent;
    this.powerIcon = powerIcon;
    this.scrollView = scrollView;
    this.statusIcon = statusIcon;
    this.trafficProgress = trafficProgress;
    this.waveGradient = waveGradient;
    this.websiteButton = websiteButton;
  }

  /**
   * Each setter is abstract, so the subclass decides which dirty bits and which views a value
   * affects.
   */
  public abstract void setClashRunning(boolean clashRunning);

  public abstract void setColorClashStarted(int colorClashStarted);

  public abstract void setColorClashStopped(int colorClashStopped);

  public abstract void setDownloadedUpdateVersionName(String downloadedUpdateVersionName);

  public abstract void setExpireDate(String expireDate);

  public abstract void setForwarded(String forwarded);

  public abstract void setHasDownloadedUpdatePrompt(boolean hasDownloadedUpdatePrompt);

  public abstract void setHasLoginStateIssue(boolean hasLoginStateIssue);

  public abstract void setHasPendingOrder(boolean hasPendingOrder);

  public abstract void setHasProviders(boolean hasProviders);

  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public abstract void setMode(String mode);

  public abstract void setPendingOrderAmount(String pendingOrderAmount);

  public abstract void setProfileName(String profileName);

  public abstract void setSelf(MainDesign self);

  public abstract void setTrafficPercent(int trafficPercent);

  public abstract void setTrafficTotal(String trafficTotal);

  public abstract void setTrafficUsed(String trafficUsed);

  public abstract void setUserEmail(String userEmail);

  /**
   * The getters only return the stored field and do not request a rebind.
   */
  @Nullable
  public String getDownloadedUpdateVersionName() {
    return mDownloadedUpdateVersionName;
  }

  public boolean getHasDownloadedUpdatePrompt() {
    return mHasDownloadedUpdatePrompt;
  }

  public boolean getClashRunning() {
    return mClashRunning;
  }

  @Nullable
  public String getExpireDate() {
    return mExpireDate;
  }

  public boolean getHasLoginStateIssue() {
    return mHasLoginStateIssue;
  }

  public boolean getHasPendingOrder() {
    return mHasPendingOrder;
  }

  public boolean getHasProviders() {
    return mHasProviders;
  }

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  @Nullable
  public String getMode() {
    return mMode;
  }

  @Nullable
  public String getPendingOrderAmount() {
    return mPendingOrderAmount;
  }

  @Nullable
  public String getProfileName() {
    return mProfileName;
  }

  public int getTrafficPercent() {
    return mTrafficPercent;
  }

  @Nullable
  public String getTrafficTotal() {
    return mTrafficTotal;
  }

  @Nullable
  public String getTrafficUsed() {
    return mTrafficUsed;
  }

  public int getColorClashStarted() {
    return mColorClashStarted;
  }

  public int getColorClashStopped() {
    return mColorClashStopped;
  }

  @Nullable
  public MainDesign getSelf() {
    return mSelf;
  }

  @Nullable
  public String getUserEmail() {
    return mUserEmail;
  }

  @Nullable
  public String getForwarded() {
    return mForwarded;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, the root is only used to
   * produce layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static DesignMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.design_main through inflateInternal with an explicitly supplied component.
   */
  @NonNull
  @Deprecated
  public static DesignMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DesignMainBinding>inflateInternal(inflater, R.layout.design_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static DesignMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DesignMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DesignMainBinding>inflateInternal(inflater, R.layout.design_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.design_main, using the default component.
   */
  public static DesignMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DesignMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.design_main mapping to a DesignMainBinding subclass.
    return (DesignMainBinding)bind(component, view, R.layout.design_main);
  }
}
