/*
 * Binds a Profile, an ObservableCurrentTime and two click listeners onto one profile row: a radio
 * icon, the name, the type, used and total traffic, an expiry date, a usage progress bar and an
 * elapsed-since-update label. Each setter ORs a bit into mDirtyFlags and requests a rebind, while
 * value changes of the observed current time arrive through onFieldChange. executeBindings takes
 * and clears those bits under the lock, derives further bits from comparisons on the profile, and
 * then pushes only the views whose inputs changed. invalidateAll sets the catch-all bit 0x20,
 * which every update mask contains, so the first pass after construction fills every view.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.ObservableCurrentTime;
import com.github.evtavio.clash.design.util.I18nKt;
import com.github.evtavio.clash.design.util.IntervalKt;
import com.github.evtavio.clash.service.model.Profile;

public class AdapterProfileBindingImpl extends AdapterProfileBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings finds all ten views by their
        // binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ProgressBar mboundView7;
    // state
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): currentTime
        flag 1 (0x2L): menu
        flag 2 (0x4L): profile
        flag 3 (0x8L): clicked
        flag 4 (0x10L): currentTime.value
        flag 5 (0x20L): null
        flag 6 (0x40L): profile.expire != 0
        flag 7 (0x80L): profile.expire == 0
        flag 8 (0x100L): profile.expire <= 0
        flag 9 (0x200L): profile.expire > 0
        flag 10 (0x400L): profile.total >= 2
        flag 11 (0x800L): profile.total < 2
        flag 12 (0x1000L): profile.download >= 2
        flag 13 (0x2000L): profile.download < 2
        flag 14 (0x4000L): profile.download <= 1
        flag 15 (0x8000L): profile.download > 1
        flag 16 (0x10000L): profile.total <= 1
        flag 17 (0x20000L): profile.total > 1
        flag 18 (0x40000L): !profile.pending
        flag 19 (0x80000L): profile.pending
        flag 20 (0x100000L): profile.total <= 1
        flag 21 (0x200000L): profile.total > 1
    flag mapping end*/

    public AdapterProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The ten slots map to views by index: 0 is the root layout, 1 the radio icon, 2 to 6 the
        // text views, 7 the progress bar, 8 the elapsed text and 9 the menu frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the current-time observable
        // registered in setCurrentTime.
        super(bindingComponent, root, 1
            , (TextView) bindings[8]
            , (RadioButton) bindings[1]
            , (FrameLayout) bindings[9]
            , (RelativeLayout) bindings[0]
            );
        // Each tag is cleared once mapBindings has used it to locate the view.
        this.elapsedView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.menuView.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because bit 0x20 alone reaches every update step.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while a setter or an observable change has flagged work that
            // executeBindings has not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type for a known id fails its cast
        // with ClassCastException.
        if (BR.menu == variableId) {
            setMenu((android.view.View.OnClickListener) variable);
        }
        else if (BR.profile == variableId) {
            setProfile((com.github.evtavio.clash.service.model.Profile) variable);
        }
        else if (BR.currentTime == variableId) {
            setCurrentTime((com.github.evtavio.clash.design.ui.ObservableCurrentTime) variable);
        }
        else if (BR.clicked == variableId) {
            setClicked((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenu(@Nullable View.OnClickListener Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.menu);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x4 makes executeBindings re-read the profile and refresh every profile-driven
            // view as well as the elapsed label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }
    @Override
    public void setCurrentTime(@Nullable ObservableCurrentTime CurrentTime) {
        // Moves the observation in local field slot 0 onto the new object, so that later value
        // changes of this object, not the old one, reach onFieldChange.
        updateRegistration(0, CurrentTime);
        this.mCurrentTime = CurrentTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentTime);
        super.requestRebind();
    }
    @Override
    public void setClicked(@Nullable View.OnClickListener Clicked) {
        this.mClicked = Clicked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clicked);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentTime((com.github.evtavio.clash.design.ui.ObservableCurrentTime) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentTime(ObservableCurrentTime CurrentTime, int fieldId) {
        // Both bits fall only inside the 0x35 mask, so a ticking clock reformats the elapsed label
        // without touching the profile views; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Because the bits are copied and zeroed under the lock, a setter that runs after this
        // point leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener menu = mMenu;
        Profile profile = mProfile;
        ObservableCurrentTime currentTime = mCurrentTime;
        View.OnClickListener clicked = mClicked;
        int progress = 0;
        String elapsedText = null;
        boolean profileActive = false;
        long profileExpire = 0;
        String profileName = null;
        long profileDownload = 0;
        boolean profilePending = false;
        long profileTotal = 0;
        boolean expireSet = false;
        boolean downloadShown = false;
        boolean totalShown = false;
        int expireVisibility = 0;
        int totalVisibility = 0;
        int downloadVisibility = 0;

        // Mask 0x35 covers currentTime, its value, the profile and the catch-all bit; a null input
        // reads as 0, so a time value of 90000 with no profile gives elapsedIntervalString(90000).
        if ((dirtyFlags & 0x35L) != 0) {
            // read profile.updatedAt
            long profileUpdatedAt = (profile != null) ? profile.getUpdatedAt() : 0L;
            // read currentTime.value - profile.updatedAt
            elapsedText = IntervalKt.elapsedIntervalString(((currentTime != null) ? currentTime.getValue() : 0L) - profileUpdatedAt, getRoot().getContext());
            // Only a profile change or a full invalidation re-reads the profile and ORs in one bit
            // for each outcome of each comparison, which later steps test instead of comparing
            // again; a null profile leaves every number at 0 and pending false.
            if ((dirtyFlags & 0x24L) != 0) {
                if (profile != null) {
                    profileActive = profile.getActive();
                    profileExpire = profile.getExpire();
                    profileName = profile.getName();
                    profileDownload = profile.getDownload();
                    profilePending = profile.getPending();
                    profileTotal = profile.getTotal();
                }
                if (profilePending) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                boolean expireZero = profileExpire == 0L;
                expireSet = profileExpire > 0L;
                downloadShown = profileDownload > 1L;
                boolean downloadHidden = profileDownload < 2L;
                totalShown = profileTotal > 1L;
                boolean totalHidden = profileTotal < 2L;
                dirtyFlags |= expireZero ? 0x80L : 0x40L;
                dirtyFlags |= expireSet ? 0x200L : 0x100L;
                dirtyFlags |= downloadShown ? 0x8000L : 0x4000L;
                dirtyFlags |= downloadHidden ? 0x2000L : 0x1000L;
                // A total above 1 sets both flags 17 and 21 (0x220000), and otherwise flags 16 and
                // 20, because the progress step and the total-text step each test their own bit.
                dirtyFlags |= totalShown ? 0x220000L : 0x110000L;
                dirtyFlags |= totalHidden ? 0x800L : 0x400L;
                // Only an expire of exactly zero hides the expiry view; a negative expire keeps
                // the view visible but it shows an empty string, because expireSet is false.
                expireVisibility = expireZero ? View.GONE : View.VISIBLE;
                // A total or download of 0 or 1 byte hides its view; for example, a total of 1
                // hides both the total text and the progress bar.
                totalVisibility = totalHidden ? View.GONE : View.VISIBLE;
                downloadVisibility = downloadHidden ? View.GONE : View.VISIBLE;
            }
        }
        // This is taken here because no later step adds bits to dirtyFlags; mask 0x28 means either
        // clicked or the catch-all bit.
        long clickedFlags = dirtyFlags & 0x28L;
        // read I18nKt.toDateStr(profile.expire)
        String expireText = ((dirtyFlags & 0x200L) != 0) ? I18nKt.toDateStr(profileExpire) : null;
        long totalSetFlag = dirtyFlags & 0x20000L;
        // Dividing the total by 1000 first keeps the scaling off large byte counts; totalKilo
        // stays 0 for totals under 1000.
        long totalKilo = (totalSetFlag != 0) ? profileTotal / 1000L : 0L;
        String typeText = null;
        String unsavedTypeText = null;
        // One of the two pending bits is set whenever the profile block ran, so this mask means
        // the profile was re-read.
        if ((dirtyFlags & 0xc0000L) != 0) {
            // read I18nKt.toString(profile.type)
            typeText = I18nKt.toString((profile != null) ? profile.getType() : null, getRoot().getContext());
            if ((dirtyFlags & 0x80000L) != 0) {
                // A pending profile shows its type wrapped in the format_type_unsaved string
                // resource.
                unsavedTypeText = this.mboundView3.getResources().getString(R.string.format_type_unsaved, typeText);
            }
        }
        // read I18nKt.toBytesString(profile.total)
        String totalText = ((dirtyFlags & 0x200000L) != 0) ? I18nKt.toBytesString(profileTotal) : null;
        int usageProgress = 0;
        String usedText = null;
        // Runs when the download exceeds 1 or the total exceeds 1; the used amount is download
        // plus upload.
        if ((dirtyFlags & 0x28000L) != 0) {
            // read profile.download + profile.upload
            long downloadPlusUpload = profileDownload + ((profile != null) ? profile.getUpload() : 0L);
            if ((dirtyFlags & 0x8000L) != 0) {
                usedText = I18nKt.toBytesString(downloadPlusUpload) + "/";
            }
            if (totalSetFlag != 0) {
                // Computes thousandths of the total used: a total of 2000000 with 500000 used
                // gives 500000 / 2000 = 250, while a total of 500 with 100 used takes the other
                // branch and gives 100 * 1000 / 500 = 200. The flag guarantees the total is at
                // least 2, so the divisor is never zero.
                usageProgress = I18nKt.toProgress((totalKilo != 0L) ? downloadPlusUpload / totalKilo : downloadPlusUpload * 1000L / profileTotal);
            }
        }
        long profileFlags = dirtyFlags & 0x24L;
        String expireShownText = null;
        String totalShownText = null;
        String typeShownText = null;
        if (profileFlags != 0) {
            // A value that is not shown is fed to its view as an empty string, not as null.
            expireShownText = expireSet ? expireText : "";
            if (!downloadShown) {
                usedText = "";
            }
            if (totalShown) {
                // The bar keeps progress 0 when the total is 1 byte or less, which matches its
                // GONE visibility.
                progress = usageProgress;
            }
            totalShownText = totalShown ? totalText : "";
            typeShownText = profilePending ? unsavedTypeText : typeText;
        }
        else {
            // Reached only when no profile update applies, so this null never reaches a view.
            usedText = null;
        }
        if ((dirtyFlags & 0x35L) != 0) {
            TextViewBindingAdapter.setText(this.elapsedView, elapsedText);
        }
        if (profileFlags != 0) {
            CompoundButton iconView = this.iconView;
            if (iconView.isChecked() != profileActive) {
                iconView.setChecked(profileActive);
            }
            TextViewBindingAdapter.setText(this.mboundView2, profileName);
            TextViewBindingAdapter.setText(this.mboundView3, typeShownText);
            this.mboundView4.setVisibility(downloadVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, usedText);
            this.mboundView5.setVisibility(totalVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, totalShownText);
            this.mboundView6.setVisibility(expireVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, expireShownText);
            this.mboundView7.setVisibility(totalVisibility);
            this.mboundView7.setProgress(progress);
        }
        // Each listener is applied only when its own bit or the catch-all bit is set; a null
        // listener clears the click handler.
        if ((dirtyFlags & 0x22L) != 0) {
            this.menuView.setOnClickListener(menu);
        }
        if (clickedFlags != 0) {
            this.rootView.setOnClickListener(clicked);
        }
    }
}
