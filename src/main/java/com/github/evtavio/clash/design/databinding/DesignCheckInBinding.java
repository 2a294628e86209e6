/*
 * Declares the check-in screen's binding. It holds final references to the five views that code
 * needs to reach, the last values of the seven bindable variables, and static factories that
 * inflate or bind the design_check_in layout. Subclasses implement each abstract setter, while the
 * getters here only return the stored field. The inflate and bind overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated variants that take one.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.CheckInDesign;

public abstract class DesignCheckInBinding extends ViewDataBinding {

    public final com.github.evtavio.clash.design.view.ActivityBarLayout activityBarLayout;

    /**
     * Has no binding expression; the implementation finds it by its id alone.
     */
    public final android.widget.FrameLayout adContainer;

    public final com.google.android.material.button.MaterialButton checkInButton;

    public final com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator;

    public final com.github.evtavio.clash.design.view.ObservableScrollView scrollRoot;

    /**
     * Written by the subclass setters before they request a rebind, and read in executeBindings;
     * the getters below return these values unchanged.
     */
    protected boolean mAdLoading;

    protected boolean mCheckedInToday;

    protected int mConsecutiveDays;

    protected boolean mLoading;

    protected String mRewardTraffic;

    protected CheckInDesign mSelf;

    protected int mTotalCheckins;

    /**
     * _localFieldCount is the number of observable slots the subclass may register; the view
     * arguments arrive already cast from the mapped bindings array.
     */
    public DesignCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.evtavio.clash.design.view.ActivityBarLayout activityBarLayout
        , android.widget.FrameLayout adContainer
        , com.google.android.material.button.MaterialButton checkInButton
        , com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator
        , com.github.evtavio.clash.design.view.ObservableScrollView scrollRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBarLayout = activityBarLayout;
        this.adContainer = adContainer;
        this.checkInButton = checkInButton;
        this.loadingIndicator = loadingIndicator;
        this.scrollRoot = scrollRoot;
    }

    /**
     * DesignCheckInBindingImpl stores the value, sets its dirty bit and requests a rebind, so the
     * views change only once executeBindings runs; the other abstract setters work the same way.
     */
    public abstract void setAdLoading(boolean AdLoading);

    public boolean getAdLoading() {
        return mAdLoading;
    }

    public abstract void setCheckedInToday(boolean CheckedInToday);

    public boolean getCheckedInToday() {
        return mCheckedInToday;
    }

    public abstract void setConsecutiveDays(int ConsecutiveDays);

    public int getConsecutiveDays() {
        return mConsecutiveDays;
    }

    public abstract void setLoading(boolean Loading);

    public boolean getLoading() {
        return mLoading;
    }

    public abstract void setRewardTraffic(String RewardTraffic);

    public String getRewardTraffic() {
        return mRewardTraffic;
    }

    public abstract void setSelf(CheckInDesign Self);

    public CheckInDesign getSelf() {
        return mSelf;
    }

    public abstract void setTotalCheckins(int TotalCheckins);

    public int getTotalCheckins() {
        return mTotalCheckins;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root; root may be null when not
     * attaching.
     */
    public static DesignCheckInBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignCheckInBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Casts the binding that inflateInternal creates for the design_check_in layout.
        return (DesignCheckInBinding) ViewDataBinding.inflateInternal(inflater, com.github.evtavio.clash.design.R.layout.design_check_in, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static DesignCheckInBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignCheckInBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (DesignCheckInBinding) ViewDataBinding.inflateInternal(inflater, com.github.evtavio.clash.design.R.layout.design_check_in, null, false, component);
    }

    /**
     * For a view that was already inflated from design_check_in.
     */
    public static DesignCheckInBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignCheckInBinding bind(android.view.View view, Object component) {
        return (DesignCheckInBinding)ViewDataBinding.bind(component, view, com.github.evtavio.clash.design.R.layout.design_check_in);
    }
}
