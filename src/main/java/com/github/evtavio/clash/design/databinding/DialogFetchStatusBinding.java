/*
 * Binding for the dialog_fetch_status layout that exposes a LinearProgressIndicator and a
 * TextView, plus static inflate and bind factories returning a concrete binding. The layout
 * declares no bindable variables, so callers update the progress and text directly through these
 * fields.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class DialogFetchStatusBinding extends ViewDataBinding {

    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final TextView text;

    /**
     * Only stores the two views; the Impl supplies them from array slots 1 and 2.
     */
    public DialogFetchStatusBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, LinearProgressIndicator progressIndicator, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.text = text;
    }

    @NonNull
    public static DialogFetchStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFetchStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fetch_status, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static DialogFetchStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFetchStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // No parent and no attaching, so the caller must place the returned root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fetch_status, null, false, _bindingComponent);
    }

    public static DialogFetchStatusBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from dialog_fetch_status, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFetchStatusBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.bind(_bindingComponent, view, R.layout.dialog_fetch_status);
    }
}
