/*
 * Declares the typed binding for the design_login layout. Public final fields hold each bound view
 * and are set once by the constructor. Three bindable variables (processing, self and status) live
 * in protected fields behind abstract setters and concrete getters. Every static inflate and bind
 * method ends at ViewDataBinding.inflateInternal or bind with R.layout.design_login, and the
 * shorter overloads fill in DataBindingUtil.getDefaultComponent().
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstract because the setters and the binding logic belong to a subclass; callers hold this type
 * after inflate or bind.
 */
public abstract class DesignLoginBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton backButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText baseUrlEdit;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailEdit;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputBaseUrl;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputPassword;
    @NonNull
    public final android.widget.LinearLayout loginBottom;
    @NonNull
    public final com.google.android.material.button.MaterialButton loginButton;
    @NonNull
    public final com.google.android.material.card.MaterialCardView loginCard;
    @NonNull
    public final android.widget.ProgressBar loginProgress;
    @NonNull
    public final android.widget.TextView loginStatus;
    @NonNull
    public final android.widget.TextView loginTips;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordEdit;
    @NonNull
    public final com.google.android.material.button.MaterialButton registerButton;
    @NonNull
    public final com.github.evtavio.clash.design.view.ObservableScrollView scrollRoot;
    @NonNull
    public final com.google.android.material.button.MaterialButton websiteButton;
    /**
     * Backing fields for the getters. Nothing in this class assigns them, so until a setter stores
     * values the getters return false, null and null.
     */
    protected boolean mProcessing;
    protected com.github.evtavio.clash.design.LoginDesign mSelf;
    protected java.lang.String mStatus;

    /**
     * The views arrive already located in the layout and must be passed in this parameter order;
     * the annotations mark none of them as nullable.
     */
    public DesignLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton backButton
        , com.google.android.material.textfield.TextInputEditText baseUrlEdit
        , com.google.android.material.textfield.TextInputEditText emailEdit
        , com.google.android.material.textfield.TextInputLayout inputBaseUrl
        , com.google.android.material.textfield.TextInputLayout inputEmail
        , com.google.android.material.textfield.TextInputLayout inputPassword
        , android.widget.LinearLayout loginBottom
        , com.google.android.material.button.MaterialButton loginButton
        , com.google.android.material.card.MaterialCardView loginCard
        , android.widget.ProgressBar loginProgress
        , android.widget.TextView loginStatus
        , android.widget.TextView loginTips
        , com.google.android.material.textfield.TextInputEditText passwordEdit
        , com.google.android.material.button.MaterialButton registerButton
        , com.github.evtavio.clash.design.view.ObservableScrollView scrollRoot
        , com.google.android.material.button.MaterialButton websiteButton
    ) {
        // _localFieldCount sizes the base class's table of observed objects for the subclass's
        // registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.baseUrlEdit = baseUrlEdit;
        this.emailEdit = emailEdit;
        this.inputBaseUrl = inputBaseUrl;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.loginBottom = loginBottom;
        this.loginButton = loginButton;
        this.loginCard = loginCard;
        this.loginProgress = loginProgress;
        this.loginStatus = loginStatus;
        this.loginTips = loginTips;
        this.passwordEdit = passwordEdit;
        this.registerButton = registerButton;
        this.scrollRoot = scrollRoot;
        this.websiteButton = websiteButton;
    }
    /**
     * The getter only returns mProcessing, so the subclass's implementation of this setter is
     * where a new value is stored.
     */
    public abstract void setProcessing(boolean Processing);
    public boolean getProcessing() {
        return mProcessing;
    }
    public abstract void setSelf(@Nullable com.github.evtavio.clash.design.LoginDesign Self);
    @Nullable
    public com.github.evtavio.clash.design.LoginDesign getSelf() {
        return mSelf;
    }
    public abstract void setStatus(@Nullable java.lang.String Status);
    @Nullable
    public java.lang.String getStatus() {
        return mStatus;
    }
    @NonNull
    public static DesignLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which is null when none has been
        // configured.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesignLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as the two-argument deprecated overload
        // below shows.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesignLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DesignLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates design_login, attaches it to root only when attachToRoot is
        // true, and returns its binding cast to this type.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.github.evtavio.clash.design.R.layout.design_login, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DesignLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the layout_ attributes on the layout's root
        // view are not applied against a parent.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.github.evtavio.clash.design.R.layout.design_login, null, false, component);
    }
    @NonNull
    @Deprecated
    public static DesignLoginBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Delegates to the static bind in ViewDataBinding, passing the design_login layout id, to
        // get the binding for an already inflated view.
        return bind(component, view, com.github.evtavio.clash.design.R.layout.design_login);
    }
}
