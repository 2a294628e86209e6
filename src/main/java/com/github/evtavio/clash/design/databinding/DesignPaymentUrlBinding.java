package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.PaymentUrlDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the design_payment_url layout, holding the views that have an ID.
 */
public abstract class DesignPaymentUrlBinding extends ViewDataBinding {

    /**
     * Every field is final and set once by the constructor.
     */
    public final ActivityBarLayout activityBarLayout;
    public final MaterialButton copyUrlBtn;
    public final MaterialButton openBrowserBtn;
    public final TextView paymentUrl;
    /**
     * Stays null until setSelf is called. getSelf returns it as is.
     */
    protected PaymentUrlDesign mSelf;

    /**
     * _localFieldCount must cover every slot id the implementation registers; the implementation
     * passes 1.
     */
    public DesignPaymentUrlBinding(Object _bindingComponent, View _root, int _localFieldCount, ActivityBarLayout activityBarLayout, MaterialButton copyUrlBtn, MaterialButton openBrowserBtn, TextView paymentUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBarLayout = activityBarLayout;
        this.copyUrlBtn = copyUrlBtn;
        this.openBrowserBtn = openBrowserBtn;
        this.paymentUrl = paymentUrl;
    }

    public abstract void setSelf(PaymentUrlDesign self);

    public PaymentUrlDesign getSelf() {
        return mSelf;
    }

    public static DesignPaymentUrlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no binding component to the deprecated overload.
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
    public static DesignPaymentUrlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The explicit type argument keeps the generic result typed as this binding class.
        return ViewDataBinding.<DesignPaymentUrlBinding>inflateInternal(inflater, R.layout.design_payment_url, root,
            attachToRoot, _bindingComponent);
    }

    public static DesignPaymentUrlBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML root's layout params are ignored and the view is left
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignPaymentUrlBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // The root is always null and attachToRoot is always false here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.design_payment_url, null, false, _bindingComponent);
    }

    public static DesignPaymentUrlBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignPaymentUrlBinding bind(View view, Object _bindingComponent) {
        // The view must be the root of an inflated design_payment_url layout. The returned binding
        // is cast to this class.
        return (DesignPaymentUrlBinding) bind(_bindingComponent, view, R.layout.design_payment_url);
    }
}
