/*
 * Turns the two variables into view content, using a dirty-flag long to track which parts need
 * rewriting. setPage and setIndex store their value, set bit 0x1 or 0x2, notify property listeners
 * and request a rebind; invalidateAll sets 0x4 to mean everything. executeBindings snapshots and
 * clears the flags under the lock. It then rewrites the page views when page or everything is
 * dirty, and the step text when index or everything is dirty.
 */
package com.github.evtavio.clash.design.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.model.OnboardingPage;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds item_onboarding_page: the page's icon in its colour (binding_2), the step number from
 * index (binding_3), its title (binding_4) and description (binding_5), all string and drawable
 * resources; the icon's container and the badge and detail cards, which the adapter fills, are
 * found by id.
 */
public class ItemOnboardingPageBindingImpl extends ItemOnboardingPageBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only views with ids are listed; the four views written by expressions fill slots 2 to 5
        // through their binding tags instead.
        sViewsWithIds.put(R.id.onboarding_icon_container, 1);
        sViewsWithIds.put(R.id.onboarding_badge_card, 6);
        sViewsWithIds.put(R.id.onboarding_badge, 7);
        sViewsWithIds.put(R.id.onboarding_detail_card, 8);
        sViewsWithIds.put(R.id.onboarding_detail_text, 9);
    }
    // views
    private final LinearLayout mboundView0;

    public ItemOnboardingPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemOnboardingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (MaterialCardView) bindings[6]
            , (TextView) bindings[5]
            , (MaterialCardView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardingDescription.setTag(null);
        this.onboardingIcon.setTag(null);
        this.onboardingStep.setTag(null);
        this.onboardingTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops any pending 0x1 or 0x2, but 0x4 is in both 0x5 and 0x6, so
            // both blocks in executeBindings still run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than page or index, telling the caller the variable
        // belongs to no field here.
        boolean variableSet = true;
        if (BR.page == variableId) {
            setPage((OnboardingPage) variable);
        }
        else if (BR.index == variableId) {
            // Casts to Integer and unboxes, so a null value throws NullPointerException instead of
            // setting the index.
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(OnboardingPage Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding of BR.page; requestRebind then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears in one locked step, so a setter that runs during the view updates
            // sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnboardingPage page = mPage;
        // a missing page leaves its views empty
        if ((dirtyFlags & 0x5L) != 0 && page != null) {
            this.onboardingIcon.setImageResource(page.getIconRes());
            this.onboardingIcon.setImageTintList(ColorStateList.valueOf(page.getAccentColor()));
            this.onboardingTitle.setText(page.getTitleRes());
            this.onboardingDescription.setText(page.getDescriptionRes());
        }
        // Masks 0x6, meaning index or everything: with index 2 and flags 0x2, the text becomes
        // onboarding_step formatted with 3.
        if ((dirtyFlags & 0x6L) != 0) {
            // @{@string/onboarding_step(index + 1)}
            this.onboardingStep.setText(onboardingStep.getResources().getString(R.string.onboarding_step, mIndex + 1));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): index
        flag 2 (0x4L): null
    flag mapping end*/
}
