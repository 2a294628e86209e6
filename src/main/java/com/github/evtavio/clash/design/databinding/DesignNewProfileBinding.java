package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.NewProfileDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

/**
 * Binding for the design_new_profile layout, holding the views that have an ID.
 */
public abstract class DesignNewProfileBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor, so a binding keeps the views of
     * the hierarchy it was created for.
     */
    public final ActivityBarLayout activityBarLayout;
    public final CommonRecyclerListBinding mainList;
    /**
     * Stays null until setSelf is called. getSelf returns it as is, so callers must handle null.
     */
    protected NewProfileDesign mSelf;

    /**
     * _localFieldCount sizes the set of observed fields. It must cover every slot id the
     * implementation registers.
     */
    public DesignNewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ActivityBarLayout activityBarLayout, CommonRecyclerListBinding mainList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBarLayout = activityBarLayout;
        this.mainList = mainList;
    }

    public abstract void setSelf(NewProfileDesign self);

    public NewProfileDesign getSelf() {
        return mSelf;
    }

    public static DesignNewProfileBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passes no binding component. The deprecated overload then goes straight to
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with a binding component passed as Object.
     *
     * @param inflater
     *      The LayoutInflater used to inflate the View
     * @param root
     *      The view group to be the parent of the generated hierarchy
     * @param attachToRoot
     *      true if the view group should become the parent of the inflated layout
     */
    @Deprecated
    public static DesignNewProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object _bindingComponent) {
        return ViewDataBinding.<DesignNewProfileBinding>inflateInternal(inflater, R.layout.design_new_profile, root,
                attachToRoot, _bindingComponent);
    }

    public static DesignNewProfileBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML root's layout params are not applied and the view is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignNewProfileBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.design_new_profile, null, false, _bindingComponent);
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one.
     */
    public static DesignNewProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignNewProfileBinding bind(View view, Object _bindingComponent) {
        // The view must be the root of an inflated design_new_profile layout. The returned binding
        // is cast to this class.
        return (DesignNewProfileBinding)bind(_bindingComponent, view, R.layout.design_new_profile);
    }
}
