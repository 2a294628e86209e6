/*
 * Provides the typed handle for the account screen layout: the layout's views are exposed as final
 * fields, and two binding variables hold the screen object and the user's email. Every static
 * inflate overload and bind resolves R.layout.design_account through the data binding runtime,
 * which returns a concrete subclass that implements the abstract setters. Callers inflate or bind
 * first and then set the variables, and the getters only return what those setters last stored.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.AccountDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract so that a subclass supplies the setters and schedules view updates, while the view
 * fields stay final for the life of the binding.
 */
public abstract class DesignAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityBarCloseView;

  @NonNull
  public final ActivityBarLayout activityBarLayout;

  @NonNull
  public final TextView activityBarTitleView;

  @NonNull
  public final TextInputEditText baseUrlEdit;

  @NonNull
  public final LinearLayout devicesEmpty;

  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final LinearLayout devicesLoading;

  @NonNull
  public final TextInputLayout inputBaseUrl;

  @NonNull
  public final ImageView logoutButton;

  @NonNull
  public final MaterialButton refreshDevicesButton;

  @NonNull
  public final MaterialButton removeAllDevicesButton;

  /**
   * The screen object whose surface insets and request method the bound views use; it stays null
   * until setSelf is called.
   */
  @Bindable
  protected AccountDesign mSelf;

  /**
   * The email text shown in the layout; it is null until setUserEmail is called, and null is
   * accepted.
   */
  @Bindable
  protected String mUserEmail;

  /**
   * Receives each view already looked up from the inflated layout and stores it unchanged;
   * _localFieldCount tells the base class how many observable objects this binding may track.
   */
  public DesignAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityBarCloseView, ActivityBarLayout activityBarLayout,
      TextView activityBarTitleView, TextInputEditText baseUrlEdit, LinearLayout devicesEmpty,
      RecyclerView devicesList, LinearLayout devicesLoading, TextInputLayout inputBaseUrl,
      ImageView logoutButton, MaterialButton refreshDevicesButton,
      MaterialButton removeAllDevicesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarCloseView = activityBarCloseView;
    this.activityBarLayout = activityBarLayout;
    this.activityBarTitleView = activityBarTitleView;
    this.baseUrlEdit = baseUrlEdit;
    this.devicesEmpty = devicesEmpty;
    this.devicesList = devicesList;
    this.devicesLoading = devicesLoading;
    this.inputBaseUrl = inputBaseUrl;
    this.logoutButton = logoutButton;
    this.refreshDevicesButton = refreshDevicesButton;
    this.removeAllDevicesButton = removeAllDevicesButton;
  }

  /**
   * Implementations store the value and schedule a rebind, so nothing changes on screen until the
   * pending bindings run.
   */
  public abstract void setSelf(@Nullable AccountDesign self);

  @Nullable
  public AccountDesign getSelf() {
    return mSelf;
  }

  public abstract void setUserEmail(@Nullable String userEmail);

  @Nullable
  public String getUserEmail() {
    return mUserEmail;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated hierarchy is added to
   * root.
   */
  @NonNull
  public static DesignAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DesignAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the next method, so the layout resource is named in
   * only these two places.
   */
  @NonNull
  @Deprecated
  public static DesignAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DesignAccountBinding>inflateInternal(inflater, R.layout.design_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DesignAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is left
    // unattached.
    return ViewDataBinding.<DesignAccountBinding>inflateInternal(inflater, R.layout.design_account, null, false, component);
  }

  public static DesignAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DesignAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view that has already been inflated from the design_account layout,
    // casting the runtime's result to this type.
    return (DesignAccountBinding)bind(component, view, R.layout.design_account);
  }
}
