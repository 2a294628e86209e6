/*
 * Binds the invite screen layout to an InviteDesign and applies only its surface's window insets,
 * as padding. The constructor finds the views in the inflated tree, hands them to the base class
 * and calls invalidateAll. setSelf and the surface change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits, walks self, then surface,
 * then insets, and writes the padding. The surface is observed as local field 0, so a change to
 * its insets triggers a rebind without a new setSelf call.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.Design;
import com.github.evtavio.clash.design.R;

public class DesignInviteBindingImpl extends DesignInviteBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here and hasPendingBindings only
     * needs to check this binding's own flags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that are located by id; slots 0
        // to 3 are absent because those are the views executeBindings writes to, and the
        // constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stat_commission_balance, 4);
        sViewsWithIds.put(R.id.transfer_button, 5);
        sViewsWithIds.put(R.id.stat_registered, 6);
        sViewsWithIds.put(R.id.stat_commission_rate, 7);
        sViewsWithIds.put(R.id.stat_commission_total, 8);
        sViewsWithIds.put(R.id.stat_commission_pending, 9);
        sViewsWithIds.put(R.id.generate_button, 10);
        sViewsWithIds.put(R.id.empty_code_view, 11);
        sViewsWithIds.put(R.id.code_list, 12);
        sViewsWithIds.put(R.id.empty_log_view, 13);
        sViewsWithIds.put(R.id.log_list, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DesignInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array, indices 0 to 14, from the root's view tree, using
        // sViewsWithIds for the id-located slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DesignInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration slot 0
        // that executeBindings uses for self.surface; the cast arguments must stay in the order of
        // the base constructor's parameters.
        super(bindingComponent, root, 1
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.github.evtavio.clash.design.view.ObservableScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        // Clears the tags on the four views that executeBindings writes padding to, once they have
        // been taken from the array.
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollRoot.setTag(null);
        this.swipeRefresh.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets flag 3, so the first executeBindings pass applies padding even before setSelf is
        // called; all insets are then 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. Any nonzero value passes the 0xf
                // mask in executeBindings, so this one bit is enough to force a full pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial flag 3 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.self is accepted, and any other id returns false; a value that is not an
        // InviteDesign makes the cast throw ClassCastException.
        if (BR.self == variableId) {
            setSelf((com.github.evtavio.clash.design.InviteDesign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelf(@Nullable com.github.evtavio.clash.design.InviteDesign Self) {
        // Stores the value, marks flag 1 (self), notifies listeners of BR.self, then schedules a
        // rebind.
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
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
     * Sets flag 0 for a whole-object change and flag 2 for the insets property. Any other property
     * returns false and so causes no rebind.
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
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits that setSelf or the surface
        // callbacks set during this pass survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Typed as Design because only getSurface is read from it here.
        Design self = mSelf;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsTop = 0;
        int selfSurfaceInsetsEnd = 0;
        com.github.evtavio.clash.design.ui.Surface selfSurface = null;
        int selfSurfaceInsetsBottom = 0;
        com.github.evtavio.clash.design.ui.Insets selfSurfaceInsets = null;

        // All four flags share one mask, so any dirty bit recomputes the whole chain. A null self
        // or a null surface leaves every inset at 0; for example, self null gives padding 0 on all
        // four edges.
        if ((dirtyFlags & 0xfL) != 0) {



                if (self != null) {
                    // read self.surface
                    selfSurface = self.getSurface();
                }
            // Registers the current surface as local field 0, moving the listener to a new surface
            // or dropping it when the surface is null.
            updateRegistration(0, selfSurface);


            if (selfSurface != null) {
                // read self.surface.insets
                selfSurfaceInsets = selfSurface.getInsets();
            }


            if (selfSurfaceInsets != null) {
                // read self.surface.insets.start
                selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                // read self.surface.insets.top
                selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                // read self.surface.insets.end
                selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                // read self.surface.insets.bottom
                selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The top inset pads both activityBarLayout and swipeRefresh, start and end go on the
            // root, and bottom goes on scrollRoot. For example, insets start 0, top 24, end 0,
            // bottom 48 give a top padding of 24 to both views and a bottom padding of 48 to
            // scrollRoot.
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.swipeRefresh, selfSurfaceInsetsTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.scrollRoot, selfSurfaceInsetsBottom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): self
        flag 2 (0x4L): self.surface.insets
        flag 3 (0x8L): null
    flag mapping end*/
}
