/*
 * Declares the binding for the common_recycler_list layout. It exposes the layout's
 * AppRecyclerView and an Insets variable that a concrete subclass applies. The static inflate and
 * bind overloads without a component pass DataBindingUtil's default component to the overloads
 * that take one, and those inflate or bind against this layout and cast the result.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.view.AppRecyclerView;

public abstract class CommonRecyclerListBinding extends ViewDataBinding {
    /**
     * Last value passed to the subclass setter; getInsets returns null until one is set.
     */
    protected Insets mInsets;

    public CommonRecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppRecyclerView recyclerList) {
        // The local field count tells the base class how many observable slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
    }

    public abstract void setInsets(Insets insets);

    public Insets getInsets() {
        return mInsets;
    }
    public static CommonRecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return CommonRecyclerListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CommonRecyclerListBinding inflate(LayoutInflater inflater) {
        return CommonRecyclerListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CommonRecyclerListBinding bind(View view) {
        return CommonRecyclerListBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonRecyclerListBinding bind(View view, Object component) {
        return (CommonRecyclerListBinding)bind(component, view, R.layout.common_recycler_list);
    }
    @Deprecated
    public static CommonRecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CommonRecyclerListBinding)inflateInternal(inflater, R.layout.common_recycler_list, root, attachToRoot, component);
    }
    @Deprecated
    public static CommonRecyclerListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root to a view
        // hierarchy.
        return (CommonRecyclerListBinding)inflateInternal(inflater, R.layout.common_recycler_list, null, false, component);
    }
    public final AppRecyclerView recyclerList;

}
