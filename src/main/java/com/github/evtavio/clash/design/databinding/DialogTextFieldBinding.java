/*
 * Declares the binding for the text-field dialog layout. It exposes the TextInputEditText and its
 * TextInputLayout as final fields and offers static inflate and bind entry points fixed to
 * R.layout.dialog_text_field. The shorter overloads supply DataBindingUtil's default component and
 * delegate to the deprecated ones, which go through ViewDataBinding. No bindable variable is
 * declared, so callers work on the two view fields directly.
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
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogTextFieldBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText textField;
    @NonNull
    public final TextInputLayout textLayout;

    /**
     * Both views are assigned only here, from the array the subclass mapped.
     */
    public DialogTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextInputEditText textField, TextInputLayout textLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textField = textField;
        this.textLayout = textLayout;
    }

    @NonNull
    public static DialogTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTextFieldBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root serves only
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTextFieldBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
        return (DialogTextFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_text_field, null,
                false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static DialogTextFieldBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogTextFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_text_field, root,
                attachToRoot, bindingComponent);
    }

    public static DialogTextFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTextFieldBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view tree already inflated from dialog_text_field instead of inflating a new
        // one.
        return (DialogTextFieldBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_text_field);
    }
}
