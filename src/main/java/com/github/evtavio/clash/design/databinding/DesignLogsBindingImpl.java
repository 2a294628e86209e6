/*
 * Binds the logs screen layout to a single LogsDesign variable held as self. setSelf and changes
 * to the observed self.surface set bits in mDirtyFlags. executeBindings takes and clears those
 * bits, then pads the bar, the root and the list from the surface insets. A full invalidation also
 * attaches two click listeners and computes a header text padding from dimension resources. Clicks
 * come back through _internalCallbackOnClick with source id 1 or 2 and are sent to self as
 * DeleteAll or StartLogcat requests.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.generated.callback.OnClickListener;
import com.github.evtavio.clash.design.util.BindingKt;

/**
 * Acts as the listener for both click callbacks, so their source ids route to
 * _internalCallbackOnClick.
 */
public class DesignLogsBindingImpl extends DesignLogsBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only map is needed, because the views in slots 0 to 6 are all found by their
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final com.github.evtavio.clash.design.view.ActionLabel mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;

    public DesignLogsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the views at indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DesignLogsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, slot 0, for self.surface. Slots 1, 3 and 6 become the
        // superclass fields activityBarLayout, deleteView and recyclerList.
        super(bindingComponent, root, 1
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.activityBarLayout.setTag(null);
        this.deleteView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.github.evtavio.clash.design.view.ActionLabel) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new OnClickListener(this, 2);
        mCallback53 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask tested in executeBindings (0xf and 0x8), so a full
                // invalidation runs each block.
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

    /**
     * Only BR.self is accepted; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.self == variableId) {
            setSelf((com.github.evtavio.clash.design.LogsDesign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls in mask 0xf, so a new self re-reads the surface insets and re-registers slot 0
     * on its surface.
     */
    public void setSelf(@Nullable com.github.evtavio.clash.design.LogsDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    /**
     * Slot 0 is the surface registered in executeBindings; any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface SelfSurface, int fieldId) {
        // Bit 0x1 marks the whole surface as changed and bit 0x4 marks its insets. Both trigger
        // the padding block, while any other field returns false and needs no rebind.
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
        // Copying and clearing the bits under the lock keeps any bits set during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.github.evtavio.clash.design.LogsDesign self = mSelf;
        int selfSurfaceInsetsTop = 0;
        com.github.evtavio.clash.design.ui.Surface selfSurface = null;
        int selfSurfaceInsetsEnd = 0;
        int selfSurfaceInsetsStart = 0;
        com.github.evtavio.clash.design.ui.Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsBottom = 0;

        // Mask 0xf covers all four bits, so any change or full invalidation recomputes the insets.
        // With a null self, surface or insets, every value stays 0.
        if ((dirtyFlags & 0xfL) != 0) {
                if (self != null) {
                    // read self.surface
                    selfSurface = self.getSurface();
                }
            // Moves observer slot 0 to the current surface, or clears the slot when the surface is
            // null.
            updateRegistration(0, selfSurface);
                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }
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
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // The bar takes the top inset, the root takes the side insets and the list takes the
            // bottom inset.
            BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            BindingKt.bindPaddingBottomInt(this.recyclerList, selfSurfaceInsetsBottom);
        }
        // Bit 0x8 comes only from a full invalidation, so the listeners and the header padding are
        // set then and not when self changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.deleteView.setOnClickListener(mCallback53);
            this.mboundView4.setOnClickListener(mCallback54);
            android.view.View androidViewViewMboundView5 = this.mboundView5;
            // getDimension returns the resource resolved to pixels as a float for the current
            // display.
            java.lang.Float headerComponentSize = androidViewViewMboundView5.getResources().getDimension(R.dimen.item_header_component_size);
            java.lang.Float headerMargin = androidViewViewMboundView5.getResources().getDimension(R.dimen.item_header_margin);
            java.lang.Float twiceHeaderMargin = headerMargin * 2f;
            // The header text starts after one component width plus a margin on each side; a size
            // of 40 and a margin of 16 give 40 + 2 × 16 = 72.
            java.lang.Float headerPaddingStart = headerComponentSize + twiceHeaderMargin;
            BindingKt.bindPaddingStart(this.mboundView5, headerPaddingStart);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // DeleteAll is sent only when self and its requests channel are both non-null;
            // otherwise the click does nothing.
            case 1: {
                // localize variables for thread safety
                // com.github.evtavio.clash.design.LogsDesign.Request.DeleteAll
                com.github.evtavio.clash.design.LogsDesign.Request requestDeleteAll1 = null;
                // com.github.evtavio.clash.design.LogsDesign.Request.DeleteAll
                com.github.evtavio.clash.design.LogsDesign.Request requestDeleteAllInstance = com.github.evtavio.clash.design.LogsDesign.Request.DeleteAll.INSTANCE;
                // self
                com.github.evtavio.clash.design.LogsDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;
                // self.requests
                kotlinx.coroutines.channels.Channel<com.github.evtavio.clash.design.LogsDesign.Request> selfRequests = null;
                // self.requests != null
                boolean selfRequestsJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    selfRequests = self.getRequests();

                    selfRequestsJavaLangObjectNull = (selfRequests) != (null);
                    if (selfRequestsJavaLangObjectNull) {






                        requestDeleteAll1 = requestDeleteAllInstance;
                        self.request(requestDeleteAll1);
                    }
                }
                break;
            }
            // Uses the same guard as case 1 and sends StartLogcat for a click on mboundView4.
            case 2: {
                // localize variables for thread safety
                // com.github.evtavio.clash.design.LogsDesign.Request.StartLogcat
                com.github.evtavio.clash.design.LogsDesign.Request requestStartLogcat1 = null;
                // com.github.evtavio.clash.design.LogsDesign.Request.StartLogcat
                com.github.evtavio.clash.design.LogsDesign.Request requestStartLogcatInstance = com.github.evtavio.clash.design.LogsDesign.Request.StartLogcat.INSTANCE;
                // self
                com.github.evtavio.clash.design.LogsDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;
                // self.requests
                kotlinx.coroutines.channels.Channel<com.github.evtavio.clash.design.LogsDesign.Request> selfRequests = null;
                // self.requests != null
                boolean selfRequestsJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    selfRequests = self.getRequests();

                    selfRequestsJavaLangObjectNull = (selfRequests) != (null);
                    if (selfRequestsJavaLangObjectNull) {






                        requestStartLogcat1 = requestStartLogcatInstance;
                        self.request(requestStartLogcat1);
                    }
                }
                break;
            }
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
