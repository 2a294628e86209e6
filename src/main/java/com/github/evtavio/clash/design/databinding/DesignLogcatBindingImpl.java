/*
 * Binds the log screen: the inset paddings, the bar actions' visibility and their click handlers.
 * The constructor maps six tagged views, makes three click listeners with source ids 1 to 3, and
 * calls invalidateAll. A click comes back through _internalCallbackOnClick, which maps the source
 * id to a request on the current design. setSelf, setStreaming and Surface notices set bits in
 * mDirtyFlags; executeBindings first computes values under two masks and then applies them,
 * attaching the listeners only on a full pass. Every read and write of mDirtyFlags happens under
 * synchronized(this).
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.LogcatDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.generated.callback.OnClickListener;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

/**
 * Binds design_logcat: the root (0), the bar (binding_1), its close (binding_2, shown while
 * streaming), delete (binding_3) and export (binding_4) buttons, which send the design's requests,
 * and the list (binding_5), all padded by self.surface.insets.
 */
public class DesignLogcatBindingImpl extends DesignLogcatBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CoordinatorLayout mboundView0;
    /**
     * Slot 2 is close, slot 3 delete and slot 4 export, matching click ids 1, 2 and 3.
     */
    private final ImageView mboundView2;
    private final ImageView mboundView3;
    private final ImageView mboundView4;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public DesignLogcatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The six slots are the root, bar, three buttons and the list, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DesignLogcatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0: self.surface.
        super(bindingComponent, root, 1
            , (ActivityBarLayout) bindings[1]
            , (RecyclerView) bindings[5]
            );
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Runs after the listeners exist, because the full pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 falls inside all three masks in executeBindings: 0x1b, 0x14 and 0x10.
            mDirtyFlags = 0x10L;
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
        if (BR.self == variableId) {
            setSelf((LogcatDesign) variable);
        }
        else if (BR.streaming == variableId) {
            setStreaming((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelf(LogcatDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public void setStreaming(boolean Streaming) {
        this.mStreaming = Streaming;
        synchronized(this) {
            // Bit 0x4 reaches only the 0x14 visibility blocks, so toggling streaming leaves the
            // paddings untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.streaming);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((Surface) object, fieldId);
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
                // Insets notices use bit 0x8 here, because streaming holds 0x4.
                mDirtyFlags |= 0x8L;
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
            // Reset under the lock, so a setStreaming call made during the pass gets a later pass
            // of its own.
            mDirtyFlags = 0;
        }
        LogcatDesign self = mSelf;
        boolean streaming = mStreaming;
        Surface selfSurface = null;
        Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsTop = 0;
        int selfSurfaceInsetsEnd = 0;
        int selfSurfaceInsetsBottom = 0;
        float selfSurfaceInsetsTopToolbarHeight = 0;
        // Both start as 0, which equals View.VISIBLE, but they are used only when the 0x14 block
        // has set them.
        int streamingVisibility = 0;
        int streamingGoneVisibility = 0;

        // 0x1b: self.surface, self, its insets or everything
        if ((dirtyFlags & 0x1bL) != 0) {
            if (self != null) {
                // read self.surface
                selfSurface = self.getSurface();
            }
            // Registration follows whichever Surface self now has; a null surface leaves slot 0
            // unobserved.
            updateRegistration(0, selfSurface);
            if (selfSurface != null) {
                // read self.surface.insets
                selfSurfaceInsets = selfSurface.getInsets();
            }
            // With no insets, every padding is 0 except the list's top, which still gets the
            // toolbar height.
            if (selfSurfaceInsets != null) {
                selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
            }
            // read self.surface.insets.top + @dimen/toolbar_height
            selfSurfaceInsetsTopToolbarHeight = ((float) selfSurfaceInsetsTop) + (recyclerList.getResources().getDimension(R.dimen.toolbar_height));
        }
        // 0x14: streaming or everything
        if ((dirtyFlags & 0x14L) != 0) {
            // streaming ? View.VISIBLE : View.GONE, and the other way round
            streamingVisibility = streaming ? View.VISIBLE : View.GONE;
            streamingGoneVisibility = streaming ? View.GONE : View.VISIBLE;
        }
        // Applied separately from the reads above, with the same 0x1b mask, so the values are
        // always the ones just computed.
        if ((dirtyFlags & 0x1bL) != 0) {
            BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            BindingKt.bindPaddingTop(this.recyclerList, selfSurfaceInsetsTopToolbarHeight);
            BindingKt.bindPaddingBottomInt(this.recyclerList, selfSurfaceInsetsBottom);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // With streaming true, close shows and delete and export are gone; with false, it is
            // the reverse.
            this.mboundView2.setVisibility(streamingVisibility);
            this.mboundView3.setVisibility(streamingGoneVisibility);
            this.mboundView4.setVisibility(streamingGoneVisibility);
        }
        // The listeners depend on no variable, so they are attached only on the everything bit,
        // which invalidateAll sets in the constructor.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // mSelf is read at click time, so a click goes to the design set most recently; before any
        // design is set, the click is dropped.
        LogcatDesign self = mSelf;
        if (self == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                // Source id 1 is close (slot 2), 2 is delete (slot 3) and 3 is export (slot 4);
                // any other id does nothing.
                self.request(LogcatDesign.Request.Close);
                break;
            }
            case 2: {
                self.request(LogcatDesign.Request.Delete);
                break;
            }
            case 3: {
                self.request(LogcatDesign.Request.Export);
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): self
        flag 2 (0x4L): streaming
        flag 3 (0x8L): self.surface.insets
        flag 4 (0x10L): null
    flag mapping end*/
}
