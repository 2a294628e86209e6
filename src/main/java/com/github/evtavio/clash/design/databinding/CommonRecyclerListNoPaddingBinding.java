package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.compat.DataBinderMapperHolder;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.view.AppRecyclerView;

/**
 * Abstract binding for the common_recycler_list_no_padding layout. It has the same recycler view
 * field, insets variable and inflate and bind entry points as the padded list.
 */
public abstract class CommonRecyclerListNoPaddingBinding extends ViewDataBinding {
    /**
     * Stays null until setInsets is called.
     */
    protected Insets mInsets;

    public CommonRecyclerListNoPaddingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppRecyclerView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
    }

    public abstract void setInsets(Insets insets);

    public Insets getInsets() {
        return mInsets;
    }
    public static CommonRecyclerListNoPaddingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches the shared mapper so it is initialised
        DataBinderMapperImpl mapper = DataBinderMapperHolder.mapper;
        return CommonRecyclerListNoPaddingBinding.inflate(inflater, root, attachToRoot, null);
    }
    public static CommonRecyclerListNoPaddingBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderMapperHolder.mapper;
        // Reads the shared mapper like the three-argument inflate does before delegating.
        return CommonRecyclerListNoPaddingBinding.inflate(inflater, null);
    }
    public static CommonRecyclerListNoPaddingBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderMapperHolder.mapper;
        return CommonRecyclerListNoPaddingBinding.bind(view, null);
    }
    @Deprecated
    public static CommonRecyclerListNoPaddingBinding bind(View view, Object component) {
        // Binds an already inflated view against the no-padding layout id.
        return (CommonRecyclerListNoPaddingBinding)bind(component, view, R.layout.common_recycler_list_no_padding);
    }
    @Deprecated
    public static CommonRecyclerListNoPaddingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CommonRecyclerListNoPaddingBinding)inflateInternal(inflater, R.layout.common_recycler_list_no_padding, root, attachToRoot, component);
    }
    @Deprecated
    public static CommonRecyclerListNoPaddingBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching.
        return (CommonRecyclerListNoPaddingBinding)inflateInternal(inflater, R.layout.common_recycler_list_no_padding, null, false, component);
    }
    public final AppRecyclerView recyclerList;

}
