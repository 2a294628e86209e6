/*
 * Declares the binding for the common_recycler_list_no_padding layout, with the same shape as the
 * padded list binding: a final AppRecyclerView field and an Insets variable set by a concrete
 * subclass. The short inflate and bind overloads pass DataBindingUtil's default component to the
 * component-taking ones, which inflate or bind this layout and cast the result to this type. How
 * the insets are applied is left to the subclass.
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

public abstract class CommonRecyclerListNoPaddingBinding extends ViewDataBinding {
    /**
     * Holds the last value passed to setInsets; getInsets returns null before that.
     */
    protected Insets mInsets;

    public CommonRecyclerListNoPaddingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppRecyclerView recyclerList) {
        // The local field count tells the base class how many observable slots the subclass
        // reserves.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
    }

    public abstract void setInsets(Insets insets);

    public Insets getInsets() {
        return mInsets;
    }
    public static CommonRecyclerListNoPaddingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return CommonRecyclerListNoPaddingBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CommonRecyclerListNoPaddingBinding inflate(LayoutInflater inflater) {
        return CommonRecyclerListNoPaddingBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CommonRecyclerListNoPaddingBinding bind(View view) {
        return CommonRecyclerListNoPaddingBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonRecyclerListNoPaddingBinding bind(View view, Object component) {
        return (CommonRecyclerListNoPaddingBinding)bind(component, view, R.layout.common_recycler_list_no_padding);
    }
    @Deprecated
    public static CommonRecyclerListNoPaddingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CommonRecyclerListNoPaddingBinding)inflateInternal(inflater, R.layout.common_recycler_list_no_padding, root, attachToRoot, component);
    }
    @Deprecated
    public static CommonRecyclerListNoPaddingBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and unattached, leaving the caller to place the root view.
        return (CommonRecyclerListNoPaddingBinding)inflateInternal(inflater, R.layout.common_recycler_list_no_padding, null, false, component);
    }
    /**
     * Set once in the constructor from the view the subclass maps.
     */
    public final AppRecyclerView recyclerList;

}
