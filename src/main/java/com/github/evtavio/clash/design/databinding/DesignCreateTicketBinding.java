/*
 * Exposes the views of the design_create_ticket layout as final fields and declares two bindable
 * variables, the CreateTicketDesign `self` and the `processing` flag, whose setters a subclass
 * must supply. Callers get an instance either by inflating the layout or by binding a view that is
 * already inflated. The short static overloads pass the default binding component to the longer
 * ones, which do the actual inflate or bind against R.layout.design_create_ticket. Reading a
 * variable returns the last stored value, and the subclass decides when the view tree is
 * refreshed.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.CreateTicketDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.github.evtavio.clash.design.view.ObservableScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class DesignCreateTicketBinding extends ViewDataBinding {
  @NonNull
  public final ActivityBarLayout activityBarLayout;

  @NonNull
  public final MaterialAutoCompleteTextView levelSpinner;

  @NonNull
  public final TextInputEditText messageEdit;

  @NonNull
  public final ObservableScrollView scrollRoot;

  @NonNull
  public final TextInputEditText subjectEdit;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Backing value returned by getSelf; it stays null until setSelf is called.
   */
  @Bindable
  protected CreateTicketDesign mSelf;

  /**
   * Defaults to false, so a fresh binding treats the form as idle until setProcessing is called.
   */
  @Bindable
  protected boolean mProcessing;

  /**
   * The local field count is passed to ViewDataBinding to size its observer slots, and the view
   * arguments are stored as given.
   */
  public DesignCreateTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, MaterialAutoCompleteTextView levelSpinner,
      TextInputEditText messageEdit, ObservableScrollView scrollRoot, TextInputEditText subjectEdit,
      MaterialButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.levelSpinner = levelSpinner;
    this.messageEdit = messageEdit;
    this.scrollRoot = scrollRoot;
    this.subjectEdit = subjectEdit;
    this.submitButton = submitButton;
  }

  public abstract void setSelf(@Nullable CreateTicketDesign self);

  @Nullable
  public CreateTicketDesign getSelf() {
    return mSelf;
  }

  public abstract void setProcessing(boolean processing);

  public boolean getProcessing() {
    return mProcessing;
  }

  @NonNull
  public static DesignCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DesignCreateTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DesignCreateTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DesignCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.design_create_ticket; with attachToRoot false the root only supplies
    // layout parameters, as LayoutInflater defines.
    return ViewDataBinding.<DesignCreateTicketBinding>inflateInternal(inflater, R.layout.design_create_ticket, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DesignCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DesignCreateTicketBinding>inflateInternal(inflater, R.layout.design_create_ticket, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DesignCreateTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from design_create_ticket.
    return (DesignCreateTicketBinding)bind(component, view, R.layout.design_create_ticket);
  }
}
