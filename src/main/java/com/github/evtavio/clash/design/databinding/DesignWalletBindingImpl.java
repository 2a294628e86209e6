/*
 * Tracks changed inputs as bits in mDirtyFlags and pushes only the affected values to the views
 * when executeBindings runs. The setters and onFieldChange set bits and request a rebind.
 * executeBindings snapshots and clears the mask, derives visibility, paddings and status text, and
 * observes the current self's Surface through registration slot 0, so later inset changes come
 * back through onFieldChange. The low bits are inputs: 1 surface replaced, 2 loading, 4 status, 8
 * self, 16 insets, 32 everything. The higher bits record which branch of a conditional was taken.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.Design;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.WalletDesign;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class DesignWalletBindingImpl extends DesignWalletBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 19 of the bindings array. Slots 0 to 5 hold the root and the
     * other views the constructor casts into mboundView fields, activityBarLayout and loadingView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balance_amount, 6);
        sViewsWithIds.put(R.id.commission_amount, 7);
        sViewsWithIds.put(R.id.transfer_button, 8);
        sViewsWithIds.put(R.id.amount_card_10, 9);
        sViewsWithIds.put(R.id.amount_card_50, 10);
        sViewsWithIds.put(R.id.amount_card_100, 11);
        sViewsWithIds.put(R.id.amount_card_200, 12);
        sViewsWithIds.put(R.id.amount_card_500, 13);
        sViewsWithIds.put(R.id.amount_card_custom, 14);
        sViewsWithIds.put(R.id.custom_amount_layout, 15);
        sViewsWithIds.put(R.id.recharge_amount_input, 16);
        sViewsWithIds.put(R.id.selected_amount_container, 17);
        sViewsWithIds.put(R.id.selected_amount_text, 18);
        sViewsWithIds.put(R.id.recharge_button, 19);
    }

    /**
     * Root CoordinatorLayout; it receives the start and end inset padding.
     */
    private final CoordinatorLayout mboundView0;
    /**
     * Receives a top padding of the toolbar height plus the top inset.
     */
    private final LinearLayout mboundView1;
    /**
     * Shows the status string.
     */
    private final TextView mboundView3;
    /**
     * Scrollable content, hidden while loading is true.
     */
    private final NestedScrollView mboundView4;

    /**
     * All bits are set only until the constructor's invalidateAll replaces the mask with 32.
     */
    private long mDirtyFlags = -1L;

    public DesignWalletBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 20 slots cover the highest index used, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private DesignWalletBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field: slot 0 is the observed Surface of self.
        super(bindingComponent, root, 1,
                (ActivityBarLayout) bindings[5], (MaterialCardView) bindings[9],
                (MaterialCardView) bindings[11], (MaterialCardView) bindings[12],
                (MaterialCardView) bindings[10], (MaterialCardView) bindings[13],
                (MaterialCardView) bindings[14], (TextView) bindings[6],
                (TextView) bindings[7], (TextInputLayout) bindings[15],
                (LinearLayout) bindings[2], (TextInputEditText) bindings[16],
                (MaterialButton) bindings[19], (LinearLayout) bindings[17],
                (TextView) bindings[18], (MaterialButton) bindings[8]);
        // Clears the tags that mapBindings used to locate these views.
        activityBarLayout.setTag(null);
        loadingView.setTag(null);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (NestedScrollView) bindings[4];
        mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone stands for everything; every test in executeBindings includes it (0x22,
            // 0x39, 0x24).
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.loading == variableId) {
            // The value is unboxed, so loading must be passed as a non-null Boolean.
            setLoading((boolean) variable);
        } else if (BR.status == variableId) {
            setStatus((String) variable);
        } else if (BR.self == variableId) {
            setSelf((WalletDesign) variable);
        } else {
            // Returns false for ids this layout does not declare.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // value.
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    public void setSelf(@Nullable WalletDesign Self) {
        this.mSelf = Self;
        synchronized (this) {
            // Bit 8 makes executeBindings re-read self's surface and re-register it in slot 0.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed object: the Surface registered in executeBindings.
            case 0:
                return onChangeSelfSurface((Surface) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelfSurface(Surface SelfSurface, int fieldId) {
        // A whole-object change sets bit 1 and an insets change sets bit 16; both fall inside mask
        // 0x39 and recompute the paddings. Any other property returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.insets) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the clear happen under the lock, so setter calls arriving during
            // binding set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        String status = mStatus;
        Design self = mSelf;
        boolean selfNotNull = false;
        int loadingViewVisibility = 0;
        int contentVisibility = 0;
        int insetsStart = 0;
        int insetsTop = 0;
        int insetsEnd = 0;
        float insetsTopToolbarPadding = 0;
        int paddingTop = 0;
        int paddingStart = 0;
        int paddingEnd = 0;
        float toolbarPadding = 0;

        // 0x22 is loading (2) or everything (32). For example, setLoading(true) alone gives flags
        // 2, so this block runs and adds 0x280; the loading view becomes VISIBLE and the scroll
        // content GONE.
        if ((dirtyFlags & 0x22L) != 0) {
            if (loading) {
                dirtyFlags |= 0x280L;
            } else {
                dirtyFlags |= 0x140L;
            }
            loadingViewVisibility = loading ? View.VISIBLE : View.GONE;
            contentVisibility = loading ? View.GONE : View.VISIBLE;
        }

        // 0x39 covers surface replaced, self, insets and everything. A non-null self adds bits
        // 0x800, 0x2000, 0x8000 and 0x20000, which gate the inset reads below. A null self adds
        // the other branch's bits, 0x15400, and those reads are skipped.
        if ((dirtyFlags & 0x39L) != 0) {
            selfNotNull = self != null;
            if (selfNotNull) {
                dirtyFlags |= 0x2a800L;
            } else {
                dirtyFlags |= 0x15400L;
            }
        }

        if ((dirtyFlags & 0x2a800L) != 0) {
            Surface surface = null;
            Insets insets = null;
            if (self != null) {
                surface = self.getSurface();
            }
            // Slot 0 now watches this surface, or nothing when surface is null, so a previously
            // observed surface stops triggering rebinds.
            updateRegistration(0, surface);
            if (surface != null) {
                insets = surface.getInsets();
            }
            // Insets may be null even when self is not; start then stays 0.
            if ((dirtyFlags & 0x8000L) != 0 && insets != null) {
                insetsStart = insets.getStart();
            }
            if ((dirtyFlags & 0x2800L) != 0) {
                if (insets != null) {
                    insetsTop = insets.getTop();
                }
                // Worked example: a top inset of 24 px with toolbar_height resolving to 168 px
                // gives 192 px of top padding.
                if ((dirtyFlags & 0x2000L) != 0) {
                    // Content sits below the toolbar and the top inset
                    insetsTopToolbarPadding = mboundView1.getResources().getDimension(R.dimen.toolbar_height) + insetsTop;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0 && insets != null) {
                insetsEnd = insets.getEnd();
            }
        }

        if ((dirtyFlags & 0x39L) != 0) {
            // With a null self the bar and root get no inset padding, while the content still
            // clears the toolbar height.
            paddingTop = selfNotNull ? insetsTop : 0;
            toolbarPadding = selfNotNull ? insetsTopToolbarPadding : mboundView1.getResources().getDimension(R.dimen.toolbar_height);
            paddingStart = selfNotNull ? insetsStart : 0;
            paddingEnd = selfNotNull ? insetsEnd : 0;
        }
        // Paddings are written only when self, its surface or its insets change, or on a full
        // rebind.
        if ((dirtyFlags & 0x39L) != 0) {
            BindingKt.bindPaddingTopInt(this.activityBarLayout, paddingTop);
            BindingKt.bindPaddingStartInt(this.mboundView0, paddingStart);
            BindingKt.bindPaddingEndInt(this.mboundView0, paddingEnd);
            BindingKt.bindPaddingTop(this.mboundView1, toolbarPadding);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.loadingView.setVisibility(loadingViewVisibility);
            this.mboundView4.setVisibility(contentVisibility);
        }
        // 0x24 is status (4) or everything (32); a loading change alone leaves the text untouched.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, status);
        }
    }
}
