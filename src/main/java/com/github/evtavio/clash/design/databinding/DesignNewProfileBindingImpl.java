/*
 * Binds the new-profile screen, whose list comes from an included common_recycler_list layout with
 * a binding of its own. The constructor maps the root, the bar and that included binding, adopts
 * the included binding as a child, and calls invalidateAll. Invalidation, pending checks and the
 * lifecycle owner are all forwarded to the child. setSelf and Surface notices set bits in
 * mDirtyFlags; executeBindings pads the root and the bar, passes the insets object down to the
 * child, and always finishes by running the child's bindings.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.NewProfileDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

/**
 * Binds design_new_profile: the root (0), the bar (binding_1) and the included common_recycler_list
 * (main_list, a direct child of the root), whose insets follow self.surface.insets.
 */
public class DesignNewProfileBindingImpl extends DesignNewProfileBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Three slots, with the root (0) holding the include, whose binding lands in slot 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"common_recycler_list"},
            new int[] {2},
            new int[] {R.layout.common_recycler_list});
    }
    // views
    private final CoordinatorLayout mboundView0;

    public DesignNewProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 1 is the tagged bar; no id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DesignNewProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is self.surface and 1 the included mainList.
        super(bindingComponent, root, 2
            , (ActivityBarLayout) bindings[1]
            , (CommonRecyclerListBinding) bindings[2]
            );
        this.activityBarLayout.setTag(null);
        // Adopting the included binding lets its changes reach onFieldChange through slot 1.
        setContainedBinding(this.mainList);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Self uses bit 0x4 here, because mainList holds 0x2; 0x10 is the everything bit.
            mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so the first pass redraws the included list as well.
        mainList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included list has any.
        return mainList.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.self == variableId) {
            setSelf((NewProfileDesign) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded, so LiveData in the included layout follows the same owner.
        mainList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSelf(NewProfileDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            // 0x4 is part of the 0x1d mask, so a new design redoes the paddings and the child's
            // insets.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((Surface) object, fieldId);
            case 1 :
                // Slot 1 is the included binding; only a whole-object notice marks it dirty.
                return onChangeMainList((CommonRecyclerListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(Surface SelfSurface, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainList(CommonRecyclerListBinding MainList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 is left out of 0x1d, so a change inside the child does not redo the
                // paddings here; executeBindingsOn still refreshes it.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so notices that arrive during the pass set bits for the next
            // one.
            mDirtyFlags = 0;
        }
        NewProfileDesign self = mSelf;
        Surface selfSurface = null;
        Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsTop = 0;
        int selfSurfaceInsetsEnd = 0;

        // 0x1d: self.surface, self, its insets or everything; a mainList change only needs
        // executeBindingsOn below
        if ((dirtyFlags & 0x1dL) != 0) {
            if (self != null) {
                // read self.surface
                selfSurface = self.getSurface();
            }
            updateRegistration(0, selfSurface);
            if (selfSurface != null) {
                // read self.surface.insets
                selfSurfaceInsets = selfSurface.getInsets();
            }
            // The bottom inset is not read here; the included list receives the whole insets
            // object instead.
            if (selfSurfaceInsets != null) {
                selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
            }
            BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            // When self, its surface or the insets is null, the child gets null, while the bar and
            // the root sides get 0.
            this.mainList.setInsets(selfSurfaceInsets);
            BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
        }
        // Runs on every pass, even when the mask above did not match, so the child's own pending
        // changes are flushed.
        executeBindingsOn(mainList);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): mainList
        flag 2 (0x4L): self
        flag 3 (0x8L): self.surface.insets
        flag 4 (0x10L): null
    flag mapping end*/
}
