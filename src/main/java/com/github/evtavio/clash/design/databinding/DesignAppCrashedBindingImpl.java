/*
 * Applies the window insets of an AppCrashedDesign's surface to the crash screen as padding.
 * Setting self, or a change reported by the surface it observes, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock, follows self
 * to surface to insets with a null check at each step, and writes the paddings. The top inset pads
 * the activity bar, start and end pad the root coordinator, and the scroll view gets the bottom
 * inset plus a top padding of top inset plus toolbar height.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import com.github.evtavio.clash.design.AppCrashedDesign;
import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.Design;
import com.github.evtavio.clash.design.R;

public class DesignAppCrashedBindingImpl extends DesignAppCrashedBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are listed here with their slot: logs_view
     * goes to slot 3 of the bindings array and reaches the superclass as its TextView, while slots
     * 0 to 2 are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logs_view, 3);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DesignAppCrashedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, one for each view cast in the private constructor: root coordinator 0,
        // scroll view 1, activity bar 2, logs view 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DesignAppCrashedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, slot 0, which executeBindings points at self.surface.
        super(bindingComponent, root, 1
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.github.evtavio.clash.design.view.ObservableScrollView) bindings[1]
            );
        // The tags only served mapBindings to locate the views, so they are cleared once the
        // references are held.
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings applies every padding even
        // before self is set; with no self, all insets count as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone falls inside the 0xf mask that
                // executeBindings tests, so no pending change is lost.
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
        // Only the self variable is accepted; any other id returns false and changes nothing, and
        // a non-null value of another type fails the cast.
        boolean variableSet = true;
        if (BR.self == variableId) {
            setSelf((com.github.evtavio.clash.design.AppCrashedDesign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelf(AppCrashedDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the surface registered by updateRegistration(0, ...) in executeBindings;
        // changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface Self_surface, int fieldId) {
        // A whole-object change sets the surface bit and an insets change sets the insets bit; any
        // other property of the surface returns false and causes no rebind.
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
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and schedules another pass, instead of having its bits wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Design self = mSelf;
        com.github.evtavio.clash.design.ui.Insets selfSurfaceInsets = null;
        com.github.evtavio.clash.design.ui.Surface selfSurface = null;
        float scrollRootPaddingTop = 0;
        int selfSurfaceInsetsTop = 0;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsEnd = 0;
        int selfSurfaceInsetsBottom = 0;

        // Any of the four bits, even a change to insets alone, re-reads the whole chain starting
        // from self.
        if ((dirtyFlags & 0xfL) != 0) {



                if (self != null) {
                    // read self.surface
                    selfSurface = self.getSurface();
                }
                // Points slot 0 at the current surface, or unregisters it when that is null, so
                // replacing self moves change tracking to the new surface.
                updateRegistration(0, selfSurface);


                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }


                if (selfSurfaceInsets != null) {
                    // read self.surface.insets.top
                    selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                    // read self.surface.insets.start
                    selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                    // read self.surface.insets.end
                    selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                    // read self.surface.insets.bottom
                    selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
                }
            // read self.surface.insets.top + @dimen/toolbar_height
            scrollRootPaddingTop = (selfSurfaceInsetsTop) + (scrollRoot.getResources().getDimension(R.dimen.toolbar_height));
        }
        // Example: a top inset of 24 px with toolbar_height resolving to 56 px gives the scroll
        // view a top padding of 80.0f, while the activity bar gets 24; with no insets the scroll
        // view keeps just the toolbar height.
        if ((dirtyFlags & 0xfL) != 0) {
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTop(this.scrollRoot, scrollRootPaddingTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.scrollRoot, selfSurfaceInsetsBottom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): self
        flag 2 (0x4L): self.surface.insets
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
