/*
 * Binds the same three variables as DesignShopBindingImpl (loading flag, status string and
 * ShopDesign) to a layout variant. This variant's id map has plans_title and orders_title but none
 * of segment_group, btn_plans, btn_orders, page_container, plans_page or orders_page. The
 * constructor maps 12 view slots, hands them to DesignShopBinding with null for six base-class
 * views and marks all bindings dirty. Setters and surface change events record bits in
 * mDirtyFlags. executeBindings consumes them and updates loading visibility, the status text and
 * inset-based paddings using the same masks as the other variant.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;

public class DesignShopBindingSw600dpImpl extends DesignShopBinding  {

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 11 are looked up by id; slots 0 to 4 hold the views the constructor uses by
        // index, which is why the array size passed to mapBindings is 12.
        sViewsWithIds.put(R.id.plans_title, 5);
        sViewsWithIds.put(R.id.plans_empty, 6);
        sViewsWithIds.put(R.id.plans_list, 7);
        sViewsWithIds.put(R.id.orders_title, 8);
        sViewsWithIds.put(R.id.orders_empty, 9);
        sViewsWithIds.put(R.id.orders_refresh, 10);
        sViewsWithIds.put(R.id.orders_list, 11);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView3;

    public DesignShopBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DesignShopBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six base-class views get null because nothing in this map supplies them, so those fields
        // are null whenever this variant is bound.
        super(bindingComponent, root, 1
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[4]
            , null
            , null
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , null
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , null
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , null
            , (android.widget.TextView) bindings[5]
            , null
            );
        // Views taken by index have their tags cleared once mapping is done, and the root then
        // gets this binding as its tag.
        this.activityBarLayout.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts the first rebind with only the invalidate-all bit, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or surface event until executeBindings has consumed the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only loading, status and self are accepted; a null for loading cannot be unboxed to
            // boolean and throws.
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
        // Replacing self marks bit 0x8; the new object's surface is read and registered on the
        // next executeBindings, not here.
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Events for any other local field id return false and do not cause a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface Surface, int fieldId) {
        // BR._all marks bit 0x1 and BR.insets marks 0x10; other surface properties are ignored
        // because executeBindings reads only the insets from the surface.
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
        // The copy taken under the lock is what this pass works from; bits set after the copy are
        // left for the next pass.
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

        // Entered for bit 0x2 from setLoading or the 0x20 first pass: loading false gives
        // View.GONE, true gives View.VISIBLE.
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
        // Runs when self, its surface, the insets or everything changed.
        if ((dirtyFlags & 0x39L) != 0) {
            Surface selfSurface = null;
            Insets selfSurfaceInsets = null;

                if (self != null) {
                    // read self.getSurface()
                    selfSurface = self.getSurface();
                }
                // Runs even when selfSurface is null, so local field 0 follows the surface self
                // returns at this pass.
                updateRegistration(0, selfSurface);

                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }

                // Without insets all four values stay 0, and mboundView1 gets only toolbar_height
                // as top padding, e.g. 112f if the dimension resolves to 112 px.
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

            // Visibility is written only when loading or invalidate-all is set, not on every pass.
            this.loadingView.setVisibility(loadingViewAndroidVisibilityLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // The int adapters and the float bindPaddingTop get the values computed above. When no
            // insets were found these are all 0, except mboundView1's top, which is toolbar_height
            // alone.
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTop(this.mboundView1, mboundView1PaddingTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.mboundView1, selfSurfaceInsetsBottom);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Status text is refreshed only for bit 0x4 or invalidate-all.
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
