/*
 * Binds the login screen layout to three variables: a status string, a processing flag and a
 * LoginDesign held as self. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. The self.surface object is observed through local field slot 0, so changes to it or to
 * its insets arrive through onFieldChange and re-run the padding updates. Four click listeners,
 * one per button, carry ids 1 to 4, and _internalCallbackOnClick turns each id into a LoginDesign
 * request on whatever self is bound at click time.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.LoginDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.generated.callback.OnClickListener;
import com.github.evtavio.clash.design.util.BindingKt;

/**
 * Acts as the listener for all four OnClickListener instances created in the constructor, so each
 * button click comes back here with its own source id.
 */
public class DesignLoginBindingImpl extends DesignLoginBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are placed into binding slots 11 to 19
        // by this map, after the tagged views that occupy slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_root, 11);
        sViewsWithIds.put(R.id.login_tips, 12);
        sViewsWithIds.put(R.id.login_card, 13);
        sViewsWithIds.put(R.id.input_base_url, 14);
        sViewsWithIds.put(R.id.base_url_edit, 15);
        sViewsWithIds.put(R.id.input_email, 16);
        sViewsWithIds.put(R.id.email_edit, 17);
        sViewsWithIds.put(R.id.input_password, 18);
        sViewsWithIds.put(R.id.password_edit, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;

    public DesignLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover indices 0 to 19: the tagged views in 0 to 10 and the id-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DesignLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0 is used, for self.surface.
        // Each array entry is cast to the type the superclass field expects, so the layout must
        // hold that view type at that index.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.github.evtavio.clash.design.view.ObservableScrollView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            );
        // Clears the tag by which mapBindings located this view; each bound view below gets the
        // same step before the root is tagged with this binding.
        this.backButton.setTag(null);
        this.loginBottom.setTag(null);
        this.loginButton.setTag(null);
        this.loginProgress.setTag(null);
        this.loginStatus.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.registerButton.setTag(null);
        this.websiteButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings attaches the listeners and sets
        // padding, button state and status text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet every mask tested in executeBindings (0x35, 0x28, 0x22
                // and 0x20) contains it, so a full invalidation re-runs each block.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a BR id to its typed setter and returns false for any other id. For BR.processing the
     * value is unboxed from a Boolean, so it must be a non-null Boolean.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus((java.lang.String) variable);
        }
        else if (BR.self == variableId) {
            setSelf((com.github.evtavio.clash.design.LoginDesign) variable);
        }
        else if (BR.processing == variableId) {
            setProcessing((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which only the status block (mask 0x22) tests, so a new status updates the
     * loginStatus text and nothing else.
     */
    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which lies in the padding mask 0x35, so a new self re-reads its surface insets
     * and moves the surface registration. The click handlers read mSelf when a click happens, so
     * the listeners need no rebinding.
     */
    public void setSelf(@Nullable com.github.evtavio.clash.design.LoginDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which is tested by mask 0x28; that block updates the login button's enabled
     * state and the progress bar's visibility.
     */
    public void setProcessing(boolean Processing) {
        this.mProcessing = Processing;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.processing);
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
        // A whole-object change sets bit 0x1 and an insets change sets bit 0x10. Both lie in mask
        // 0x35, so either one re-runs the padding updates. Any other surface field returns false
        // and causes no rebind.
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
        // The bits are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String status = mStatus;
        com.github.evtavio.clash.design.LoginDesign self = mSelf;
        boolean processing = mProcessing;
        int selfSurfaceInsetsTop = 0;
        com.github.evtavio.clash.design.ui.Surface selfSurface = null;
        int processingViewVISIBLEViewGONE = 0;
        boolean notProcessing = false;
        int selfSurfaceInsetsBottom = 0;
        com.github.evtavio.clash.design.ui.Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsBottomInt24 = 0;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsEnd = 0;

        // Mask 0x35 covers self.surface, self, self.surface.insets and full invalidation.
        if ((dirtyFlags & 0x35L) != 0) {



                // When self, its surface or its insets are null, every inset stays 0, giving zero
                // padding apart from the 24 added below.
                if (self != null) {
                    // read self.surface
                    selfSurface = self.getSurface();
                }
            // Points observer slot 0 at the current surface, or clears the slot when the surface
            // is null, so later changes to that surface reach onFieldChange.
            updateRegistration(0, selfSurface);


                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }


                if (selfSurfaceInsets != null) {
                    // read self.surface.insets.start
                    selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                    // read self.surface.insets.top
                    selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                    // read self.surface.insets.end
                    selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                    // read self.surface.insets.bottom
                    selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
                }


            // Adds a fixed 24 to the bottom inset for loginBottom; a bottom inset of 48 gives 72,
            // and missing insets give 24.
            selfSurfaceInsetsBottomInt24 = (selfSurfaceInsetsBottom) + (24);
        }
        // Mask 0x28 covers processing and full invalidation.
        if ((dirtyFlags & 0x28L) != 0) {



                // read !processing
                notProcessing = !processing;
            if ((dirtyFlags & 0x28L) != 0) {
                if (processing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read processing ? View.VISIBLE : View.GONE
                processingViewVISIBLEViewGONE = ((processing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Bit 0x20 comes only from a full invalidation, so the four listeners are attached
            // then and not on ordinary variable changes.
            this.backButton.setOnClickListener(mCallback7);
            this.loginButton.setOnClickListener(mCallback4);
            this.registerButton.setOnClickListener(mCallback5);
            this.websiteButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            // loginBottom gets the bottom inset plus 24, mboundView1 takes the side insets, and
            // mboundView2 and mboundView9 both take the top inset.
            BindingKt.bindPaddingBottomInt(this.loginBottom, selfSurfaceInsetsBottomInt24);
            BindingKt.bindPaddingStartInt(this.mboundView1, selfSurfaceInsetsStart);
            BindingKt.bindPaddingEndInt(this.mboundView1, selfSurfaceInsetsEnd);
            BindingKt.bindPaddingTopInt(this.mboundView2, selfSurfaceInsetsTop);
            BindingKt.bindPaddingTopInt(this.mboundView9, selfSurfaceInsetsTop);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // While processing, the login button is disabled and the progress bar is VISIBLE.
            // Otherwise the button is enabled and the bar is GONE, so it takes no layout space.
            this.loginButton.setEnabled(notProcessing);
            this.loginProgress.setVisibility(processingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Runs on bit 0x2 or on a full invalidation.
            TextViewBindingAdapter.setText(this.loginStatus, status);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mSelf at click time and ignores the click when no LoginDesign is bound.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // self
                com.github.evtavio.clash.design.LoginDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    // Source id 1 is attached to loginButton.
                    self.request(LoginDesign.Request.Login);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // self
                com.github.evtavio.clash.design.LoginDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    // Source id 2 is attached to registerButton.
                    self.request(LoginDesign.Request.GoToRegister);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // self
                com.github.evtavio.clash.design.LoginDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    // Source id 3 is attached to websiteButton.
                    self.request(LoginDesign.Request.OpenWebsite);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // self
                com.github.evtavio.clash.design.LoginDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {



                    // Source id 4 is attached to backButton.
                    self.request(LoginDesign.Request.Back);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): status
        flag 2 (0x4L): self
        flag 3 (0x8L): processing
        flag 4 (0x10L): self.surface.insets
        flag 5 (0x20L): null
        flag 6 (0x40L): processing is false
        flag 7 (0x80L): processing is true
    flag mapping end*/
}
