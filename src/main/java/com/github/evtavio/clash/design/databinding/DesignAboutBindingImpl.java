/*
 * Binds the about screen's padding to window insets read from the surface of an AboutDesign.
 * setSelf stores the design, raises flag 0x2 and requests a rebind. executeBindings reads
 * self.surface and registers it as observable field 0, so its change events come back through
 * onFieldChange. It then pads the activity bar's top, the root's start and end, and the scroll
 * view's top and bottom, with the scroll view's top being the inset top plus the toolbar height so
 * content starts below the bar. All methods share mDirtyFlags, touched only under the instance
 * lock.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.AboutDesign;
import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.Design;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

public class DesignAboutBindingImpl extends DesignAboutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids get slots 3 to 5; slots 0 to 2 hold the root, the scroll view and the activity bar,
        // which the constructor reads by index.
        sViewsWithIds.put(R.id.version_name, 3);
        sViewsWithIds.put(R.id.tuitui_site, 4);
        sViewsWithIds.put(R.id.tuitui_site_url, 5);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final NestedScrollView mboundView1;

    public DesignAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DesignAboutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // One local field: the observed Surface, registered in slot 0 during executeBindings.
        super(bindingComponent, root, 1
            , (ActivityBarLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits inside the 0xf mask, so a full invalidate recomputes every padding.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.self == variableId) {
            setSelf((AboutDesign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelf(@Nullable AboutDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the surface registered by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(Surface Self_surface, int fieldId) {
        // A change to all properties raises 0x1 and an insets change raises 0x4. Returning true
        // tells the base class the change affects bindings, while other property ids return false
        // and are ignored.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step lets a change arriving mid-pass
            // raise a flag for the next pass.
            mDirtyFlags = 0;
        }
        Design self = mSelf;
        int selfSurfaceInsetsEnd = 0;
        float selfSurfaceInsetsTopToolbarHeight = 0;
        Surface selfSurface = null;
        Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsTop = 0;
        int selfSurfaceInsetsBottom = 0;

        if ((dirtyFlags & 0xfL) != 0) {


                if (self != null) {
                    // read self.surface
                    selfSurface = self.getSurface();
                }
                // Registering on every pass keeps slot 0 on the current surface, so a new self or
                // surface is the one observed.
                updateRegistration(0, selfSurface);


                // read self.surface.insets
                if (selfSurface != null) {
                    selfSurfaceInsets = selfSurface.getInsets();
                }


                // A null self, surface or insets leaves all four sides at 0. The scroll view's top
                // padding is then the inset top plus the toolbar_height dimension, which
                // getDimension returns in pixels as a float. For example, a top inset of 24 and a
                // toolbar height of 56 pixels give 80.0.
                if (selfSurfaceInsets != null) {
                    // read self.surface.insets.end
                    selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                    // read self.surface.insets.bottom
                    selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
                    // read self.surface.insets.start
                    selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                    // read self.surface.insets.top
                    selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                }
                // read self.surface.insets.top + @dimen/toolbar_height
                selfSurfaceInsetsTopToolbarHeight = ((float) selfSurfaceInsetsTop) + (mboundView1.getResources().getDimension(R.dimen.toolbar_height));
        }
        if ((dirtyFlags & 0xfL) != 0) {
            BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            // The float variant is used because the summed top padding is a float.
            BindingKt.bindPaddingTop(this.mboundView1, selfSurfaceInsetsTopToolbarHeight);
            BindingKt.bindPaddingBottomInt(this.mboundView1, selfSurfaceInsetsBottom);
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
