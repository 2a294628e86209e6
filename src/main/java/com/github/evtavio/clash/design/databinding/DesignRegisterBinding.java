/*
 * Declares the binding for the registration screen. It holds public final references to the
 * layout's views and six @Bindable state values, each with a getter and an abstract setter that a
 * concrete binding implements. Callers obtain instances through the static inflate and bind
 * factories. All of them target R.layout.design_register and use DataBindingUtil's default
 * component when none is given.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.RegisterDesign;
import com.github.evtavio.clash.design.view.ObservableScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DesignRegisterBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the views taken out of the inflated
   * layout. Callers can use them directly instead of looking them up by id.
   */
  @NonNull
  public final FloatingActionButton backButton;

  @NonNull
  public final TextInputEditText baseUrlEdit;

  @NonNull
  public final TextInputEditText confirmPasswordEdit;

  @NonNull
  public final TextInputEditText emailCodeEdit;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final LinearLayout emailVerifyContainer;

  @NonNull
  public final MaterialButton goToLoginButton;

  @NonNull
  public final TextInputLayout inputBaseUrl;

  @NonNull
  public final TextInputLayout inputConfirmPassword;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputEmailCode;

  @NonNull
  public final TextInputLayout inputInvite;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputEditText inviteEdit;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialCardView registerCard;

  @NonNull
  public final ProgressBar registerProgress;

  @NonNull
  public final TextView registerStatus;

  @NonNull
  public final TextView registerTips;

  @NonNull
  public final ObservableScrollView scrollRoot;

  @NonNull
  public final MaterialButton sendCodeButton;

  @NonNull
  public final MaterialCardView turnstileContainer;

  @NonNull
  public final TextView turnstileLabel;

  @NonNull
  public final WebView turnstileWebview;

  @NonNull
  public final MaterialButton websiteButton;

  /**
   * These fields are protected so that subclass setters can write them. The getters below only
   * read them back and never touch the views.
   */
  @Bindable
  protected boolean mEmailVerifyVisible;

  @Bindable
  protected boolean mProcessing;

  @Bindable
  protected RegisterDesign mSelf;

  @Bindable
  protected String mSendCodeButtonText;

  @Bindable
  protected boolean mSendingCode;

  @Bindable
  protected String mStatus;

  /**
   * Each view argument goes to the field of the same name. _localFieldCount is passed to
   * ViewDataBinding, which sizes its slots for watching observable objects from it.
   */
  public DesignRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton backButton, TextInputEditText baseUrlEdit,
      TextInputEditText confirmPasswordEdit, TextInputEditText emailCodeEdit,
      TextInputEditText emailEdit, LinearLayout emailVerifyContainer,
      MaterialButton goToLoginButton, TextInputLayout inputBaseUrl,
      TextInputLayout inputConfirmPassword, TextInputLayout inputEmail,
      TextInputLayout inputEmailCode, TextInputLayout inputInvite, TextInputLayout inputPassword,
      TextInputEditText inviteEdit, TextInputEditText passwordEdit, MaterialButton registerButton,
      MaterialCardView registerCard, ProgressBar registerProgress, TextView registerStatus,
      TextView registerTips, ObservableScrollView scrollRoot, MaterialButton sendCodeButton,
      MaterialCardView turnstileContainer, TextView turnstileLabel, WebView turnstileWebview,
      MaterialButton websiteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.baseUrlEdit = baseUrlEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.emailCodeEdit = emailCodeEdit;
    this.emailEdit = emailEdit;
    this.emailVerifyContainer = emailVerifyContainer;
    this.goToLoginButton = goToLoginButton;
    this.inputBaseUrl = inputBaseUrl;
    this.inputConfirmPassword = inputConfirmPassword;
    this.inputEmail = inputEmail;
    this.inputEmailCode = inputEmailCode;
    this.inputInvite = inputInvite;
    this.inputPassword = inputPassword;
    this.inviteEdit = inviteEdit;
    this.passwordEdit = passwordEdit;
    this.registerButton = registerButton;
    this.registerCard = registerCard;
    this.registerProgress = registerProgress;
    this.registerStatus = registerStatus;
    this.registerTips = registerTips;
    this.scrollRoot = scrollRoot;
    this.sendCodeButton = sendCodeButton;
    this.turnstileContainer = turnstileContainer;
    this.turnstileLabel = turnstileLabel;
    this.turnstileWebview = turnstileWebview;
    this.websiteButton = websiteButton;
  }

  /**
   * Until its setter runs, each getter returns the field's Java default: false for
   * emailVerifyVisible, processing and sendingCode, and null for sendCodeButtonText, status and
   * self.
   */
  public abstract void setEmailVerifyVisible(boolean emailVerifyVisible);

  public boolean getEmailVerifyVisible() {
    return mEmailVerifyVisible;
  }

  public abstract void setProcessing(boolean processing);

  public boolean getProcessing() {
    return mProcessing;
  }

  /**
   * getSelf returns whatever was last passed here, including null.
   */
  public abstract void setSelf(RegisterDesign self);

  public RegisterDesign getSelf() {
    return mSelf;
  }

  public abstract void setSendCodeButtonText(String sendCodeButtonText);

  public String getSendCodeButtonText() {
    return mSendCodeButtonText;
  }

  public abstract void setSendingCode(boolean sendingCode);

  public boolean getSendingCode() {
    return mSendingCode;
  }

  public abstract void setStatus(String status);

  public String getStatus() {
    return mStatus;
  }

  /**
   * Inflates with no parent, so the root is not attached and the layout params declared on its XML
   * root are not applied.
   */
  @NonNull
  public static DesignRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end either here or in the four-argument overload. Each passes
   * R.layout.design_register to inflateInternal, which returns the concrete binding for that
   * layout.
   */
  @Deprecated
  @NonNull
  public static DesignRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return inflateInternal(inflater, R.layout.design_register, null, false, dataBindingComponent);
  }

  /**
   * With attachToParent true, the new root is added to parent. With false, parent only supplies
   * layout params.
   */
  @NonNull
  public static DesignRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DesignRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object dataBindingComponent) {
    return inflateInternal(inflater, R.layout.design_register, parent, attachToParent, dataBindingComponent);
  }

  /**
   * Wraps a view already inflated from design_register instead of inflating a new one, using the
   * default component.
   */
  @NonNull
  public static DesignRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind receives the component, the view and the layout id, and its result is
   * cast to this type.
   */
  @Deprecated
  @NonNull
  public static DesignRegisterBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
    return (DesignRegisterBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.design_register);
  }
}
