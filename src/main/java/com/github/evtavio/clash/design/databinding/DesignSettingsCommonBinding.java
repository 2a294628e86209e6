/*
 * Declares the binding type for the design_settings_common layout: it exposes the activity bar,
 * the content frame and the scroll root as public views, plus an observable Surface variable whose
 * setter is left abstract. The static inflate and bind methods all end in ViewDataBinding's
 * inflateInternal or bind with R.layout.design_settings_common. The shorter overloads only supply
 * DataBindingUtil's default component, and each result is cast to this type.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;

//CHECKSTYLE:OFF
public abstract class DesignSettingsCommonBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.github.evtavio.clash.design.view.ActivityBarLayout activityBarLayout;
    @NonNull
    public final android.widget.FrameLayout content;
    @NonNull
    public final com.github.evtavio.clash.design.view.ObservableScrollView scrollRoot;
    /**
     * Holds the last value passed to setSurface; getSurface returns it as is, null until one is
     * set.
     */
    @Bindable
    protected com.github.evtavio.clash.design.ui.Surface mSurface;

    /**
     * Receives views the subclass has already located; _localFieldCount is the number of
     * observables the subclass may register.
     */
    public DesignSettingsCommonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.evtavio.clash.design.view.ActivityBarLayout activityBarLayout
        , android.widget.FrameLayout content
        , com.github.evtavio.clash.design.view.ObservableScrollView scrollRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBarLayout = activityBarLayout;
        this.content = content;
        this.scrollRoot = scrollRoot;
    }
    public abstract void setSurface(@Nullable com.github.evtavio.clash.design.ui.Surface Surface);
    @Nullable
    public com.github.evtavio.clash.design.ui.Surface getSurface() {
        return mSurface;
    }
    @NonNull
    public static DesignSettingsCommonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot keeps LayoutInflater's meaning: when true, the inflated hierarchy is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesignSettingsCommonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesignSettingsCommonBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    @NonNull
    public static DesignSettingsCommonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DesignSettingsCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.design_settings_common, root, attachToRoot, component);
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    @NonNull
    public static DesignSettingsCommonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and detached, so the caller must add the root view itself.
        return (DesignSettingsCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.design_settings_common, null, false, component);
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    @NonNull
    public static DesignSettingsCommonBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a hierarchy already inflated from this layout instead of inflating a new one.
        return (DesignSettingsCommonBinding)bind(component, view, R.layout.design_settings_common);
    }
}
