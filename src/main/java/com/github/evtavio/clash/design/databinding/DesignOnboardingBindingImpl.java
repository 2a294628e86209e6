/*
 * Implements the onboarding binding: the constructor collects the views of the inflated tree, and
 * the long mDirtyFlags records what has changed so that executeBindings refreshes the views in one
 * pass. Bit 0x1 marks a whole-object change of the observed Surface, 0x2 a new self, 0x4 a change
 * of the Surface's insets, and 0x8 an invalidateAll, which is also the only bit that reinstalls
 * the click listeners. executeBindings reads self.surface.insets and applies the four sides as
 * padding of contentContainer. Clicks on skipButton and nextButton reach _internalCallbackOnClick
 * with source IDs 1 and 2 and are forwarded to the design.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.OnboardingDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.generated.callback.OnClickListener;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;
import com.google.android.material.button.MaterialButton;

public class DesignOnboardingBindingImpl extends DesignOnboardingBinding implements OnClickListener.Listener {

    /**
     * sIncludes is null because the layout includes no other layouts; sViewsWithIds maps view IDs
     * to slots of the bindings array, while slots 0 to 3 hold the root, contentContainer,
     * skipButton and nextButton.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback38;
    private final View.OnClickListener mCallback39;
    /**
     * Starting at -1 sets every bit, so everything counts as pending until the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.decor_orb_primary, 4);
        sViewsWithIds.put(R.id.decor_orb_secondary, 5);
        sViewsWithIds.put(R.id.onboarding_pager, 6);
        sViewsWithIds.put(R.id.indicator_row, 7);
        sViewsWithIds.put(R.id.indicator_dot_0, 8);
        sViewsWithIds.put(R.id.indicator_dot_1, 9);
        sViewsWithIds.put(R.id.indicator_dot_2, 10);
        sViewsWithIds.put(R.id.indicator_dot_3, 11);
        sViewsWithIds.put(R.id.indicator_dot_4, 12);
        sViewsWithIds.put(R.id.button_row, 13);
    }

    public DesignOnboardingBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 14 is the number of slots, 0 through 13, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DesignOnboardingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the single observed object, the Surface registered in slot 0 by
        // executeBindings; each cast pulls a view from the slot it was mapped to.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[1]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (LinearLayout) bindings[7]
            , (MaterialButton) bindings[3]
            , (ViewPager2) bindings[6]
            , (MaterialButton) bindings[2]
            );
        // Clears the lookup tags from the views that mapBindings found by tag, now that they are
        // held in fields.
        this.contentContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.skipButton.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback38 = new OnClickListener(this, 1);
        // Source ID 1 is installed on skipButton and 2 on nextButton in executeBindings, and
        // _internalCallbackOnClick dispatches on these numbers.
        mCallback39 = new OnClickListener(this, 2);
        // Schedules the first full bind; until it runs the views show no insets and no listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards any other pending bits, but 0x8 alone still passes the 0xf
                // test, so every binding runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.self is accepted; other IDs return false and change nothing, and a value of the
        // wrong type fails the cast.
        if (BR.self == variableId) {
            setSelf((OnboardingDesign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelf(OnboardingDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            // Marks self as changed, tells outside observers of the self property, then schedules
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Surface that executeBindings registered; other IDs cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((Surface) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelfSurface(Surface SelfSurface, int fieldId) {
        // A whole-object change sets 0x1 and an insets change sets 0x4; any other property returns
        // false, so no rebind is requested for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OnboardingDesign self = mSelf;
        int selfInsetsStart = 0;
        int selfInsetsEnd = 0;
        int selfInsetsTop = 0;
        int selfInsetsBottom = 0;
        Surface selfSurface = null;
        Insets selfInsets = null;

        // The 0xf mask covers all four bits, so any change re-reads the whole self.surface.insets
        // chain.
        if ((dirtyFlags & 0xfL) != 0) {

                if (self != null) {
                    // read self.surface
                    selfSurface = self.getSurface();
                }
                // Moves the change listener to the Surface just read, or removes it when the value
                // is null, so later inset changes on a replaced Surface no longer trigger rebinds
                // here.
                updateRegistration(0, selfSurface);

                if (selfSurface != null) {
                    // read self.surface.insets
                    selfInsets = selfSurface.getInsets();
                }

                // If self, its surface or its insets is null, all four sides stay 0 and
                // contentContainer's padding is reset to zero.
                if (selfInsets != null) {
                    // read self.surface.insets.start
                    selfInsetsStart = selfInsets.getStart();
                    // read self.surface.insets.end
                    selfInsetsEnd = selfInsets.getEnd();
                    // read self.surface.insets.top
                    selfInsetsTop = selfInsets.getTop();
                    // read self.surface.insets.bottom
                    selfInsetsBottom = selfInsets.getBottom();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            BindingKt.bindPaddingStartInt(this.contentContainer, selfInsetsStart);
            BindingKt.bindPaddingTopInt(this.contentContainer, selfInsetsTop);
            BindingKt.bindPaddingEndInt(this.contentContainer, selfInsetsEnd);
            BindingKt.bindPaddingBottomInt(this.contentContainer, selfInsetsBottom);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are set only on the 0x8 bit; a later setSelf does not need them reset
            // because the callback reads mSelf at click time.
            this.nextButton.setOnClickListener(mCallback39);
            this.skipButton.setOnClickListener(mCallback38);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        final OnboardingDesign self = mSelf;
        // True when self is not null; clicks before setSelf, or after it was given null, do
        // nothing.
        boolean selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {

            switch(sourceId) {
                case 1: {

                    self.onSkip();
                    break;
                }
                case 2: {

                    self.onNext();
                    break;
                }
            }
        }
    }
}
