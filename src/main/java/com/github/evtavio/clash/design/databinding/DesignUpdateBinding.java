/*
 * Connects the design_update layout to the state of an update screen: the root view's
 * ActivityBarLayout, plus bindable values for versions, download progress, errors, flags and an
 * UpdateDesign reference. The static bind and inflate methods all end in ViewDataBinding calls
 * with R.layout.design_update, and they fill in DataBindingUtil's default component when no
 * component is given. Getters read the fields directly, while the setters are abstract, so a
 * concrete subclass decides how each new value reaches the views. Until a setter runs, a field
 * keeps its Java default: null, false or 0.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.UpdateDesign;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

public abstract class DesignUpdateBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never null, so callers can use it without checks.
   */
  @NonNull
  public final ActivityBarLayout activityBarLayout;

  @Bindable
  protected String mCurrentVersion;

  @Bindable
  protected boolean mDownloadCompleted;

  @Bindable
  protected boolean mDownloadInProgress;

  /**
   * This class checks no range, so any bound view receives the int exactly as it was set.
   */
  @Bindable
  protected int mDownloadProgress;

  @Bindable
  protected String mDownloadStatus;

  @Bindable
  protected String mDownloadUrl;

  @Bindable
  protected String mErrorMessage;

  @Bindable
  protected boolean mForceUpdate;

  @Bindable
  protected boolean mLoading;

  @Bindable
  protected String mNewVersion;

  @Bindable
  protected String mReleaseNotes;

  /**
   * getSelf returns null until setSelf is called.
   */
  @Bindable
  protected UpdateDesign mSelf;

  @Bindable
  protected boolean mUpdateAvailable;

  /**
   * The superclass uses _localFieldCount to size its tracking of observable fields used by the
   * layout.
   */
  public DesignUpdateBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ActivityBarLayout activityBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
  }

  @NonNull
  public static DesignUpdateBinding bind(@NonNull View view) {
    // Same as bind(view, component) with the default component. The view should be the root of an
    // inflated design_update layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DesignUpdateBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DesignUpdateBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to viewGroup. Otherwise viewGroup
    // only supplies layout parameters.
    return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public String getCurrentVersion() {
    return mCurrentVersion;
  }

  public boolean getDownloadCompleted() {
    return mDownloadCompleted;
  }

  public boolean getDownloadInProgress() {
    return mDownloadInProgress;
  }

  public int getDownloadProgress() {
    return mDownloadProgress;
  }

  @Nullable
  public String getDownloadStatus() {
    return mDownloadStatus;
  }

  @Nullable
  public String getDownloadUrl() {
    return mDownloadUrl;
  }

  @Nullable
  public String getErrorMessage() {
    return mErrorMessage;
  }

  public boolean getForceUpdate() {
    return mForceUpdate;
  }

  public boolean getLoading() {
    return mLoading;
  }

  @Nullable
  public String getNewVersion() {
    return mNewVersion;
  }

  @Nullable
  public String getReleaseNotes() {
    return mReleaseNotes;
  }

  @Nullable
  public UpdateDesign getSelf() {
    return mSelf;
  }

  public boolean getUpdateAvailable() {
    return mUpdateAvailable;
  }

  /**
   * These setters are abstract, so whether a change refreshes the views right away depends on the
   * subclass.
   */
  public abstract void setCurrentVersion(@Nullable String currentVersion);

  public abstract void setDownloadCompleted(boolean downloadCompleted);

  public abstract void setDownloadInProgress(boolean downloadInProgress);

  public abstract void setDownloadProgress(int downloadProgress);

  public abstract void setDownloadStatus(@Nullable String downloadStatus);

  public abstract void setDownloadUrl(@Nullable String downloadUrl);

  public abstract void setErrorMessage(@Nullable String errorMessage);

  public abstract void setForceUpdate(boolean forceUpdate);

  public abstract void setLoading(boolean loading);

  public abstract void setNewVersion(@Nullable String newVersion);

  public abstract void setReleaseNotes(@Nullable String releaseNotes);

  public abstract void setSelf(@Nullable UpdateDesign self);

  public abstract void setUpdateAvailable(boolean updateAvailable);

  @Deprecated
  @NonNull
  public static DesignUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding type registered for design_update.
    return (DesignUpdateBinding)ViewDataBinding.bind(component, view, R.layout.design_update);
  }

  @Deprecated
  @NonNull
  public static DesignUpdateBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DesignUpdateBinding>inflateInternal(layoutInflater, R.layout.design_update, viewGroup, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DesignUpdateBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the root comes back detached, and no parent layout
    // parameters are applied to it.
    return ViewDataBinding.<DesignUpdateBinding>inflateInternal(layoutInflater, R.layout.design_update, null, false, component);
  }
}
