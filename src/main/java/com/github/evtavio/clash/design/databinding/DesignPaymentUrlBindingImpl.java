/*
 * Implements the payment URL binding: the constructor collects the views of the inflated tree, and
 * mDirtyFlags uses the same bits as the other design bindings (0x1 whole Surface change, 0x2 new
 * self, 0x4 insets change, 0x8 invalidateAll). executeBindings turns self.surface.insets into
 * padding, putting the top inset on the activity bar, start and end on the root CoordinatorLayout,
 * and the toolbar height plus the top inset and the bottom inset on the inner LinearLayout. No
 * click listeners are set here; the buttons and the URL text view are only exposed as fields.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.PaymentUrlDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.button.MaterialButton;

public class DesignPaymentUrlBindingImpl extends DesignPaymentUrlBinding {

    /**
     * Slots 0 to 2 hold the root, the inner LinearLayout and the activity bar, found by tag; the
     * ID map below fills slots 3 to 5.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_url, 3);
        sViewsWithIds.put(R.id.open_browser_btn, 4);
        sViewsWithIds.put(R.id.copy_url_btn, 5);
    }

    public DesignPaymentUrlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of slots, 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DesignPaymentUrlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the Surface observed in slot 0; note that copyUrlBtn comes from slot 5 and
        // openBrowserBtn from slot 4.
        super(bindingComponent, root, 1,
                (ActivityBarLayout) bindings[2],
                (MaterialButton) bindings[5],
                (MaterialButton) bindings[4],
                (TextView) bindings[3]
                 );
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so insets are applied once self is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops other pending bits; 0x8 still passes the 0xf test, so all padding
            // is recomputed.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.self is accepted; any other ID returns false without side effects.
        if (BR.self == variableId) {
            setSelf((PaymentUrlDesign) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelf(PaymentUrlDesign Self) {
        this.mSelf = Self;
        synchronized (this) {
            // Marks self changed, notifies observers of the self property, then schedules
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the Surface registered in executeBindings.
                return onChangeSelfSurface((Surface) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelfSurface(Surface SelfSurface, int fieldId) {
        // Whole-object and insets changes request a rebind; any other property returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.insets) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PaymentUrlDesign self = mSelf;
        int selfInsetsStart = 0;
        int selfInsetsEnd = 0;
        int selfInsetsTop = 0;
        int selfInsetsBottom = 0;
        // A float because getDimension returns pixels as a float; for example a toolbar height of
        // 56.0 px and a top inset of 24 give a top padding of 80.0.
        float MboundView1PaddingTopDimenToolbarHeightSelfInsetsTop = 0f;
        Surface selfSurface = null;
        Insets selfInsets = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if (self != null) {
                // read self.surface
                selfSurface = self.getSurface();
            }
            // Re-points the change listener at the Surface just read, or drops it when that is
            // null.
            updateRegistration(0, selfSurface);

            if (selfSurface != null) {
                // read self.surface.insets
                selfInsets = selfSurface.getInsets();
            }

            // With a null self, surface or insets every side stays 0, so the inner layout's top
            // padding falls back to the toolbar height alone.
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
            // read self.surface.insets.top + @dimen/toolbar_height
            MboundView1PaddingTopDimenToolbarHeightSelfInsetsTop = (mboundView1.getResources().getDimension(R.dimen.toolbar_height)) + (selfInsetsTop);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The activity bar gets only the top inset while mboundView1 gets that inset plus the
            // toolbar height, so both grow by the same amount when the inset changes.
            BindingKt.bindPaddingTopInt(this.activityBarLayout, selfInsetsTop);
            BindingKt.bindPaddingStartInt(this.mboundView0, selfInsetsStart);
            BindingKt.bindPaddingEndInt(this.mboundView0, selfInsetsEnd);
            BindingKt.bindPaddingTop(this.mboundView1, MboundView1PaddingTopDimenToolbarHeightSelfInsetsTop);
            BindingKt.bindPaddingBottomInt(this.mboundView1, selfInsetsBottom);
        }
    }
}
