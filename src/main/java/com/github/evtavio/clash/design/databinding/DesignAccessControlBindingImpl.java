/*
 * Keeps the access-control screen's paddings in step with the design's surface insets. The
 * constructor maps the view tree into a five-slot array, hands the bar, the list and both bar
 * buttons to the superclass, and calls invalidateAll. After that, setSelf or a change on the
 * observed Surface sets bits in mDirtyFlags and asks for a rebind. executeBindings takes and
 * clears those bits, walks self, surface and insets, moves the slot-0 registration to the Surface
 * it found, and pushes the padding values to the root, the bar and the list. Every read and write
 * of mDirtyFlags happens under synchronized(this).
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.AccessControlDesign;
import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

/**
 * Binds design_access_control: the root (0), the bar (binding_1) and the app list (binding_2),
 * padded by self.surface.insets; the bar's search and menu buttons are found by id.
 */
public class DesignAccessControlBindingImpl extends DesignAccessControlBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id map lets mapBindings put the untagged search and menu buttons at slots 3 and 4,
        // after the three tagged views at 0 to 2.
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.menu_view, 4);
    }
    // views
    private final CoordinatorLayout mboundView0;

    public DesignAccessControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The five slots are the root, bar, list, search button and menu button; slot 4
        // (menu_view) is passed to the superclass before slot 3 (search_view).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DesignAccessControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0: self.surface.
        super(bindingComponent, root, 1
            , (ActivityBarLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            );
        // The views are already mapped, so their tags are cleared here.
        this.activityBarLayout.setTag(null);
        this.mainList.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Every binding starts out pending, so the first pass applies all paddings even before a
        // design is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 3 stands for everything, and executeBindings tests against 0xf, so this value
            // alone forces a full pass; it replaces the other bits rather than adding to them.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (BR.self == variableId) {
            setSelf((AccessControlDesign) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelf(AccessControlDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            // Only the reference is stored; self itself is never observed, only the surface that
            // executeBindings registers from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(Surface SelfSurface, int fieldId) {
        // A change to any other Surface property returns false and is ignored; only a whole-object
        // notice or insets marks the binding dirty.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while the
            // bindings run sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccessControlDesign self = mSelf;
        Surface selfSurface = null;
        Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsTop = 0;
        int selfSurfaceInsetsEnd = 0;
        int selfSurfaceInsetsBottom = 0;
        float selfSurfaceInsetsTopToolbarHeight = 0;

        // 0xf covers all four flags, so any dirty bit re-runs the whole block.
        if ((dirtyFlags & 0xfL) != 0) {
            if (self != null) {
                // read self.surface
                selfSurface = self.getSurface();
            }
            // Moves observation to the current Surface and drops the previous one; with a null
            // surface, nothing in slot 0 stays observed.
            updateRegistration(0, selfSurface);
            if (selfSurface != null) {
                // read self.surface.insets
                selfSurfaceInsets = selfSurface.getInsets();
            }
            // If self, its surface or the insets is null, all four values stay 0, so the root and
            // the bar get no padding and the list gets only the toolbar height on top.
            if (selfSurfaceInsets != null) {
                selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
            }
            // read self.surface.insets.top + @dimen/toolbar_height
            selfSurfaceInsetsTopToolbarHeight = ((float) selfSurfaceInsetsTop) + (mainList.getResources().getDimension(R.dimen.toolbar_height));
            BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            // Start and end insets go on the root, the top inset on the bar, and the bottom inset
            // on the list.
            BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            // The list's top clears both the inset and the toolbar: a top inset of 24 px with a
            // toolbar_height of 144.0 px gives a top padding of 168.0.
            BindingKt.bindPaddingTop(this.mainList, selfSurfaceInsetsTopToolbarHeight);
            BindingKt.bindPaddingBottomInt(this.mainList, selfSurfaceInsetsBottom);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): self
        flag 2 (0x4L): self.surface.insets
        flag 3 (0x8L): null
    flag mapping end*/
}
