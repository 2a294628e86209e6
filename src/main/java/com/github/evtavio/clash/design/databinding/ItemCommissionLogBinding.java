/*
 * Declares the binding for one commission-log item layout. It exposes four TextViews (logDate,
 * logGetAmount, logOrderAmount, logTradeNo) and offers static inflate and bind entry points fixed
 * to R.layout.item_commission_log. The shorter overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones, which inflate or bind through ViewDataBinding. No
 * variable is declared, so the holder of the binding sets the text on the fields itself.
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

public abstract class ItemCommissionLogBinding extends ViewDataBinding {

    @NonNull
    public final TextView logDate;
    @NonNull
    public final TextView logGetAmount;
    @NonNull
    public final TextView logOrderAmount;
    @NonNull
    public final TextView logTradeNo;

    /**
     * The parameters follow alphabetical field order, not layout order; the subclass reorders its
     * bindings array to match.
     */
    public ItemCommissionLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView logDate, TextView logGetAmount, TextView logOrderAmount, TextView logTradeNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logDate = logDate;
        this.logGetAmount = logGetAmount;
        this.logOrderAmount = logOrderAmount;
        this.logTradeNo = logTradeNo;
    }

    @NonNull
    public static ItemCommissionLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommissionLogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCommissionLogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        // Without a root the item is inflated detached, with a null parent and attachToRoot false.
        return (ItemCommissionLogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_commission_log, null,
                false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemCommissionLogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemCommissionLogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_commission_log, root,
                attachToRoot, bindingComponent);
    }

    public static ItemCommissionLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommissionLogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view tree already inflated from item_commission_log instead of inflating a new
        // one.
        return (ItemCommissionLogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_commission_log);
    }
}
