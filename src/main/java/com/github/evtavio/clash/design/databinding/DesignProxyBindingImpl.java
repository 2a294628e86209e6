/*
 * Binds a ProxyDesign to the proxy screen's views. It pads the root, the activity bar and one
 * frame from the insets of the design's observable Surface, and sends clicks on the two URL-test
 * views to requestUrlTesting. Setters and surface change events only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under a lock and reapplies
 * the affected views. The constructor ends with invalidateAll, whose 0x8 bit is the only one that
 * attaches the click listeners.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;

public class DesignProxyBindingImpl extends DesignProxyBinding implements com.github.evtavio.clash.design.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the id of each view that has no binding expression to its slot in the bindings array
     * (slots 6 to 12). Slots 0 to 5 hold the views whose tags mapBindings recognises.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.pages_view, 7);
        sViewsWithIds.put(R.id.url_test_layout, 8);
        sViewsWithIds.put(R.id.url_test_progress_view, 9);
        sViewsWithIds.put(R.id.menu_view, 10);
        sViewsWithIds.put(R.id.tab_layout_view, 11);
        sViewsWithIds.put(R.id.elevation_view, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * These root-level views receive padding but have no public field in the base class, so they
     * are kept here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Each listener carries a source id (mCallback12 → 1, mCallback13 → 2) that
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback13;

    /**
     * mapBindings walks the root and fills a 13-slot array, which must cover the highest slot
     * index, 12.
     */
    public DesignProxyBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DesignProxyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, slot 0, used for the Surface. The casts must
        // follow the base constructor's parameter order, so the slot indexes here must agree with
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[3]
            );
        // Once a bound view has been taken from the bindings array, its tag is reset to null.
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.urlTestFloatView.setTag(null);
        this.urlTestView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 2);
        // This queues the first pass with flag 0x8, which sets the paddings and also attaches the
        // click listeners.
        invalidateAll();
    }

    /**
     * This replaces any pending bits with 0x8 alone, which the 0xf mask in executeBindings also
     * covers, so one call refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings to consume it.
     */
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
     * Only BR.self is accepted. Any other id returns false and changes nothing, and a value of the
     * wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.self == variableId) {
            setSelf((com.github.evtavio.clash.design.ProxyDesign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the flag is set, so a rebind triggered by the flag reads the new
     * design.
     */
    @Override
    public void setSelf(@Nullable com.github.evtavio.clash.design.ProxyDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    /**
     * Slot 0 is the Surface registered in executeBindings. Events from any other slot are ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change marks 0x1 and an insets change marks 0x4. Both fall under the 0xf mask
     * and re-read all four insets. Other property ids return false and trigger no rebind.
     */
    private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface SelfSurface, int fieldId) {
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
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selfSurfaceInsetsEnd = 0;
        int selfSurfaceInsetsBottom = 0;
        int selfSurfaceInsetsStart = 0;
        com.github.evtavio.clash.design.ui.Insets selfSurfaceInsets = null;
        com.github.evtavio.clash.design.ui.Surface selfSurface = null;
        com.github.evtavio.clash.design.ProxyDesign self = mSelf;
        int selfSurfaceInsetsTop = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                    // read self != null
                    boolean selfJavaLangObjectNull = false;
                    // read self
                    selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {


                    selfSurface = self.getSurface();
                }

                // This runs even when selfSurface is null, so replacing or clearing self moves or
                // drops the observer on the old surface.
                updateRegistration(0, selfSurface);


                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }


                // When self, its surface or its insets is null, all four values stay 0 and the
                // paddings are reset to 0.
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
        // Example: insets top 24, start 8, end 8, bottom 48 give the activity bar a top padding of
        // 24, the root a start and end padding of 8, and mboundView4 a bottom padding of 48.
        if ((dirtyFlags & 0xfL) != 0) {

                com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, (selfSurfaceInsetsTop));
                com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
                com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, (selfSurfaceInsetsEnd));
                com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.mboundView4, (selfSurfaceInsetsBottom));
        }
        // Only an invalidateAll sets 0x8, so the listeners are attached on the first pass and
        // after each full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.urlTestFloatView.setOnClickListener(mCallback13);
            this.urlTestView.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // self
        com.github.evtavio.clash.design.ProxyDesign self = mSelf;
        // self != null
        boolean selfJavaLangObjectNull = false;



        // Both source ids do the same thing. A click while self is null does nothing.
        switch(sourceId) {
            case 1: {
                // self != null
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    self.requestUrlTesting();
                }
                break;
            }
            case 2: {
                // self != null
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    self.requestUrlTesting();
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
