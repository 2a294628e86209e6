/*
 * Drives the check-in screen from seven variables and the insets of self.surface. It sets
 * paddings, the loading indicator's visibility, the check-in button's enabled state and label, a
 * status icon, title and hint chosen by checkedInToday, and three counter texts. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind; surface changes arrive
 * through onFieldChange. executeBindings takes and clears the bits, derives values while adding
 * higher bits for the branches of its conditionals, then writes only the views whose input bits
 * are set. Every write mask includes 0x200, so invalidateAll refreshes every view.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.CheckInDesign;
import com.github.evtavio.clash.design.Design;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;

public class DesignCheckInBindingImpl extends DesignCheckInBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // ad_container has no expression and is found by id into slot 12, the last of the 13
        // slots; the other views are found by their tags.
        sViewsWithIds.put(R.id.ad_container, 12);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;

    public DesignCheckInBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DesignCheckInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 root coordinator, 1 scroll view, 2 linear layout, 3 image, 4 to 8 text
        // views, 9 button, 10 indicator, 11 activity bar and 12 ad container; the single local
        // observable slot is used for self.surface.
        super(bindingComponent, root, 1
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
            , (com.github.evtavio.clash.design.view.ObservableScrollView) bindings[1]
            );
        // These tags served only to locate the views during mapping, so they are cleared once the
        // references are held.
        this.activityBarLayout.setTag(null);
        this.checkInButton.setTag(null);
        this.loadingIndicator.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Starts with bit 0x200 so the first pass writes every view; until the setters run, the
        // booleans are false, the counts 0 and rewardTraffic null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 lies in every mask that executeBindings tests, so assigning it alone
                // is enough.
                mDirtyFlags = 0x200L;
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
        // Boolean and int variables are unboxed, so passing null for loading, adLoading,
        // checkedInToday, totalCheckins or consecutiveDays throws NullPointerException; unknown
        // ids return false.
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((boolean) variable);
        }
        else if (BR.adLoading == variableId) {
            setAdLoading((boolean) variable);
        }
        else if (BR.totalCheckins == variableId) {
            setTotalCheckins((int) variable);
        }
        else if (BR.rewardTraffic == variableId) {
            setRewardTraffic((java.lang.String) variable);
        }
        else if (BR.consecutiveDays == variableId) {
            setConsecutiveDays((int) variable);
        }
        else if (BR.self == variableId) {
            setSelf((com.github.evtavio.clash.design.CheckInDesign) variable);
        }
        else if (BR.checkedInToday == variableId) {
            setCheckedInToday((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        // Each setter follows the same order: store the field, set its bit under the lock, notify
        // observers of the property, then request a rebind. The bits run from 0x2 for loading to
        // 0x80 for checkedInToday.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    @Override
    public void setAdLoading(boolean AdLoading) {
        this.mAdLoading = AdLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adLoading);
        super.requestRebind();
    }
    @Override
    public void setTotalCheckins(int TotalCheckins) {
        this.mTotalCheckins = TotalCheckins;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.totalCheckins);
        super.requestRebind();
    }
    @Override
    public void setRewardTraffic(String RewardTraffic) {
        this.mRewardTraffic = RewardTraffic;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.rewardTraffic);
        super.requestRebind();
    }
    @Override
    public void setConsecutiveDays(int ConsecutiveDays) {
        this.mConsecutiveDays = ConsecutiveDays;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.consecutiveDays);
        super.requestRebind();
    }
    @Override
    public void setSelf(CheckInDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }
    @Override
    public void setCheckedInToday(boolean CheckedInToday) {
        this.mCheckedInToday = CheckedInToday;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.checkedInToday);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface Self_surface, int fieldId) {
        // A whole-surface change sets 0x1 and an insets change sets 0x100, and both fall in the
        // 0x341 padding mask; other properties return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setter racing this pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a value stored later also leaves its
        // bit for the next pass.
        boolean loading = mLoading;
        boolean adLoading = mAdLoading;
        int totalCheckins = mTotalCheckins;
        String rewardTraffic = mRewardTraffic;
        int consecutiveDays = mConsecutiveDays;
        Design self = mSelf;
        boolean checkedInToday = mCheckedInToday;
        // loadingDirty covers loading and invalidate-all, which is the same 0x202 mask used when
        // writing the indicator, so the 0 assigned in the else branch is never applied.
        long loadingDirty = dirtyFlags & 0x202L;
        int selfSurfaceInsetsStart = 0;
        int loadingIndicatorVisibility;
        if (loadingDirty != 0) {
            if (loadingDirty != 0) {
                if (loading) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // read loading ? visible : gone
            loadingIndicatorVisibility = loading ? View.VISIBLE : View.GONE;
        }
        else {
            loadingIndicatorVisibility = 0;
        }
        // Records which branch of adLoading is taken, 0x8000 for true and 0x4000 for false; 0x4000
        // later gates the idle button text.
        long adLoadingDirty = dirtyFlags & 0x284L;
        if (adLoadingDirty != 0 && adLoadingDirty != 0) {
            if (adLoading) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        // read String.valueOf(totalCheckins)
        String totalCheckinsText = (dirtyFlags & 0x208L) != 0 ? String.valueOf(totalCheckins) : null;
        // read @string/check_in_reward_traffic(rewardTraffic)
        String rewardTrafficText = (dirtyFlags & 0x210L) != 0
                ? mboundView8.getResources().getString(R.string.check_in_reward_traffic, rewardTraffic) : null;
        // read String.valueOf(consecutiveDays)
        String consecutiveDaysText = (dirtyFlags & 0x220L) != 0 ? String.valueOf(consecutiveDays) : null;
        int selfSurfaceInsetsBottom;
        int selfSurfaceInsetsTop;
        int selfSurfaceInsetsEnd;
        // 0x341 covers invalidate-all, insets, self and surface; a missing self, surface or insets
        // leaves every inset at 0, and selfSurfaceInsetsStart keeps its initial 0 on the paths
        // that don't read it.
        if ((dirtyFlags & 0x341L) != 0) {
            Surface selfSurface;
            if (self != null) {
                // read self.surface
                selfSurface = self.getSurface();
            }
            else {
                selfSurface = null;
            }
            // Points slot 0 at the current surface, or unregisters it when that is null, so a new
            // self moves change tracking to its surface.
            updateRegistration(0, selfSurface);
            Insets selfSurfaceInsets;
            if (selfSurface != null) {
                // read self.surface.insets
                selfSurfaceInsets = selfSurface.getInsets();
            }
            else {
                selfSurfaceInsets = null;
            }
            if (selfSurfaceInsets != null) {
                selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
            }
            else {
                selfSurfaceInsetsBottom = 0;
                selfSurfaceInsetsTop = 0;
                selfSurfaceInsetsEnd = 0;
            }
        }
        else {
            selfSurfaceInsetsBottom = 0;
            selfSurfaceInsetsTop = 0;
            selfSurfaceInsetsEnd = 0;
        }
        String statusTitle;
        Drawable statusIcon;
        boolean notCheckedInToday;
        String statusHint;
        // 0x286 covers loading, adLoading, checkedInToday and invalidate-all, which are the inputs
        // of the button's enabled state.
        if ((dirtyFlags & 0x286L) != 0) {
            if ((dirtyFlags & 0x4000L) != 0) {
                dirtyFlags |= checkedInToday ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x280L) != 0) {
                dirtyFlags |= checkedInToday ? 0x2202000L : 0x1101000L;
            }
            // Icon, title and hint depend only on checkedInToday; when it is not dirty they stay
            // null but are not written, because the write uses the same 0x280 mask.
            if ((dirtyFlags & 0x280L) != 0) {
                Resources resources;
                int statusTitleId;
                // read checkedInToday ? @string/check_in_completed : @string/check_in_available
                if (checkedInToday) {
                    resources = mboundView4.getResources();
                    statusTitleId = R.string.check_in_completed;
                }
                else {
                    resources = mboundView4.getResources();
                    statusTitleId = R.string.check_in_available;
                }
                statusTitle = resources.getString(statusTitleId);
                // read checkedInToday ? @string/check_in_come_back_tomorrow : @string/check_in_watch_ad_hint
                if (checkedInToday) {
                    statusHint = mboundView5.getResources().getString(R.string.check_in_come_back_tomorrow);
                }
                else {
                    statusHint = mboundView5.getResources().getString(R.string.check_in_watch_ad_hint);
                }
                // read checkedInToday ? @drawable/ic_outline_check_circle : @drawable/ic_baseline_calendar_check
                if (checkedInToday) {
                    statusIcon = AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_outline_check_circle);
                }
                else {
                    statusIcon = AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_baseline_calendar_check);
                }
            }
            else {
                statusIcon = null;
                statusTitle = null;
                statusHint = null;
            }
            notCheckedInToday = !checkedInToday;
            // Sets 0x80000 when the user has not checked in today, which lets the next step
            // compute canCheckIn.
            if ((dirtyFlags & 0x286L) != 0) {
                if (!checkedInToday) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        else {
            statusIcon = null;
            statusHint = null;
            statusTitle = null;
            notCheckedInToday = false;
        }
        // read !checkedInToday && !loading
        boolean canCheckIn;
        // canCheckIn starts as !loading, and the next block clears it when checked in today,
        // giving !checkedInToday && !loading; the loading branch bits are recorded again.
        if ((dirtyFlags & 0x80000L) != 0) {
            canCheckIn = !loading;
            dirtyFlags = (dirtyFlags & 0x202L) != 0 ? loading ? dirtyFlags | 0x20000L : dirtyFlags | 0x10000L
                    : dirtyFlags;
        }
        else {
            canCheckIn = false;
        }
        long canCheckInDirty = dirtyFlags & 0x286L;
        if (canCheckInDirty != 0) {
            if (!notCheckedInToday) {
                canCheckIn = false;
            }
            if (canCheckInDirty != 0) {
                // 0x800000 marks canCheckIn as true and gates the adLoading test below.
                if (canCheckIn) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        else {
            canCheckIn = false;
        }
        // read !checkedInToday && !loading && !adLoading
        boolean checkInButtonEnabled;
        // Example: after invalidateAll with all three flags false, 0x80000 and 0x800000 are set,
        // so enabled = !adLoading = true. If only adLoading then turns true, 0x4 is dirty, and the
        // same path yields false until adLoading is false again.
        if ((dirtyFlags & 0x800000L) != 0) {
            if ((dirtyFlags & 0x284L) != 0) {
                if (adLoading) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            checkInButtonEnabled = !adLoading;
        }
        else {
            checkInButtonEnabled = false;
        }
        long checkInButtonEnabledDirty = dirtyFlags & 0x286L;
        // Forces false when none of the inputs is dirty, in which case the write below is skipped,
        // or when canCheckIn is false, which disables the button.
        if (checkInButtonEnabledDirty == 0 || !canCheckIn) {
            checkInButtonEnabled = false;
        }
        // read checkedInToday ? @string/check_in_completed : @string/check_in_watch_ad
        String checkInButtonIdleText = (dirtyFlags & 0x4000L) != 0
                ? checkInButton.getResources()
                .getString(checkedInToday ? R.string.check_in_completed : R.string.check_in_watch_ad) : null;
        long checkInButtonTextDirty = dirtyFlags & 0x284L;
        // read adLoading ? @string/check_in_loading_ad : idle text
        String checkInButtonText = checkInButtonTextDirty != 0
                ? adLoading ? checkInButton.getResources().getString(R.string.check_in_loading_ad) : checkInButtonIdleText
                : null;
        // The top inset pads the activity bar and the scroll view, start and end pad the root, and
        // bottom pads the inner linear layout; unlike the crash screen, no toolbar height is added
        // to the scroll view's top padding.
        if ((dirtyFlags & 0x341L) != 0) {
            BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            BindingKt.bindPaddingBottomInt(this.mboundView2, selfSurfaceInsetsBottom);
            BindingKt.bindPaddingTopInt(this.scrollRoot, selfSurfaceInsetsTop);
        }
        if (checkInButtonEnabledDirty != 0) {
            this.checkInButton.setEnabled(checkInButtonEnabled);
        }
        if (checkInButtonTextDirty != 0) {
            TextViewBindingAdapter.setText(this.checkInButton, checkInButtonText);
        }
        // The indicator is VISIBLE while loading is true and GONE otherwise.
        if ((dirtyFlags & 0x202L) != 0) {
            this.loadingIndicator.setVisibility(loadingIndicatorVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.mboundView3.setImageDrawable(statusIcon);
            TextViewBindingAdapter.setText(this.mboundView4, statusTitle);
            TextViewBindingAdapter.setText(this.mboundView5, statusHint);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, consecutiveDaysText);
        }
        // The counters appear as plain decimal text from String.valueOf, so 7 becomes "7".
        if ((dirtyFlags & 0x208L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, totalCheckinsText);
        }
        // rewardTraffic is passed as the format argument of check_in_reward_traffic.
        if ((dirtyFlags & 0x210L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, rewardTrafficText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): loading
        flag 2 (0x4L): adLoading
        flag 3 (0x8L): totalCheckins
        flag 4 (0x10L): rewardTraffic
        flag 5 (0x20L): consecutiveDays
        flag 6 (0x40L): self
        flag 7 (0x80L): checkedInToday
        flag 8 (0x100L): self.surface.insets
        flag 9 (0x200L): invalidate all
        higher flags: branches taken by the conditional expressions
    flag mapping end*/
}
