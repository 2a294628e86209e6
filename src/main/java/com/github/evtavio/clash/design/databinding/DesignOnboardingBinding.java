/*
 * Declares the abstract binding for the onboarding screen: its constructor stores each view of the
 * layout in a public final field, and static inflate and bind helpers produce an instance either
 * by inflating R.layout.design_onboarding or by attaching to a view tree that was already
 * inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart, so all paths end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The design object being shown is kept in mSelf, while storing it and
 * scheduling a rebind is left to the subclass's setSelf.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.evtavio.clash.design.OnboardingDesign;
import com.github.evtavio.clash.design.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the design_onboarding layout, holding the views that have an ID.
 */
public abstract class DesignOnboardingBinding extends ViewDataBinding {

    public final LinearLayout buttonRow;
    public final LinearLayout contentContainer;
    public final View decorOrbPrimary;
    public final View decorOrbSecondary;
    /**
     * The five dots are separate fields rather than an array, so code that picks a dot by page
     * index has to branch over all five itself.
     */
    public final View indicatorDot0;
    public final View indicatorDot1;
    public final View indicatorDot2;
    public final View indicatorDot3;
    public final View indicatorDot4;
    public final LinearLayout indicatorRow;
    public final MaterialButton nextButton;
    public final ViewPager2 onboardingPager;
    public final MaterialButton skipButton;
    /**
     * Holds the design object last passed to setSelf; it is null until then, and getSelf returns
     * it unchanged.
     */
    protected OnboardingDesign mSelf;

    /**
     * The views arrive in this fixed parameter order, which the subclass must match when it casts
     * them out of its slot array; _localFieldCount tells ViewDataBinding how many observed objects
     * the subclass tracks.
     */
    public DesignOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonRow, LinearLayout contentContainer, View decorOrbPrimary, View decorOrbSecondary, View indicatorDot0, View indicatorDot1, View indicatorDot2, View indicatorDot3, View indicatorDot4, LinearLayout indicatorRow, MaterialButton nextButton, ViewPager2 onboardingPager, MaterialButton skipButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRow = buttonRow;
        this.contentContainer = contentContainer;
        this.decorOrbPrimary = decorOrbPrimary;
        this.decorOrbSecondary = decorOrbSecondary;
        this.indicatorDot0 = indicatorDot0;
        this.indicatorDot1 = indicatorDot1;
        this.indicatorDot2 = indicatorDot2;
        this.indicatorDot3 = indicatorDot3;
        this.indicatorDot4 = indicatorDot4;
        this.indicatorRow = indicatorRow;
        this.nextButton = nextButton;
        this.onboardingPager = onboardingPager;
        this.skipButton = skipButton;
    }

    public abstract void setSelf(OnboardingDesign self);

    public OnboardingDesign getSelf() {
        return mSelf;
    }

    public static DesignOnboardingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one.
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
    public static DesignOnboardingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The layout ID is fixed here; with attachToRoot true the inflated tree is added to root,
        // otherwise root only supplies layout parameters.
        return ViewDataBinding.<DesignOnboardingBinding>inflateInternal(inflater, R.layout.design_onboarding, root,
                attachToRoot, _bindingComponent);
    }

    public static DesignOnboardingBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so no parent layout parameters are
        // applied to the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignOnboardingBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.design_onboarding, null, false, _bindingComponent);
    }

    public static DesignOnboardingBinding bind(View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DesignOnboardingBinding bind(View view, Object _bindingComponent) {
        // The cast assumes the view came from design_onboarding; bind looks up the layout by the
        // ID given here.
        return (DesignOnboardingBinding)bind(_bindingComponent, view, R.layout.design_onboarding);
    }
}
