/*
 * Binds the meta-feature settings layout to a MetaFeatureSettingsDesign. It pads the views from
 * the window insets held by the design's surface and sends clicks on the clear view to the design.
 * setSelf and the observed surface each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and runs only the steps they
 * select. The surface is the one observed object, held in local field slot 0, so its change
 * callbacks return through onFieldChange.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;

public class DesignSettingsMetaFeatureBindingImpl extends DesignSettingsMetaFeatureBinding implements com.github.evtavio.clash.design.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only scroll_root is looked up by id, landing in slot 5 of the six-slot bindings array
        // that mapBindings fills.
        sViewsWithIds.put(R.id.scroll_root, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    /**
     * Bits, as used below: 0x1 whole surface changed, 0x2 self replaced, 0x4 surface insets
     * changed, 0x8 full invalidation. The constructor's invalidateAll overwrites the -1 start
     * value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public DesignSettingsMetaFeatureBindingImpl(@Nullable DataBindingComponent bindingComponent,
View root
) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DesignSettingsMetaFeatureBindingImpl(DataBindingComponent bindingComponent,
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
        mCallback40 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 1);
        // Queues the first pass, which attaches the click listener and sets paddings from whatever
        // self holds by then, zero insets if none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x8 alone passes both the 0xf padding check and the
                // listener check, so every step reruns.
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
            setSelf((com.github.evtavio.clash.design.MetaFeatureSettingsDesign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelf(@Nullable com.github.evtavio.clash.design.MetaFeatureSettingsDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            // On the next pass, bit 0x2 rereads the surface and re-registers slot 0, so
            // observation follows the new design's surface; the click listener is not reattached.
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
        // BR._all means any surface property may have changed; bit 0x1 forces the same padding
        // recomputation as the insets bit.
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
        // Surface properties other than insets feed nothing in this layout, so they report false
        // and cause no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a change arriving while bindings run
            // sets a fresh bit for the next pass instead of being lost.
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
                // A null self, surface or insets leaves every inset at 0, so the side and bottom
                // paddings become 0 and content's top padding is the toolbar height alone.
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
                // getDimension returns pixels, so with a toolbar_height of 112 px and a top inset
                // of 48, content's top padding is 160f.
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
                // Only done on full invalidation; the listener object is final, so later passes
                // have no need to reattach it.
                this.clearView.setOnClickListener(mCallback40);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId goes unchecked because one callback, id 1, exists; a click before a design is
        // set does nothing.
        com.github.evtavio.clash.design.MetaFeatureSettingsDesign self = mSelf;
        boolean selfJavaLangObjectNull = false;
        // self != null
        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {
            self.requestClear();
        }
    }
}
