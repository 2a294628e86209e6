/*
 * Implements the account screen binding around a bit set of dirty flags: each variable setter or
 * observed change marks bits and asks for a rebind. When executeBindings runs, it takes and clears
 * the flags under the lock and does only the matching work: padding from the screen surface's
 * insets, the email text, and, after a full invalidation, the five click listeners. Each click
 * listener carries a numeric source id, which _internalCallbackOnClick turns into one
 * AccountDesign request on the current screen object. The surface is registered as observed field
 * 0, so a change to its insets marks the padding dirty.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.generated.callback.OnClickListener;

/**
 * Receives the callbacks from its own five click listeners through OnClickListener.Listener.
 */
public class DesignAccountBindingImpl extends DesignAccountBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.input_base_url, 9);
        sViewsWithIds.put(R.id.base_url_edit, 10);
        sViewsWithIds.put(R.id.devices_loading, 11);
        sViewsWithIds.put(R.id.devices_empty, 12);
        sViewsWithIds.put(R.id.devices_list, 13);
        sViewsWithIds.put(R.id.activity_bar_close_view, 14);
        sViewsWithIds.put(R.id.activity_bar_title_view, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback66;

    public DesignAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 16 covers the slots 0 to 15 read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DesignAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, which is the surface that executeBindings
        // registers as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[14]
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        // Clears the tags on the views that were located by slot number rather than by id.
        this.activityBarLayout.setTag(null);
        this.logoutButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.refreshDevicesButton.setTag(null);
        this.removeAllDevicesButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new OnClickListener(this, 4);
        mCallback67 = new OnClickListener(this, 2);
        mCallback70 = new OnClickListener(this, 5);
        mCallback68 = new OnClickListener(this, 3);
        mCallback66 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings sets the padding, the text and the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 alone, and each mask in executeBindings (0x1b, 0x10, 0x14) includes
                // that bit, so every group is redone.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones starting value, means executeBindings still has work
        // to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id and returns false for any other id, so the caller knows the
     * variable was not used here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.self == variableId) {
            setSelf((com.github.evtavio.clash.design.AccountDesign) variable);
        }
        else if (BR.userEmail == variableId) {
            setUserEmail((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is inside the 0x1b mask, so a new screen object re-reads its surface and insets.
     * Listeners are not reattached because 0x10 is not set, and clicks read mSelf only when they
     * happen.
     */
    public void setSelf(@Nullable com.github.evtavio.clash.design.AccountDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the self property changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }
    public void setUserEmail(@Nullable java.lang.String UserEmail) {
        this.mUserEmail = UserEmail;
        synchronized(this) {
            // Bit 0x4 is only in the 0x14 mask, so only the email text is reapplied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userEmail);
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
        // A change to all of the surface's properties sets 0x1, and a change to insets sets 0x8.
        // Both bits are in the 0x1b padding mask, and returning true reports that the binding
        // became dirty.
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
        // Other surface properties do not affect this layout, so returning false leaves the flags
        // untouched.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that a setter called during this pass marks
            // fresh bits, which the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float selfSurfaceInsetsTopFloat = 0;
        com.github.evtavio.clash.design.Design self = mSelf;
        com.github.evtavio.clash.design.ui.Surface selfSurface = null;
        java.lang.String userEmail = mUserEmail;
        com.github.evtavio.clash.design.ui.Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsEnd = 0;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsTop = 0;
        android.content.res.Resources mboundView1Resources = null;
        int selfSurfaceInsetsBottom = 0;
        float selfSurfaceInsetsTopToolbarHeight = 0;
        float toolbarHeight = 0;

        // Mask 0x1b covers surface, self, insets and the full-invalidation bit. When self, its
        // surface or its insets is null, every inset stays 0 and the top padding reduces to the
        // toolbar height alone.
        if ((dirtyFlags & 0x1bL) != 0) {


                if (self != null) {
                    // read self.surface
                    selfSurface = self.getSurface();
                }
            // Re-registers field 0 on the current surface in every pass, which moves observation
            // to a new surface when self changes; a null surface leaves nothing observed.
            updateRegistration(0, selfSurface);


                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }


                if (selfSurfaceInsets != null) {
                    // read self.surface.insets.top
                    selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                    // read self.surface.insets.start
                    selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                    // read self.surface.insets.end
                    selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                    // read self.surface.insets.bottom
                    selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
                }
                selfSurfaceInsetsTopFloat = (float) selfSurfaceInsetsTop;


                // read androidx.core.widget.NestedScrollView.getResources()
                mboundView1Resources = mboundView1.getResources();
                // Reads the toolbar height from resources as a float in pixels each time the mask
                // matches.
                toolbarHeight = mboundView1Resources.getDimension(R.dimen.toolbar_height);
                // toolbar height plus the top inset
                selfSurfaceInsetsTopToolbarHeight = selfSurfaceInsetsTopFloat + toolbarHeight;
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // The bar gets the top inset, the root gets the start and end insets, and the scroll
            // view gets the bottom inset. The Int helpers take whole pixels, while bindPaddingTop
            // takes the summed float.
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTop(this.mboundView1, selfSurfaceInsetsTopToolbarHeight);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.mboundView1, selfSurfaceInsetsBottom);
        }
        // Listeners are attached only when bit 0x10 is set, which comes only from invalidateAll or
        // the initial all-ones value.
        if ((dirtyFlags & 0x10L) != 0) {

            this.logoutButton.setOnClickListener(mCallback70);
            this.mboundView3.setOnClickListener(mCallback66);
            this.mboundView4.setOnClickListener(mCallback67);
            this.refreshDevicesButton.setOnClickListener(mCallback68);
            this.removeAllDevicesButton.setOnClickListener(mCallback69);
        }
        // Runs on a new email or a full invalidation; a null email is passed to setText as it is.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userEmail);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // self
                com.github.evtavio.clash.design.AccountDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                // A null screen object makes the click a no-op instead of throwing.
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    // self.request()
                    self.request(com.github.evtavio.clash.design.AccountDesign.Request.ChangePassword.INSTANCE);
                }
                break;
            }
            case 2: {
                // self
                com.github.evtavio.clash.design.AccountDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    // self.request()
                    self.request(com.github.evtavio.clash.design.AccountDesign.Request.RedeemGiftCard.INSTANCE);
                }
                break;
            }
            case 3: {
                // self
                com.github.evtavio.clash.design.AccountDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    // self.request()
                    self.request(com.github.evtavio.clash.design.AccountDesign.Request.RefreshDevices.INSTANCE);
                }
                break;
            }
            case 4: {
                // self
                com.github.evtavio.clash.design.AccountDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    // self.request()
                    self.request(com.github.evtavio.clash.design.AccountDesign.Request.RemoveAllDevices.INSTANCE);
                }
                break;
            }
            case 5: {
                // self
                com.github.evtavio.clash.design.AccountDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    // self.request()
                    self.request(com.github.evtavio.clash.design.AccountDesign.Request.Logout.INSTANCE);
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
        flag 2 (0x4L): userEmail
        flag 3 (0x8L): self.surface.insets
        flag 4 (0x10L): null
    flag mapping end*/
}
