/*
 * Binding for the dialog_editable_map_text_field layout that exposes its two text inputs, keyView
 * and valueView, plus static inflate and bind factories returning a concrete binding. The layout
 * declares no bindable variables, so callers read and write the inputs directly after inflation.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class DialogEditableMapTextFieldBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText keyView;
    @NonNull
    public final TextInputEditText valueView;

    /**
     * Only stores the two views; the Impl passes its array slots 1 and 2 here.
     */
    public DialogEditableMapTextFieldBinding(@Nullable Object _bindingComponent,
            @NonNull View _root, int _localFieldCount, TextInputEditText keyView,
            TextInputEditText valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyView = keyView;
        this.valueView = valueView;
    }

    @NonNull
    public static DialogEditableMapTextFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogEditableMapTextFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_editable_map_text_field, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static DialogEditableMapTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogEditableMapTextFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // No parent and no attaching, so the caller must place the returned root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_editable_map_text_field, null, false, _bindingComponent);
    }

    public static DialogEditableMapTextFieldBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogEditableMapTextFieldBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.bind(_bindingComponent, view, R.layout.dialog_editable_map_text_field);
    }
}
