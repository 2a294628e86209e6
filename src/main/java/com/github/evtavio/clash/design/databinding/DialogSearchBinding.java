/*
 * Declares the binding for the search dialog layout. It exposes the close view, the keyword field
 * and the main list as final fields and holds the Surface variable. Its static inflate and bind
 * entry points all resolve to R.layout.dialog_search; the shorter forms supply DataBindingUtil's
 * default component and delegate to the deprecated forms, which go through ViewDataBinding.
 * Subclasses implement setSurface and store the value in mSurface, which getSurface returns.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.view.AppRecyclerView;

public abstract class DialogSearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeView;
    @NonNull
    public final AppCompatEditText keywordView;
    @NonNull
    public final AppRecyclerView mainList;

    /**
     * _localFieldCount is handed straight to ViewDataBinding as the number of observable slots the
     * subclass uses.
     */
    public DialogSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView closeView, AppCompatEditText keywordView, AppRecyclerView mainList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
        this.keywordView = keywordView;
        this.mainList = mainList;
    }

    @NonNull
    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the layout is inflated detached, with a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object bindingComponent) {
        return (DialogSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_search, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_search, root, attachToRoot, bindingComponent);
    }

    public static DialogSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view tree already inflated from dialog_search instead of inflating a new one.
        return (DialogSearchBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_search);
    }

    @Nullable
    public Surface getSurface() {
        return mSurface;
    }

    public abstract void setSurface(@Nullable Surface Surface);

    /**
     * The subclass's setSurface assigns this field; it is null until a surface is supplied.
     */
    @Nullable
    protected Surface mSurface;
}
