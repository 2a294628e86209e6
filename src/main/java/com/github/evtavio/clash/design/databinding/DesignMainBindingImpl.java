/*
 * Keeps the main screen's views in step with nineteen bound variables and with the insets of the
 * bound design's surface, using one bitmask of dirty flags. Each setter stores its value, sets its
 * own bit and asks for a rebind. executeBindings later takes and clears the whole mask at once. It
 * then works out texts, visibilities, colors and paddings only for the groups whose bits are set,
 * and writes them to the views. Twenty-four click listeners are built once in the constructor, and
 * all of them route through _internalCallbackOnClick, which turns a listener id into an action on
 * the bound MainDesign.
 */
package com.github.evtavio.clash.design.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.Design;
import com.github.evtavio.clash.design.MainDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;

/**
 * Implements the Listener interface so that every shared OnClickListener instance can call back
 * into _internalCallbackOnClick with its own numeric id. One dispatch method therefore serves all
 * twenty-four clickable views.
 */
public class DesignMainBindingImpl extends DesignMainBinding implements com.github.evtavio.clash.design.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included sub-layouts are bound here, so mapBindings has no nested bindings
     * to build for this layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have ids but no bound expressions. mapBindings puts them in the last
        // slots, 42 to 44, after slots 0 to 41, which the other views use. The private constructor
        // reads them back from those exact indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 42);
        sViewsWithIds.put(R.id.wave_gradient, 43);
        sViewsWithIds.put(R.id.power_icon, 44);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Each mboundViewN holds the view found at slot N of the array from mapBindings. The number in
     * the name is therefore the array index, and the same index turns up in the casts in the
     * private constructor.
     */
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView10;
    private final com.google.android.material.card.MaterialCardView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView16;
    private final com.google.android.material.card.MaterialCardView mboundView17;
    private final android.widget.TextView mboundView18;
    private final com.google.android.material.card.MaterialCardView mboundView19;
    private final com.google.android.material.card.MaterialCardView mboundView20;
    private final android.widget.TextView mboundView21;
    private final com.google.android.material.card.MaterialCardView mboundView22;
    private final android.widget.TextView mboundView23;
    private final com.google.android.material.button.MaterialButton mboundView24;
    private final android.widget.FrameLayout mboundView25;
    private final android.widget.FrameLayout mboundView26;
    private final android.widget.FrameLayout mboundView27;
    private final android.widget.FrameLayout mboundView28;
    private final android.widget.FrameLayout mboundView29;
    private final android.widget.ImageButton mboundView3;
    private final android.widget.FrameLayout mboundView30;
    private final android.widget.FrameLayout mboundView31;
    private final android.widget.FrameLayout mboundView32;
    private final android.widget.LinearLayout mboundView33;
    private final android.widget.LinearLayout mboundView34;
    private final android.widget.TextView mboundView35;
    private final android.widget.LinearLayout mboundView36;
    private final android.widget.LinearLayout mboundView37;
    private final android.widget.LinearLayout mboundView38;
    private final android.widget.LinearLayout mboundView39;
    private final com.google.android.material.card.MaterialCardView mboundView4;
    private final android.widget.LinearLayout mboundView40;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.LinearLayout mboundView8;
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each mCallbackN carries the listener id N minus 13. For example, mCallback14 is id 1 and
     * mCallback37 is id 24. That id picks the case in _internalCallbackOnClick, so renaming or
     * renumbering one side without the other sends clicks to the wrong action.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    // state
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 45-slot array (indices 0 to 44) with the
     * tagged views plus the three id-only views. The private constructor then casts each slot to
     * its view type, so the layout and these indices must agree.
     */
    public DesignMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private DesignMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. Only the design's surface is watched, registered
        // as local field 0 in executeBindings. The seven views after it are the ones the base
        // class exposes by name, taken from slots 2, 44, 42, 5, 14, 43 and 41.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[44]
            , (androidx.core.widget.NestedScrollView) bindings[42]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[14]
            , (com.github.evtavio.clash.design.view.WaveGradientView) bindings[43]
            , (android.widget.FrameLayout) bindings[41]
            );
        // Each view's tag is cleared once the view has been stored in its field, since mapBindings
        // used those tags only to locate the views.
        this.heroContent.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.card.MaterialCardView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.google.android.material.card.MaterialCardView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.google.android.material.card.MaterialCardView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (com.google.android.material.card.MaterialCardView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.google.android.material.card.MaterialCardView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.google.android.material.button.MaterialButton) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.FrameLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.FrameLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.FrameLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.FrameLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.FrameLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.FrameLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.FrameLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.FrameLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.LinearLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.LinearLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.statusIcon.setTag(null);
        this.trafficProgress.setTag(null);
        this.websiteButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 14);
        // The listeners are created once and never replaced. They are attached to their views only
        // in a full bind (bit 0x200000), because no bound variable affects them.
        mCallback15 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 2);
        mCallback23 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 10);
        mCallback35 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 22);
        mCallback19 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 6);
        mCallback30 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 17);
        mCallback16 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 15);
        mCallback36 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 23);
        mCallback24 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 11);
        mCallback32 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 19);
        mCallback31 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 18);
        mCallback17 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 4);
        mCallback25 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 12);
        mCallback37 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 24);
        mCallback21 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 8);
        mCallback33 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 20);
        mCallback29 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 16);
        mCallback20 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 7);
        mCallback14 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 13);
        mCallback34 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 21);
        mCallback22 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 9);
        mCallback18 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 5);
        // Called last so every view and listener field is assigned before the first pass is
        // requested. This also replaces the starting value of mDirtyFlags, -1, with the single
        // full-bind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit at all is set, including the -1 starting value before
        // the constructor's invalidateAll runs.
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
        if (BR.hasDownloadedUpdatePrompt == variableId) {
            setHasDownloadedUpdatePrompt((boolean) variable);
        }
        else if (BR.self == variableId) {
            setSelf((com.github.evtavio.clash.design.MainDesign) variable);
        }
        else if (BR.profileName == variableId) {
            setProfileName((java.lang.String) variable);
        }
        else if (BR.userEmail == variableId) {
            setUserEmail((java.lang.String) variable);
        }
        else if (BR.isLoggedIn == variableId) {
            setIsLoggedIn((boolean) variable);
        }
        else if (BR.expireDate == variableId) {
            setExpireDate((java.lang.String) variable);
        }
        else if (BR.clashRunning == variableId) {
            setClashRunning((boolean) variable);
        }
        else if (BR.colorClashStopped == variableId) {
            setColorClashStopped((int) variable);
        }
        else if (BR.mode == variableId) {
            setMode((java.lang.String) variable);
        }
        else if (BR.colorClashStarted == variableId) {
            setColorClashStarted((int) variable);
        }
        else if (BR.trafficTotal == variableId) {
            setTrafficTotal((java.lang.String) variable);
        }
        else if (BR.forwarded == variableId) {
            setForwarded((java.lang.String) variable);
        }
        else if (BR.trafficUsed == variableId) {
            setTrafficUsed((java.lang.String) variable);
        }
        else if (BR.downloadedUpdateVersionName == variableId) {
            setDownloadedUpdateVersionName((java.lang.String) variable);
        }
        else if (BR.pendingOrderAmount == variableId) {
            setPendingOrderAmount((java.lang.String) variable);
        }
        else if (BR.hasPendingOrder == variableId) {
            setHasPendingOrder((boolean) variable);
        }
        else if (BR.trafficPercent == variableId) {
            setTrafficPercent((int) variable);
        }
        else if (BR.hasLoginStateIssue == variableId) {
            setHasLoginStateIssue((boolean) variable);
        }
        else if (BR.hasProviders == variableId) {
            setHasProviders((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasDownloadedUpdatePrompt(boolean HasDownloadedUpdatePrompt) {
        this.mHasDownloadedUpdatePrompt = HasDownloadedUpdatePrompt;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasDownloadedUpdatePrompt);
        super.requestRebind();
    }
    @Override
    public void setSelf(com.github.evtavio.clash.design.MainDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }
    @Override
    public void setProfileName(java.lang.String ProfileName) {
        this.mProfileName = ProfileName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.profileName);
        super.requestRebind();
    }
    @Override
    public void setUserEmail(java.lang.String UserEmail) {
        this.mUserEmail = UserEmail;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.userEmail);
        super.requestRebind();
    }
    @Override
    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isLoggedIn);
        super.requestRebind();
    }
    @Override
    public void setExpireDate(java.lang.String ExpireDate) {
        this.mExpireDate = ExpireDate;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.expireDate);
        super.requestRebind();
    }
    @Override
    public void setClashRunning(boolean ClashRunning) {
        this.mClashRunning = ClashRunning;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clashRunning);
        super.requestRebind();
    }
    @Override
    public void setColorClashStopped(int ColorClashStopped) {
        this.mColorClashStopped = ColorClashStopped;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.colorClashStopped);
        super.requestRebind();
    }
    @Override
    public void setMode(java.lang.String Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    @Override
    public void setColorClashStarted(int ColorClashStarted) {
        this.mColorClashStarted = ColorClashStarted;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.colorClashStarted);
        super.requestRebind();
    }
    @Override
    public void setTrafficTotal(java.lang.String TrafficTotal) {
        this.mTrafficTotal = TrafficTotal;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.trafficTotal);
        super.requestRebind();
    }
    @Override
    public void setForwarded(java.lang.String Forwarded) {
        this.mForwarded = Forwarded;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.forwarded);
        super.requestRebind();
    }
    @Override
    public void setTrafficUsed(java.lang.String TrafficUsed) {
        this.mTrafficUsed = TrafficUsed;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.trafficUsed);
        super.requestRebind();
    }
    @Override
    public void setDownloadedUpdateVersionName(java.lang.String DownloadedUpdateVersionName) {
        this.mDownloadedUpdateVersionName = DownloadedUpdateVersionName;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.downloadedUpdateVersionName);
        super.requestRebind();
    }
    @Override
    public void setPendingOrderAmount(java.lang.String PendingOrderAmount) {
        this.mPendingOrderAmount = PendingOrderAmount;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.pendingOrderAmount);
        super.requestRebind();
    }
    @Override
    public void setHasPendingOrder(boolean HasPendingOrder) {
        this.mHasPendingOrder = HasPendingOrder;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.hasPendingOrder);
        super.requestRebind();
    }
    @Override
    public void setTrafficPercent(int TrafficPercent) {
        this.mTrafficPercent = TrafficPercent;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.trafficPercent);
        super.requestRebind();
    }
    @Override
    public void setHasLoginStateIssue(boolean HasLoginStateIssue) {
        this.mHasLoginStateIssue = HasLoginStateIssue;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.hasLoginStateIssue);
        super.requestRebind();
    }
    @Override
    public void setHasProviders(boolean HasProviders) {
        this.mHasProviders = HasProviders;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.hasProviders);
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
    /**
     * A change to the whole surface (BR._all) sets bit 0x1, and a change to insets sets bit
     * 0x100000. Both are in mask 0x300005, so either one re-reads the insets. Changes to any other
     * surface property return false and set no bit.
     */
    private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface SelfSurface, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local so the whole pass works from one consistent set of
        // values.
        boolean hasDownloadedUpdatePrompt = mHasDownloadedUpdatePrompt;
        Design self = mSelf;
        String profileName = mProfileName;
        String userEmail = mUserEmail;
        boolean isLoggedIn = mIsLoggedIn;
        String expireDate = mExpireDate;
        boolean clashRunning = mClashRunning;
        int colorClashStopped = mColorClashStopped;
        String mode = mMode;
        int colorClashStarted = mColorClashStarted;
        String trafficTotal = mTrafficTotal;
        String forwarded = mForwarded;
        String trafficUsed = mTrafficUsed;
        String downloadedUpdateVersionName = mDownloadedUpdateVersionName;
        String pendingOrderAmount = mPendingOrderAmount;
        boolean hasPendingOrder = mHasPendingOrder;
        int trafficPercent = mTrafficPercent;
        boolean hasLoginStateIssue = mHasLoginStateIssue;
        boolean hasProviders = mHasProviders;

        int updatePromptVisibility = 0;
        // The outer and inner checks use the same mask. Branch bits such as 0x800000 and 0x400000
        // are OR-ed only into the local dirtyFlags, never into mDirtyFlags, and record which side
        // of the condition was taken.
        if ((dirtyFlags & 0x200002L) != 0) {
            if((dirtyFlags & 0x200002L) != 0) {
                if(hasDownloadedUpdatePrompt) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            updatePromptVisibility = hasDownloadedUpdatePrompt ? View.VISIBLE : View.GONE;
        }

        int insetsEnd = 0;
        int insetsStart = 0;
        int insetsTop = 0;
        int insetsBottom = 0;
        // Runs on a full bind (0x200000), an insets change (0x100000), a new design (0x4) or a
        // whole-surface change (0x1). If the design, its surface or the insets are null, all four
        // values stay 0, so the paddings are reset to 0.
        if ((dirtyFlags & 0x300005L) != 0) {
            Surface selfSurface = null;
            if (self != null) {
                selfSurface = self.getSurface();
            }
            // Re-registering every time this group runs keeps field 0 pointed at the current
            // surface after setSelf. With a null surface, nothing is left observed, so later
            // surface changes no longer reach onFieldChange.
            updateRegistration(0, selfSurface);

            Insets selfSurfaceInsets = null;
            if (selfSurface != null) {
                selfSurfaceInsets = selfSurface.getInsets();
            }

            if (selfSurfaceInsets != null) {
                insetsEnd = selfSurfaceInsets.getEnd();
                insetsStart = selfSurfaceInsets.getStart();
                insetsTop = selfSurfaceInsets.getTop();
                insetsBottom = selfSurfaceInsets.getBottom();
            }
        }

        boolean hasProfileName = false;
        if ((dirtyFlags & 0x200008L) != 0) {
            // Outside this mask, hasProfileName stays false, but every later use sits behind the
            // same 0x200008 check, so that default is never acted on.
            hasProfileName = profileName != null;
            if((dirtyFlags & 0x200008L) != 0) {
                if(hasProfileName) {
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
        }

        int loggedOutVisibility = 0;
        int loggedInVisibility = 0;
        // The two visibilities are always opposite. mboundView11 shows when logged in and
        // mboundView33 shows when logged out, so exactly one of them is VISIBLE after the pass.
        if ((dirtyFlags & 0x200020L) != 0) {
            if((dirtyFlags & 0x200020L) != 0) {
                if(isLoggedIn) {
                        dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }
            loggedOutVisibility = isLoggedIn ? View.GONE : View.VISIBLE;
            loggedInVisibility = isLoggedIn ? View.VISIBLE : View.GONE;
        }

        int runningVisibility = 0;
        String statusText = null;
        Drawable statusDrawable = null;
        // The outer mask is the union of the four inner masks, and each inner mask decides which
        // derived values need redoing. Example: if only colorClashStarted changed (0x400), the
        // block is entered but only 0x200580 matches. statusText stays null, but its apply block
        // also needs 0x80 or 0x200000, so the views are not cleared.
        if ((dirtyFlags & 0x281580L) != 0) {
            if((dirtyFlags & 0x201080L) != 0) {
                if(clashRunning) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x200080L) != 0) {
                if(clashRunning) {
                        dirtyFlags |= 0x2000208000000L;
                }
                else {
                        dirtyFlags |= 0x1000104000000L;
                }
            }
            if((dirtyFlags & 0x280080L) != 0) {
                if(clashRunning) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x200580L) != 0) {
                if(clashRunning) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }

            // Running visibility, status text and icon depend only on clashRunning. They are
            // recomputed here from the views' own resources and context only when that bit or the
            // full-bind bit is set.
            if((dirtyFlags & 0x200080L) != 0) {
                runningVisibility = clashRunning ? View.VISIBLE : View.GONE;
                statusText = clashRunning
                        ? mboundView6.getResources().getString(R.string.running)
                        : mboundView6.getResources().getString(R.string.stopped);
                statusDrawable = clashRunning
                        ? AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.ic_outline_check_circle)
                        : AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.ic_outline_not_interested);
            }
        }

        String trafficTotalText = null;
        // Each raw value is passed as the format argument of its string resource. Each text is
        // rebuilt only when its own variable's bit or the full-bind bit is set.
        if ((dirtyFlags & 0x200800L) != 0) {
            trafficTotalText = mboundView16.getResources().getString(R.string.main_traffic_total, trafficTotal);
        }
        String trafficUsedText = null;
        if ((dirtyFlags & 0x202000L) != 0) {
            trafficUsedText = mboundView15.getResources().getString(R.string.main_traffic_used, trafficUsed);
        }
        String updateReadySubtitle = null;
        if ((dirtyFlags & 0x204000L) != 0) {
            updateReadySubtitle = mboundView21.getResources().getString(R.string.main_update_ready_subtitle, downloadedUpdateVersionName);
        }
        String pendingOrderAmountText = null;
        if ((dirtyFlags & 0x208000L) != 0) {
            pendingOrderAmountText = mboundView23.getResources().getString(R.string.pending_order_amount, pendingOrderAmount);
        }

        int pendingOrderVisibility = 0;
        if ((dirtyFlags & 0x210000L) != 0) {
            if((dirtyFlags & 0x210000L) != 0) {
                if(hasPendingOrder) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
            pendingOrderVisibility = hasPendingOrder ? View.VISIBLE : View.GONE;
        }

        int loginStateIssueVisibility = 0;
        if ((dirtyFlags & 0x240000L) != 0) {
            if((dirtyFlags & 0x240000L) != 0) {
                if(hasLoginStateIssue) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            loginStateIssueVisibility = hasLoginStateIssue ? View.VISIBLE : View.GONE;
        }

        String profileNameOrNotSelected;
        // mboundView35 gets profileNameOrNotSelected, and mboundView10 gets the profileName local,
        // which is overwritten with the same not_selected string when null. Both views therefore
        // show identical text. The null assignments in the else branch are never applied, because
        // the apply block uses the same mask.
        if ((dirtyFlags & 0x200008L) != 0) {
            if(hasProfileName) {
                    profileNameOrNotSelected = profileName;
            }
            else {
                    profileNameOrNotSelected = mboundView35.getResources().getString(R.string.not_selected);
            }
            if (!hasProfileName) {
                    profileName = mboundView10.getResources().getString(R.string.not_selected);
            }
        }
        else {
            profileNameOrNotSelected = null;
            profileName = null;
        }

        // this bit is only set while clash is running
        String forwardedText = null;
        if ((dirtyFlags & 0x2000000L) != 0) {
            forwardedText = mboundView7.getResources().getString(R.string.format_traffic_forwarded, forwarded);
        }
        String statusSubtitle = null;
        // While running, the subtitle is forwardedText; otherwise it is the tap_to_start string.
        // Example: setForwarded("1 MB") while stopped gives dirtyFlags 0x1000. That matches
        // 0x201080, but clashRunning is false, so bit 0x1000000 is set rather than 0x2000000.
        // forwardedText stays null and the subtitle reads tap_to_start.
        if ((dirtyFlags & 0x201080L) != 0) {
            statusSubtitle = clashRunning ? forwardedText : mboundView7.getResources().getString(R.string.tap_to_start);
        }

        int providersVisibility = 0;
        if ((dirtyFlags & 0x280080L) != 0) {
            // providers are only shown while clash is running
            if (!clashRunning) {
                    // Only the local copy is overwritten, so mHasProviders keeps its stored value.
                    // Example: with hasProviders true and clash stopped, the card is GONE. A later
                    // setClashRunning(true) matches 0x280080 through bit 0x80, the local stays
                    // true, and the card becomes VISIBLE.
                    hasProviders = false;
            }
            if((dirtyFlags & 0x280080L) != 0) {
                if(hasProviders) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            providersVisibility = hasProviders ? View.VISIBLE : View.GONE;
        }

        int statusCardColor = 0;
        if ((dirtyFlags & 0x200580L) != 0) {
            // Picks between the two stored color ints by clashRunning. The mask includes both
            // color bits and the running bit, so changing either color or the state repaints the
            // card.
            statusCardColor = clashRunning ? colorClashStarted : colorClashStopped;
        }
        // batch finished
        if ((dirtyFlags & 0x300005L) != 0) {
            // The top inset pads heroContent, while start, end and bottom pad mboundView1. All
            // four go through the BindingKt helpers with the values read above, which are 0 when
            // no insets are available.
            BindingKt.bindPaddingTopInt(this.heroContent, insetsTop);
            BindingKt.bindPaddingStartInt(this.mboundView1, insetsStart);
            BindingKt.bindPaddingEndInt(this.mboundView1, insetsEnd);
            BindingKt.bindPaddingBottomInt(this.mboundView1, insetsBottom);
        }
        if ((dirtyFlags & 0x200008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, profileName);
            TextViewBindingAdapter.setText(this.mboundView35, profileNameOrNotSelected);
        }
        if ((dirtyFlags & 0x200020L) != 0) {
            this.mboundView11.setVisibility(loggedInVisibility);
            this.mboundView33.setVisibility(loggedOutVisibility);
        }
        // Matches only on the full-bind bit, so listeners are attached on the first pass and after
        // invalidateAll. What a click does is decided at click time from mSelf, not fixed here.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.mboundView11.setOnClickListener(mCallback16);
            this.mboundView17.setOnClickListener(mCallback17);
            this.mboundView19.setOnClickListener(mCallback18);
            this.mboundView20.setOnClickListener(mCallback19);
            this.mboundView22.setOnClickListener(mCallback20);
            this.mboundView24.setOnClickListener(mCallback21);
            this.mboundView25.setOnClickListener(mCallback22);
            this.mboundView26.setOnClickListener(mCallback23);
            this.mboundView27.setOnClickListener(mCallback24);
            this.mboundView28.setOnClickListener(mCallback25);
            this.mboundView29.setOnClickListener(mCallback26);
            this.mboundView3.setOnClickListener(mCallback14);
            this.mboundView30.setOnClickListener(mCallback27);
            this.mboundView31.setOnClickListener(mCallback28);
            this.mboundView32.setOnClickListener(mCallback29);
            this.mboundView33.setOnClickListener(mCallback30);
            this.mboundView34.setOnClickListener(mCallback31);
            this.mboundView36.setOnClickListener(mCallback32);
            this.mboundView37.setOnClickListener(mCallback33);
            this.mboundView38.setOnClickListener(mCallback34);
            this.mboundView39.setOnClickListener(mCallback35);
            this.mboundView4.setOnClickListener(mCallback15);
            this.mboundView40.setOnClickListener(mCallback36);
            this.websiteButton.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x200010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, userEmail);
        }
        if ((dirtyFlags & 0x200040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, expireDate);
        }
        if ((dirtyFlags & 0x202000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, trafficUsedText);
        }
        if ((dirtyFlags & 0x200800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, trafficTotalText);
        }
        // The running visibility is shared by mboundView17 and mboundView8, so both appear and
        // disappear together with clashRunning.
        if ((dirtyFlags & 0x200080L) != 0) {
            this.mboundView17.setVisibility(runningVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, statusText);
            this.mboundView8.setVisibility(runningVisibility);
            this.statusIcon.setImageDrawable(statusDrawable);
        }
        if ((dirtyFlags & 0x200200L) != 0) {
            // The same mode string is shown in two places, mboundView18 and mboundView9, with no
            // formatting.
            TextViewBindingAdapter.setText(this.mboundView18, mode);
            TextViewBindingAdapter.setText(this.mboundView9, mode);
        }
        if ((dirtyFlags & 0x240000L) != 0) {
            this.mboundView19.setVisibility(loginStateIssueVisibility);
        }
        if ((dirtyFlags & 0x200002L) != 0) {
            this.mboundView20.setVisibility(updatePromptVisibility);
        }
        if ((dirtyFlags & 0x204000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView21, updateReadySubtitle);
        }
        if ((dirtyFlags & 0x210000L) != 0) {
            this.mboundView22.setVisibility(pendingOrderVisibility);
        }
        if ((dirtyFlags & 0x208000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView23, pendingOrderAmountText);
        }
        if ((dirtyFlags & 0x280080L) != 0) {
            // Uses the providers visibility, which also depends on clashRunning, so mboundView36
            // is hidden whenever clash is stopped, whatever hasProviders holds.
            this.mboundView36.setVisibility(providersVisibility);
        }
        if ((dirtyFlags & 0x200580L) != 0) {
            this.mboundView4.setCardBackgroundColor(statusCardColor);
        }
        if ((dirtyFlags & 0x201080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, statusSubtitle);
        }
        if ((dirtyFlags & 0x220000L) != 0) {
            // Bit 0x20000 or a full bind pushes trafficPercent unchanged into the progress
            // indicator.
            this.trafficProgress.setProgress(trafficPercent);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 14 comes from mCallback27, attached to mboundView30, and sends the OpenInvite
            // request.
            case 14: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenInvite.INSTANCE);
                }
                break;
            }
            // Id 2 comes from mCallback15 on mboundView4, the card whose background color follows
            // clashRunning, and sends ToggleStatus.
            case 2: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.ToggleStatus.INSTANCE);
                }
                break;
            }
            // Id 10 comes from mCallback23 on mboundView26 and sends OpenWallet.
            case 10: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenWallet.INSTANCE);
                }
                break;
            }
            // Id 22 comes from mCallback35 on mboundView39 and sends OpenHelp.
            case 22: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenHelp.INSTANCE);
                }
                break;
            }
            // Id 6 comes from mCallback19 on mboundView20, which is visible only while
            // hasDownloadedUpdatePrompt is true, and sends OpenUpdate.
            case 6: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenUpdate.INSTANCE);
                }
                break;
            }
            // Id 17 comes from mCallback30 on mboundView33, which is visible only while logged
            // out, and sends OpenLogin. This is the same request as id 5.
            case 17: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenLogin.INSTANCE);
                }
                break;
            }
            // Id 3 comes from mCallback16 on mboundView11, which is visible only while logged in,
            // and sends OpenTraffic. This is the same request as id 11.
            case 3: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenTraffic.INSTANCE);
                }
                break;
            }
            // Id 15 comes from mCallback28 on mboundView31 and sends OpenCheckIn.
            case 15: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenCheckIn.INSTANCE);
                }
                break;
            }
            // Id 23 comes from mCallback36 on mboundView40 and sends OpenAbout.
            case 23: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenAbout.INSTANCE);
                }
                break;
            }
            // Id 11 comes from mCallback24 on mboundView27 and sends OpenTraffic, matching id 3.
            case 11: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenTraffic.INSTANCE);
                }
                break;
            }
            // Id 19 comes from mCallback32 on mboundView36, which is hidden unless clash is
            // running and hasProviders is true, and sends OpenProviders.
            case 19: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenProviders.INSTANCE);
                }
                break;
            }
            // Id 18 comes from mCallback31 on mboundView34 and sends OpenProfiles.
            case 18: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenProfiles.INSTANCE);
                }
                break;
            }
            // Id 4 comes from mCallback17 on mboundView17, which is visible only while clash is
            // running, and sends OpenProxy.
            case 4: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenProxy.INSTANCE);
                }
                break;
            }
            // Id 12 comes from mCallback25 on mboundView28 and sends OpenTicket.
            case 12: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenTicket.INSTANCE);
                }
                break;
            }
            // Id 24 comes from mCallback37 on websiteButton, a view the base class exposes, and
            // sends OpenWebsite.
            case 24: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenWebsite.INSTANCE);
                }
                break;
            }
            // Id 8 comes from mCallback21 on mboundView24. Unlike every other case, it calls
            // payPendingOrder on the design directly instead of sending a Request.
            case 8: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    self.payPendingOrder();
                }
                break;
            }
            // Id 20 comes from mCallback33 on mboundView37 and sends OpenLogs.
            case 20: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenLogs.INSTANCE);
                }
                break;
            }
            // Id 16 comes from mCallback29 on mboundView32 and sends OpenMore.
            case 16: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenMore.INSTANCE);
                }
                break;
            }
            // Id 7 comes from mCallback20 on mboundView22, which is visible only while
            // hasPendingOrder is true, and sends OpenOrders, matching id 13.
            case 7: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenOrders.INSTANCE);
                }
                break;
            }
            // Id 1 comes from mCallback14 on the image button mboundView3 and sends OpenSettings,
            // matching id 21.
            case 1: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenSettings.INSTANCE);
                }
                break;
            }
            // Id 13 comes from mCallback26 on mboundView29 and sends OpenOrders, the same request
            // as id 7.
            case 13: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenOrders.INSTANCE);
                }
                break;
            }
            // Id 21 comes from mCallback34 on mboundView38 and sends OpenSettings, the same
            // request as id 1.
            case 21: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenSettings.INSTANCE);
                }
                break;
            }
            // Id 9 comes from mCallback22 on mboundView25 and sends OpenShop.
            case 9: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenShop.INSTANCE);
                }
                break;
            }
            // Id 5 comes from mCallback18 on mboundView19, which is visible only while
            // hasLoginStateIssue is true, and sends OpenLogin, matching id 17.
            case 5: {
                // localize variables for thread safety
                // Self
                com.github.evtavio.clash.design.MainDesign self = mSelf;
                // Self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    self.request(com.github.evtavio.clash.design.MainDesign.Request.OpenLogin.INSTANCE);
                }
                break;
            }
        }
    }
}
