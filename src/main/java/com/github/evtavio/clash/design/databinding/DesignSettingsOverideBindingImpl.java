/*
 * Binds the override settings layout to an OverrideSettingsDesign. Inset padding comes from the
 * design's observed surface, and a click on the clear view asks the design to clear. Setter calls
 * and surface notifications only record bits in mDirtyFlags and request a rebind. The actual view
 * updates happen in executeBindings, which consumes those bits in one locked read. The surface is
 * tracked in local field slot 0, and onFieldChange maps its property ids to dirty bits.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;

public class DesignSettingsOverideBindingImpl extends DesignSettingsOverideBinding implements com.github.evtavio.clash.design.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // scroll_root is the single view found by id; it fills slot 5 of the six entries
        // mapBindings returns.
        sViewsWithIds.put(R.id.scroll_root, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    /**
     * Bit layout used below: 0x1 all surface properties, 0x2 new self, 0x4 insets, 0x8 full
     * invalidation. The constructor's invalidateAll replaces -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    public DesignSettingsOverideBindingImpl(@Nullable DataBindingComponent bindingComponent,
View root
) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DesignSettingsOverideBindingImpl(DataBindingComponent bindingComponent,
View root,
Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.github.evtavio.clash.design.view.ObservableScrollView) bindings[5]
            );
        this.activityBarLayout.setTag(null);
        this.clearView.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, which attaches the click listener and applies
        // paddings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that reattaches the click listener, and it also falls inside
                // the 0xf padding mask, so a full invalidation redoes everything.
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
            setSelf((com.github.evtavio.clash.design.OverrideSettingsDesign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelf(@Nullable com.github.evtavio.clash.design.OverrideSettingsDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the new design's surface and move the slot 0
            // registration onto it.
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
    private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface SelfSurface, int fieldId) {
        // BR._all and BR.insets set different bits, but both lie under the 0xf mask, so either one
        // recomputes all paddings.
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
        // Changes to any other surface property return false and leave the flags unchanged.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock keeps bits set by concurrent notifications for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.github.evtavio.clash.design.Design self = mSelf;
        // read (self.surface.insets.top) + (content.resources.getDimension(R.dimen.toolbar_height))
        float SelfSurfaceInsetsGetInsetsTopContentResourcesGetDimensionRDimenToolbarHeight = 0f;
        int SelfSurfaceInsetsGetInsetsTop = 0;
        int SelfSurfaceInsetsGetInsetsBottom = 0;
        int SelfSurfaceInsetsGetInsetsStart = 0;
        int SelfSurfaceInsetsGetInsetsEnd = 0;

        if ((dirtyFlags & 0xfL) != 0) {
                com.github.evtavio.clash.design.ui.Insets SelfSurfaceInsetsGetInsets = null;
                // read self.surface
                com.github.evtavio.clash.design.ui.Surface SelfSurface = null;
                // With no design, surface or insets, every inset stays 0: the start, end and
                // bottom paddings drop to 0, and content keeps only the toolbar height on top.
                if (self != null) {
                    SelfSurface = self.getSurface();
                }
                updateRegistration(0, SelfSurface);

                // read self.surface.insets
                if (SelfSurface != null) {
                    SelfSurfaceInsetsGetInsets = SelfSurface.getInsets();
                }

                if (SelfSurfaceInsetsGetInsets != null) {
                    SelfSurfaceInsetsGetInsetsEnd = SelfSurfaceInsetsGetInsets.getEnd();
                    SelfSurfaceInsetsGetInsetsBottom = SelfSurfaceInsetsGetInsets.getBottom();
                    SelfSurfaceInsetsGetInsetsStart = SelfSurfaceInsetsGetInsets.getStart();
                    SelfSurfaceInsetsGetInsetsTop = SelfSurfaceInsetsGetInsets.getTop();
                }
                // Top padding for content is toolbar height plus top inset, in pixels: 112 px and
                // 48 give 160f; the activity bar gets the 48 alone.
                SelfSurfaceInsetsGetInsetsTopContentResourcesGetDimensionRDimenToolbarHeight = content.getResources().getDimension(R.dimen.toolbar_height) + ((float) (SelfSurfaceInsetsGetInsetsTop));
        }
        if ((dirtyFlags & 0xfL) != 0) {
        com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, SelfSurfaceInsetsGetInsetsTop);
        com.github.evtavio.clash.design.util.BindingKt.bindPaddingTop(this.content, SelfSurfaceInsetsGetInsetsTopContentResourcesGetDimensionRDimenToolbarHeight);
        com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.content, SelfSurfaceInsetsGetInsetsBottom);
        com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, SelfSurfaceInsetsGetInsetsStart);
        com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, SelfSurfaceInsetsGetInsetsEnd);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The final listener is attached once per full invalidation, not on every pass.
                this.clearView.setOnClickListener(mCallback46);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id is ignored since id 1 is the only callback created; with no design set,
        // the click is dropped.
        com.github.evtavio.clash.design.OverrideSettingsDesign self = mSelf;
        boolean selfJavaLangObjectNull = false;
        // self != null
        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {
            self.requestClear();
        }
    }
}
