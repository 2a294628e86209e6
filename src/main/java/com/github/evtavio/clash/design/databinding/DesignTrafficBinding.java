/*
 * Declares the view fields, three variables and factory methods for the traffic screen's binding;
 * the subclass implements the setters and the bindings. Every bind and inflate overload resolves
 * to ViewDataBinding.bind or inflateInternal with the design_traffic layout, and the shorter forms
 * use DataBindingUtil's default component. The loading flag, the status text and the design are
 * kept in protected fields that the getters read directly. Each getter therefore returns whatever
 * the subclass's setter last stored: false, null and null before any call.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.TrafficDesign;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.github.evtavio.clash.design.view.TrafficChartView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Contains all binding declarations required by {@link DesignTrafficBindingImpl}.
 *
 * @see DesignTrafficBindingImpl
 */
public abstract class DesignTrafficBinding extends ViewDataBinding {

    public final ActivityBarLayout activityBarLayout;

    public final MaterialCardView chartCard;

    public final TextView deviceInfo;

    public final LinearLayout deviceInfoContainer;

    public final TextView downloadTraffic;

    public final TextView expiryInfo;

    public final TextView historyDetailsTitle;

    /**
     * Shown while loading is true and hidden otherwise; the subclass toggles it together with
     * scrollRoot, which always takes the opposite visibility.
     */
    public final LinearLayout loadingView;

    public final TextView noHistoryText;

    public final TextView planName;

    public final TextView remainingTraffic;

    public final LinearLayout resetDayContainer;

    public final TextView resetDayInfo;

    /**
     * Content container, visible only when loading is false.
     */
    public final NestedScrollView scrollRoot;

    public final LinearLayout speedLimitContainer;

    public final TextView speedLimitInfo;

    public final TextView totalTraffic;

    public final TrafficChartView trafficChart;

    public final RecyclerView trafficLogList;

    public final TextView uploadTraffic;

    public final TextView usagePercent;

    public final CircularProgressIndicator usageProgress;

    public final TextView usedTraffic;

    /**
     * Backs getLoading; the subclass's setLoading writes it and marks the loading bit dirty.
     */
    protected boolean mLoading;

    /**
     * Text that the subclass shows in a TextView that has no field here.
     */
    protected String mStatus;

    /**
     * Design whose surface insets set the paddings of the bar, the root and the content.
     */
    protected TrafficDesign mSelf;

    /**
     * Views arrive in the alphabetical order of the field names, not in layout order, and the
     * subclass casts each one from its bindings array to match.
     */
    public DesignTrafficBinding(Object bindingComponent, View root,
        int localFieldCount, ActivityBarLayout activityBarLayout, MaterialCardView chartCard,
        TextView deviceInfo, LinearLayout deviceInfoContainer, TextView downloadTraffic,
        TextView expiryInfo, TextView historyDetailsTitle, LinearLayout loadingView,
        TextView noHistoryText, TextView planName, TextView remainingTraffic,
        LinearLayout resetDayContainer, TextView resetDayInfo, NestedScrollView scrollRoot,
        LinearLayout speedLimitContainer, TextView speedLimitInfo, TextView totalTraffic,
        TrafficChartView trafficChart, RecyclerView trafficLogList, TextView uploadTraffic,
        TextView usagePercent, CircularProgressIndicator usageProgress, TextView usedTraffic) {
        super(bindingComponent, root, localFieldCount);
        this.activityBarLayout = activityBarLayout;
        this.chartCard = chartCard;
        this.deviceInfo = deviceInfo;
        this.deviceInfoContainer = deviceInfoContainer;
        this.downloadTraffic = downloadTraffic;
        this.expiryInfo = expiryInfo;
        this.historyDetailsTitle = historyDetailsTitle;
        this.loadingView = loadingView;
        this.noHistoryText = noHistoryText;
        this.planName = planName;
        this.remainingTraffic = remainingTraffic;
        this.resetDayContainer = resetDayContainer;
        this.resetDayInfo = resetDayInfo;
        this.scrollRoot = scrollRoot;
        this.speedLimitContainer = speedLimitContainer;
        this.speedLimitInfo = speedLimitInfo;
        this.totalTraffic = totalTraffic;
        this.trafficChart = trafficChart;
        this.trafficLogList = trafficLogList;
        this.uploadTraffic = uploadTraffic;
        this.usagePercent = usagePercent;
        this.usageProgress = usageProgress;
        this.usedTraffic = usedTraffic;
    }

    /**
     * Binds a view already inflated from design_traffic, using the default component.
     */
    public static DesignTrafficBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignTrafficBinding bind(View view, Object bindingComponent) {
        return (DesignTrafficBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.design_traffic);
    }

    public static DesignTrafficBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignTrafficBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the caller adds the root view itself.
        return inflate(inflater, null, false, bindingComponent);
    }

    public static DesignTrafficBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignTrafficBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return (DesignTrafficBinding) ViewDataBinding.inflateInternal(inflater, R.layout.design_traffic, root,
            attachToRoot, bindingComponent);
    }

    /**
     * Implementations store the flag and request a rebind; the visibility changes are applied when
     * the bindings execute.
     */
    public abstract void setLoading(boolean loading);

    public boolean getLoading() {
        return mLoading;
    }

    /**
     * A null status is stored as is and later handed to the status TextView.
     */
    public abstract void setStatus(String status);

    public String getStatus() {
        return mStatus;
    }

    public abstract void setSelf(TrafficDesign self);

    public TrafficDesign getSelf() {
        return mSelf;
    }
}
