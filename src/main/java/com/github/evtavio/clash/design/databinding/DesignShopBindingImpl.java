/*
 * Binds a shop screen layout to three variables (a loading flag, a status string and a ShopDesign)
 * and keeps its views in step with them. The constructor maps the layout's views into a 16-slot
 * array, hands most of them to DesignShopBinding, clears their tags and marks everything dirty.
 * Each setter ORs a bit into mDirtyFlags under the object lock and requests a rebind. Change
 * events from the observed surface set bits too and return true so the base class schedules one.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed: loading visibility, status text and paddings derived from the surface insets.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;

public class DesignShopBindingImpl extends DesignShopBinding  {

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array built by mapBindings; slots 0 to 4
        // are not listed here and are the views the constructor takes by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.segment_group, 5);
        sViewsWithIds.put(R.id.btn_plans, 6);
        sViewsWithIds.put(R.id.btn_orders, 7);
        sViewsWithIds.put(R.id.page_container, 8);
        sViewsWithIds.put(R.id.plans_page, 9);
        sViewsWithIds.put(R.id.plans_empty, 10);
        sViewsWithIds.put(R.id.plans_list, 11);
        sViewsWithIds.put(R.id.orders_page, 12);
        sViewsWithIds.put(R.id.orders_empty, 13);
        sViewsWithIds.put(R.id.orders_refresh, 14);
        sViewsWithIds.put(R.id.orders_list, 15);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Views reached only by index: the root gets the start and end insets as padding, mboundView1
     * gets top and bottom padding, and mboundView3 shows the status text.
     */
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView3;

    public DesignShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DesignShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields (only the surface, id 0); null is passed
        // for the two base-class views this layout's map does not supply.
        super(bindingComponent, root, 1
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , null
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , null
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[5]
            );
        // The views taken by index have their tags cleared now that mapping is done.
        this.activityBarLayout.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with just the invalidate-all bit, so the first
        // executeBindings pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 instead of ORing it is enough because 0x20 is in every mask
                // executeBindings tests (0x22, 0x39 and 0x24).
                mDirtyFlags = 0x20L;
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
        // Returns false for variable ids this layout does not declare; a value of the wrong type
        // fails the cast, and a null loading value throws on unboxing.
        boolean variableSet = true;
            if (BR.loading == variableId) {
                setLoading((boolean) variable);
            }
            else if (BR.status == variableId) {
                setStatus((java.lang.String) variable);
            }
            else if (BR.self == variableId) {
                setSelf((com.github.evtavio.clash.design.ShopDesign) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        // Each setter stores the value, sets its own bit under the lock, notifies observers of
        // this binding and schedules a rebind, so views change only later in executeBindings.
        // Loading uses 0x2, status 0x4 and self 0x8.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    @Override
    public void setStatus(java.lang.String Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setSelf(com.github.evtavio.clash.design.ShopDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the surface registered in executeBindings; no other local field
                // is observed.
                return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface Surface, int fieldId) {
        // A whole-object change sets 0x1 and an insets change sets 0x10; both lie in mask 0x39, so
        // either re-reads the insets, and other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits in one locked step, so a setter running during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        int loadingViewAndroidVisibilityLoadingViewVISIBLEViewGONE = 0;
        java.lang.String status = mStatus;
        com.github.evtavio.clash.design.Design self = mSelf;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsEnd = 0;
        int selfSurfaceInsetsBottom = 0;
        float mboundView1PaddingTop = 0;
        int selfSurfaceInsetsTop = 0;

        // Mask 0x22 is loading or invalidate-all. For example, setLoading(true) alone sets 0x2:
        // this block makes the view VISIBLE, while 0x2 & 0x39 and 0x2 & 0x24 are 0, so paddings
        // and text stay as they were.
        if ((dirtyFlags & 0x22L) != 0) {

            if ((dirtyFlags & 0x22L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                    // read loading ? View.VISIBLE : View.GONE
            loadingViewAndroidVisibilityLoadingViewVISIBLEViewGONE = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x39 is surface, self, insets or invalidate-all; status or loading changes alone
        // skip these reads.
        if ((dirtyFlags & 0x39L) != 0) {
            Surface selfSurface = null;
            Insets selfSurfaceInsets = null;

                if (self != null) {
                    // read self.getSurface()
                    selfSurface = self.getSurface();
                }
                // Points local field 0 at the surface self returns now, even when that is null, so
                // onFieldChange follows the current surface.
                updateRegistration(0, selfSurface);

                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }

                // A null self, surface or insets leaves all four sides at 0. mboundView1's top
                // padding is toolbar_height in pixels plus the top inset as a float, for example
                // 112 px and 48 give 160f.
                if (selfSurfaceInsets != null) {
                    selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                    selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                    selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                    selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
                }

                // read @dimen/toolbar_height + self.surface.insets.top
                mboundView1PaddingTop = mboundView1.getResources().getDimension(R.dimen.toolbar_height) + selfSurfaceInsetsTop;
        }

        if ((dirtyFlags & 0x22L) != 0) {

            this.loadingView.setVisibility(loadingViewAndroidVisibilityLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // The top inset goes to activityBarLayout, start and end to the root, and the computed
            // top padding plus the bottom inset to mboundView1.
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTop(this.mboundView1, mboundView1PaddingTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.mboundView1, selfSurfaceInsetsBottom);
        }
        // Mask 0x24 is status or invalidate-all, so the text is written on the first pass and
        // after each setStatus.
        if ((dirtyFlags & 0x24L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, status);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): loading
        flag 2 (0x4L): status
        flag 3 (0x8L): self
        flag 4 (0x10L): self.surface.insets
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): loading ? View.VISIBLE : View.GONE
        flag 7 (0x80L): loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
