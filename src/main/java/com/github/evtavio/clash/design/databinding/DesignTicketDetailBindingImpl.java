/*
 * Binds a ticket detail layout to its single variable, a TicketDetailDesign. It places the
 * activity bar, the close-ticket button and the content container using the toolbar height and the
 * top inset from the design's surface. The constructor maps ten view slots, passes them to
 * DesignTicketDetailBinding and marks everything dirty. setSelf and change events on the observed
 * surface set bits in mDirtyFlags. executeBindings consumes them, picks a with-design branch (bits
 * 0x20, 0x80, 0x200) or a no-design branch (0x10, 0x40, 0x100), then hands the padding and margin
 * values to the BindingKt helpers.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.View;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;

public class DesignTicketDetailBindingImpl extends DesignTicketDetailBinding  {

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 come from ids; slots 0 to 3 are the root, mboundView1, activityBarLayout
        // and closeTicketFab, which the constructor takes by index.
        sViewsWithIds.put(R.id.closed_banner, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.message_list, 6);
        sViewsWithIds.put(R.id.bottom_container, 7);
        sViewsWithIds.put(R.id.message_input, 8);
        sViewsWithIds.put(R.id.send_button, 9);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public DesignTicketDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DesignTicketDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the surface; every base-class view has a slot here, so none is
        // passed as null.
        super(bindingComponent, root, 1
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.activityBarLayout.setTag(null);
        this.closeTicketFab.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for the first pass because the 0xf mask tested in
                // executeBindings includes it.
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
            // Only the self id is accepted; anything else returns false and leaves the binding
            // untouched.
            if (BR.self == variableId) {
                setSelf((com.github.evtavio.clash.design.TicketDetailDesign) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelf(com.github.evtavio.clash.design.TicketDetailDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            // Self uses bit 0x2 in this binding's own flag numbering.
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
    private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface Surface, int fieldId) {
        // A full surface change sets 0x1 and an insets change sets 0x4; both fall in mask 0xf, so
        // the next pass recomputes every position.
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
        synchronized(this) {
            // Bits are taken and cleared together under the lock, so a setSelf during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.github.evtavio.clash.design.Design self = mSelf;
        boolean selfNonNull = false;
        int selfSurfaceInsetsTop = 0;
        int activityBarLayoutPaddingTop = 0;
        int closeTicketFabMarginTop = 0;
        int closeTicketFabMarginTopWithInsets = 0;
        float mboundView1PaddingTop = 0;
        float mboundView1PaddingTopWithInsets = 0;

        if ((dirtyFlags & 0xfL) != 0) {
                    // read self != null
                    selfNonNull = (self) != (null);
                // Any of the four input bits decides the branch: a non-null self adds the
                // with-design bits 0x2a0, a null one the fallback bits 0x150, in the local copy
                // only.
                if((dirtyFlags & 0xfL) != 0) {
                    if(selfNonNull) {
                            dirtyFlags |= 0x2a0L;
                    }
                    else {
                            dirtyFlags |= 0x150L;
                    }
                }
        }

        // Entered only when self is non-null, since only that branch sets these bits.
        if ((dirtyFlags & 0x2a0L) != 0) {
            Surface selfSurface = null;
            Insets selfSurfaceInsets = null;

                if (self != null) {
                    // read self.surface
                    selfSurface = self.getSurface();
                }
                updateRegistration(0, selfSurface);

                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }

                // A null surface or null insets leaves the top inset at 0, so the with-design
                // results then equal the fallback ones.
                if (selfSurfaceInsets != null) {
                    // read self.surface.insets.top
                    selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                }

                // The int cast applies to getDimension before the additions, dropping any
                // fraction; e.g. toolbar_height 112.5 px and a top inset of 48 give 112 + 48 + 8 =
                // 168.
                if ((dirtyFlags & 0x200L) != 0) {
                    // read @dimen/toolbar_height + self.surface.insets.top + 8
                    closeTicketFabMarginTopWithInsets = (int) closeTicketFab.getResources().getDimension(R.dimen.toolbar_height) + selfSurfaceInsetsTop + 8;
                }
                // Stays a float: toolbar_height 112 px plus a top inset of 48 gives 160f.
                if ((dirtyFlags & 0x80L) != 0) {
                    // read @dimen/toolbar_height + self.surface.insets.top
                    mboundView1PaddingTopWithInsets = mboundView1.getResources().getDimension(R.dimen.toolbar_height) + selfSurfaceInsetsTop;
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // With no design, activityBarLayout gets 0, mboundView1 gets toolbar_height alone,
                // and closeTicketFab gets (int) toolbar_height + 8, with no inset in any of them.
                activityBarLayoutPaddingTop = selfNonNull ? selfSurfaceInsetsTop : 0;
                mboundView1PaddingTop = selfNonNull
                    ? mboundView1PaddingTopWithInsets
                    : mboundView1.getResources().getDimension(R.dimen.toolbar_height);
                closeTicketFabMarginTop = selfNonNull
                    ? closeTicketFabMarginTopWithInsets
                    : (int) closeTicketFab.getResources().getDimension(R.dimen.toolbar_height) + 8;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // All three positions are rewritten whenever any input bit is set, even if only the
            // insets changed.
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, activityBarLayoutPaddingTop);
            com.github.evtavio.clash.design.util.BindingKt.bindLayoutMarginTop(this.closeTicketFab, closeTicketFabMarginTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTop(this.mboundView1, mboundView1PaddingTop);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): self
        flag 2 (0x4L): self.surface.insets
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): self != null ? self.surface.insets.top : 0
        flag 5 (0x20L): self != null ? self.surface.insets.top : 0
        flag 6 (0x40L): mboundView1 padding top
        flag 7 (0x80L): mboundView1 padding top
        flag 8 (0x100L): closeTicketFab margin top
        flag 9 (0x200L): closeTicketFab margin top
    flag mapping end*/
}
