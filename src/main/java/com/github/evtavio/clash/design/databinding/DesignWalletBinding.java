/*
 * Declares the binding for the design_wallet layout. It holds final references to that layout's
 * views, keeps the three bindable variables loading, status and self, and offers static inflate
 * and bind entry points that return a concrete binding. The setters are abstract:
 * DesignWalletBindingImpl stores each value, marks it dirty and asks for a rebind, and its
 * executeBindings then applies visibility, status text and padding to the views held here. The
 * getters return the last stored values, whether or not they have been bound yet.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.WalletDesign;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DesignWalletBinding extends ViewDataBinding {

    /**
     * In the Impl's executeBindings this bar gets a top padding equal to the top inset, or zero
     * while self is null.
     */
    @NonNull
    public final ActivityBarLayout activityBarLayout;
    @NonNull
    public final MaterialCardView amountCard100;
    @NonNull
    public final MaterialCardView amountCard10;
    @NonNull
    public final MaterialCardView amountCard200;
    @NonNull
    public final MaterialCardView amountCard500;
    @NonNull
    public final MaterialCardView amountCard50;
    @NonNull
    public final MaterialCardView amountCardCustom;
    @NonNull
    public final TextView balanceAmount;
    @NonNull
    public final TextView commissionAmount;
    @NonNull
    public final TextInputLayout customAmountLayout;
    /**
     * Visible while loading is true and GONE otherwise; the scroll content in the Impl gets the
     * opposite visibility.
     */
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final TextInputEditText rechargeAmountInput;
    @NonNull
    public final MaterialButton rechargeButton;
    @NonNull
    public final LinearLayout selectedAmountContainer;
    @NonNull
    public final TextView selectedAmountText;
    @NonNull
    public final MaterialButton transferButton;
    /**
     * setLoading stores the value here before raising its dirty bit, so getLoading returns the new
     * value even before executeBindings runs.
     */
    @Bindable
    protected boolean mLoading;
    /**
     * Written into the layout's status TextView when the status bit or the full-rebind bit is
     * dirty.
     */
    @Bindable
    protected String mStatus;
    /**
     * Supplies the surface insets that drive the paddings; null gives zero side padding and a
     * content top padding of only the toolbar height.
     */
    @Bindable
    protected WalletDesign mSelf;

    /**
     * The parameter order differs from the field order (cards 10, 100, 200, 50, 500). The Impl
     * passes its array slots in exactly this order, so reordering either side would swap the card
     * references.
     */
    public DesignWalletBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, ActivityBarLayout activityBarLayout,
            MaterialCardView amountCard10, MaterialCardView amountCard100,
            MaterialCardView amountCard200, MaterialCardView amountCard50,
            MaterialCardView amountCard500, MaterialCardView amountCardCustom,
            TextView balanceAmount, TextView commissionAmount,
            TextInputLayout customAmountLayout, LinearLayout loadingView,
            TextInputEditText rechargeAmountInput, MaterialButton rechargeButton,
            LinearLayout selectedAmountContainer, TextView selectedAmountText,
            MaterialButton transferButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBarLayout = activityBarLayout;
        this.amountCard100 = amountCard100;
        this.amountCard10 = amountCard10;
        this.amountCard200 = amountCard200;
        this.amountCard500 = amountCard500;
        this.amountCard50 = amountCard50;
        this.amountCardCustom = amountCardCustom;
        this.balanceAmount = balanceAmount;
        this.commissionAmount = commissionAmount;
        this.customAmountLayout = customAmountLayout;
        this.loadingView = loadingView;
        this.rechargeAmountInput = rechargeAmountInput;
        this.rechargeButton = rechargeButton;
        this.selectedAmountContainer = selectedAmountContainer;
        this.selectedAmountText = selectedAmountText;
        this.transferButton = transferButton;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated tree is added to
     * root.
     */
    @NonNull
    public static DesignWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DesignWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Every factory here inflates or binds R.layout.design_wallet, so the returned binding
        // matches the fields above.
        return ViewDataBinding.inflateInternal(inflater, R.layout.design_wallet, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static DesignWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DesignWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.design_wallet, null, false, _bindingComponent);
    }

    public static DesignWalletBinding bind(@NonNull View view) {
        // Wraps a view tree that was already inflated from design_wallet, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setLoading(boolean loading);

    @Deprecated
    public static DesignWalletBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        return ViewDataBinding.bind(_bindingComponent, view, R.layout.design_wallet);
    }

    public abstract void setStatus(@Nullable String status);

    public abstract void setSelf(@Nullable WalletDesign self);

    @Nullable
    public String getStatus() {
        return mStatus;
    }

    public boolean getLoading() {
        return mLoading;
    }

    @Nullable
    public WalletDesign getSelf() {
        return mSelf;
    }
}
