/*
 * Declares the binding for the settings layout: it holds the four captured views and four bound
 * variables, which are the design, developer mode, login state and logged-in email. The setters
 * are abstract and are supplied by a concrete subclass, while the getters read the protected
 * fields that those setters store into. The static inflate and bind overloads without a component
 * pass DataBindingUtil's default component on to the overloads that take one. Those overloads
 * resolve R.layout.design_settings through ViewDataBinding.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.SettingsDesign;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.github.evtavio.clash.design.view.ObservableScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DesignSettingsBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText accountBaseUrlEdit;
    @NonNull
    public final TextInputLayout accountBaseUrlInput;
    @NonNull
    public final ActivityBarLayout activityBarLayout;
    @NonNull
    public final ObservableScrollView scrollRoot;
    /**
     * These fields hold whatever was last passed to the matching abstract setters, and the getters
     * below return them as they are.
     */
    protected boolean mDeveloperMode;
    protected boolean mIsLoggedIn;
    protected String mLoggedInEmail;
    protected SettingsDesign mSelf;

    /**
     * _localFieldCount is the number of observable fields the subclass may register. It is passed
     * straight on to ViewDataBinding.
     */
    public DesignSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText accountBaseUrlEdit
        , com.google.android.material.textfield.TextInputLayout accountBaseUrlInput
        , com.github.evtavio.clash.design.view.ActivityBarLayout activityBarLayout
        , com.github.evtavio.clash.design.view.ObservableScrollView scrollRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountBaseUrlEdit = accountBaseUrlEdit;
        this.accountBaseUrlInput = accountBaseUrlInput;
        this.activityBarLayout = activityBarLayout;
        this.scrollRoot = scrollRoot;
    }

    /**
     * Each setter is abstract, so the subclass decides how it records the value and requests a
     * rebind. The getter returns only the stored field.
     */
    public abstract void setSelf(@Nullable SettingsDesign Self);

    @Nullable
    public SettingsDesign getSelf() {
        return mSelf;
    }

    public abstract void setDeveloperMode(boolean DeveloperMode);

    public boolean getDeveloperMode() {
        return mDeveloperMode;
    }

    public abstract void setLoggedInEmail(@Nullable String LoggedInEmail);

    @Nullable
    public String getLoggedInEmail() {
        return mLoggedInEmail;
    }

    public abstract void setIsLoggedIn(boolean IsLoggedIn);

    public boolean getIsLoggedIn() {
        return mIsLoggedIn;
    }

    /**
     * Uses the default component, so a process-wide component set through DataBindingUtil applies
     * here without being passed.
     */
    @NonNull
    public static DesignSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesignSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesignSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DesignSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DesignSettingsBinding>inflateInternal(inflater, R.layout.design_settings, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DesignSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root has no layout
        // parent until the caller adds it.
        return ViewDataBinding.<DesignSettingsBinding>inflateInternal(inflater, R.layout.design_settings, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DesignSettingsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view's layout is
        // design_settings.
        return (DesignSettingsBinding)bind(component, view, R.layout.design_settings);
    }
}
