/*
 * Declares the binding type for the design_settings_meta_feature layout: four public views
 * (activity bar, clear image, content frame and scroll root) and a bindable
 * MetaFeatureSettingsDesign held in mSelf, whose setter is left abstract. The static inflate and
 * bind methods end in ViewDataBinding.inflateInternal or bind with
 * R.layout.design_settings_meta_feature. When no component is given they supply DataBindingUtil's
 * default one, and each result is cast to this type.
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
public abstract class DesignSettingsMetaFeatureBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.github.evtavio.clash.design.view.ActivityBarLayout activityBarLayout;
    @NonNull
    public final android.widget.ImageView clearView;
    @NonNull
    public final android.widget.FrameLayout content;
    @NonNull
    public final com.github.evtavio.clash.design.view.ObservableScrollView scrollRoot;
    /**
     * Holds the last design passed to setSelf; getSelf returns it, null until one is set.
     */
    @Bindable
    protected com.github.evtavio.clash.design.MetaFeatureSettingsDesign mSelf;

    /**
     * Receives views the subclass has already located and stores them unchanged; _localFieldCount
     * goes to the base class as the number of observables the subclass may register.
     */
    public DesignSettingsMetaFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.evtavio.clash.design.view.ActivityBarLayout activityBarLayout
        , android.widget.ImageView clearView
        , android.widget.FrameLayout content
        , com.github.evtavio.clash.design.view.ObservableScrollView scrollRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBarLayout = activityBarLayout;
        this.clearView = clearView;
        this.content = content;
        this.scrollRoot = scrollRoot;
    }
    public abstract void setSelf(@Nullable com.github.evtavio.clash.design.MetaFeatureSettingsDesign Self);
    @Nullable
    public com.github.evtavio.clash.design.MetaFeatureSettingsDesign getSelf() {
        return mSelf;
    }
    @NonNull
    public static DesignSettingsMetaFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot keeps LayoutInflater's meaning: when true, the inflated hierarchy is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesignSettingsMetaFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesignSettingsMetaFeatureBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    @NonNull
    public static DesignSettingsMetaFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DesignSettingsMetaFeatureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.design_settings_meta_feature, root, attachToRoot, component);
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    @NonNull
    public static DesignSettingsMetaFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and detached, so the caller must add the root view itself.
        return (DesignSettingsMetaFeatureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.design_settings_meta_feature, null, false, component);
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    @NonNull
    public static DesignSettingsMetaFeatureBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a hierarchy already inflated from this layout, using the given component, instead
        // of inflating a new one.
        return (DesignSettingsMetaFeatureBinding)bind(component, view, R.layout.design_settings_meta_feature);
    }
}
