/*
 * Binds the settings screen layout to a SettingsDesign: it turns four variables (the design, the
 * logged-in flag, the logged-in email and the developer-mode flag) into view text, visibility and
 * padding, and sends six row clicks back to the design as requests. Each setter stores its value,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits and recomputes only the view properties whose masks overlap them. The design's surface is
 * observed as local field 0, so its insets changes arrive through onFieldChange and mark bits of
 * their own; setters, field callbacks and the binding pass all touch mDirtyFlags under
 * synchronized(this).
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;

/**
 * Implements the callback listener interface so that each of the six click listeners built in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class DesignSettingsBindingImpl extends DesignSettingsBinding implements com.github.evtavio.clash.design.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are handed to mapBindings, so every slot it fills is a view of this
     * layout.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that are found by id: the scroll root goes to slot
     * 12 and the base-URL edit text to slot 13, the last of the 14 slots that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_root, 12);
        sViewsWithIds.put(R.id.account_base_url_edit, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Six click listeners, each carrying the source id that _internalCallbackOnClick switches on;
     * the name suffix minus 70 equals that id, so mCallback76 carries id 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public DesignSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a 14-slot array indexed by the
        // numbers used below; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DesignSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because one observable is watched: the design's surface,
        // registered as slot 0 in executeBindings and dispatched as case 0 in onFieldChange. Slots
        // 13, 5, 11 and 12 become the base class's public views.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[11]
            , (com.github.evtavio.clash.design.view.ObservableScrollView) bindings[12]
            );
        // Each bound view has its lookup tag cleared once mapBindings has used it, and setRootTag
        // then associates this binding with the root view.
        this.accountBaseUrlInput.setTag(null);
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback76 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 6);
        mCallback74 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 4);
        mCallback72 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 2);
        mCallback75 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 5);
        mCallback73 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 3);
        mCallback71 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 1);
        // Called last, so every view field and listener is assigned before the first pass. It
        // replaces the all-ones initial mask with 0x40, which every mask in executeBindings
        // includes, so the first pass binds everything and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 6, the whole-layout bit, is enough because every condition in
                // executeBindings tests it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a change has not yet been
            // consumed by a binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.loggedInEmail == variableId) {
            setLoggedInEmail((java.lang.String) variable);
        }
        else if (BR.self == variableId) {
            setSelf((com.github.evtavio.clash.design.SettingsDesign) variable);
        }
        else if (BR.developerMode == variableId) {
            // A null Boolean here throws NullPointerException when it is unboxed for the primitive
            // setter parameter; the same holds for isLoggedIn below.
            setDeveloperMode((java.lang.Boolean) variable);
        }
        else if (BR.isLoggedIn == variableId) {
            setIsLoggedIn((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the field, set its dirty bit under the lock, notify
     * property observers, then request a rebind. This one sets bit 1 (0x2), which only the 0x52
     * text mask reads.
     */
    public void setLoggedInEmail(@Nullable java.lang.String LoggedInEmail) {
        this.mLoggedInEmail = LoggedInEmail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loggedInEmail);
        super.requestRebind();
    }
    /**
     * Sets bit 2 (0x4), part of the 0x65 mask, so the next pass re-reads the surface from the new
     * design and registers that surface. No registration happens here; it waits for
     * executeBindings.
     */
    public void setSelf(@Nullable com.github.evtavio.clash.design.SettingsDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }
    /**
     * Bit 3 (0x8) feeds only the 0x48 mask, which controls the base-URL input's visibility.
     */
    public void setDeveloperMode(boolean DeveloperMode) {
        this.mDeveloperMode = DeveloperMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.developerMode);
        super.requestRebind();
    }
    /**
     * Bit 4 (0x10) is in both 0x52, for the two account texts, and 0x50, for the visibility of the
     * view in slot 6.
     */
    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isLoggedIn);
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
    private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface Self_Surface, int fieldId) {
        // BR._all means the whole surface changed and sets bit 0, while an insets change sets bit
        // 5; both bits lie in 0x65, so the padding is recomputed. Returning true lets the base
        // class schedule a rebind; other properties return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loggedInEmail = mLoggedInEmail;
        com.github.evtavio.clash.design.Design self = mSelf;
        boolean developerMode = mDeveloperMode;
        boolean isLoggedIn = mIsLoggedIn;
        com.github.evtavio.clash.design.ui.Surface selfSurface = null;
        java.lang.String mboundView4Text = null;
        android.content.res.Resources mboundView1Resources = null;
        com.github.evtavio.clash.design.ui.Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsEnd = 0;
        float androidResourcesDimensionToolbarHeightInsetsTopToolbarHeight = 0f;
        int isLoggedInViewVISIBLEViewGONE = 0;
        java.lang.String mboundView2Text = null;
        int developerModeViewVISIBLEViewGONE = 0;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsBottom = 0;
        int selfSurfaceInsetsTop = 0;

        // 0x65 combines invalidate-all (0x40), insets (0x20), self (0x4) and surface (0x1). With a
        // null design, surface or insets, the four insets stay 0, so every padding becomes 0
        // except the list's top, which still gets the full toolbar height.
        if ((dirtyFlags & 0x65L) != 0) {



                if (self != null) {
                    // read self.surface
                    selfSurface = self.getSurface();
                }
                // Registers whatever surface the current design returns as observable slot 0, so
                // later surface changes reach onChangeSelfSurface. This runs on every pass under
                // this mask, so a replaced design's surface is picked up.
                updateRegistration(0, selfSurface);


                // Worked example: if R.dimen.toolbar_height resolves to 168.0 px and the top inset
                // is 63, the list container in slot 1 gets 231.0 px of top padding, while the
                // activity bar itself takes only the 63 px inset.
                if ((dirtyFlags & 0x65L) != 0) {

                        if (selfSurface != null) {
                            // read self.surface.insets
                            selfSurfaceInsets = selfSurface.getInsets();
                        }


                        if (selfSurfaceInsets != null) {
                            // read self.surface.insets.end
                            selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                            // read self.surface.insets.top
                            selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                            // read self.surface.insets.start
                            selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                            // read self.surface.insets.bottom
                            selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
                        }
                        // read android.resources
                        mboundView1Resources = mboundView1.getResources();

                    // read android.resources.getDimension(R.dimen.toolbar_height)
                    androidResourcesDimensionToolbarHeightInsetsTopToolbarHeight = mboundView1Resources.getDimension(R.dimen.toolbar_height) + selfSurfaceInsetsTop;
                }
        }

        // 0x48 pairs invalidate-all with developerMode. True shows the base-URL input; false sets
        // it to GONE, so it takes no layout space.
        if ((dirtyFlags & 0x48L) != 0) {



                if ((dirtyFlags & 0x48L) != 0) {
                    if((dirtyFlags & 0x48L) != 0) {
                        if (developerMode) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read developerMode ? View.VISIBLE : View.GONE
                    developerModeViewVISIBLEViewGONE = ((developerMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // 0x52 covers invalidate-all, isLoggedIn and loggedInEmail. Both text views show the email
        // when logged in and the login string resource otherwise, so a logged-in state with a null
        // email passes null text.
        if ((dirtyFlags & 0x52L) != 0) {



                if ((dirtyFlags & 0x52L) != 0) {
                    if((dirtyFlags & 0x52L) != 0) {
                        if (isLoggedIn) {
                                dirtyFlags |= 0x4400L;
                        }
                        else {
                                dirtyFlags |= 0x2200L;
                        }
                    }
                    if((dirtyFlags & 0x50L) != 0) {
                        if (isLoggedIn) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read isLoggedIn ? loggedInEmail : @string/login
                    mboundView4Text = ((isLoggedIn) ? (loggedInEmail) : (mboundView4.getResources().getString(R.string.login)));
                    // read isLoggedIn ? loggedInEmail : @string/login
                    mboundView2Text = ((isLoggedIn) ? (loggedInEmail) : (mboundView2.getResources().getString(R.string.login)));
                    // read isLoggedIn ? View.VISIBLE : View.GONE
                    isLoggedInViewVISIBLEViewGONE = ((isLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // View writes come only after all values are computed, and each block repeats its mask, so
        // a pass caused only by a developerMode change (0x8) touches just the base-URL visibility.
        if ((dirtyFlags & 0x48L) != 0) {

            this.accountBaseUrlInput.setVisibility(developerModeViewVISIBLEViewGONE);
        }
        // The root coordinator takes the start and end insets, the activity bar the top inset, and
        // the list container the toolbar-height sum as top padding plus the bottom inset.
        if ((dirtyFlags & 0x65L) != 0) {

            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTop(this.mboundView1, androidResourcesDimensionToolbarHeightInsetsTopToolbarHeight);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.mboundView1, selfSurfaceInsetsBottom);
        }
        // Listeners are attached only on a whole-layout pass. They read mSelf at click time, so
        // replacing the design later needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView10.setOnClickListener(mCallback76);
            this.mboundView3.setOnClickListener(mCallback71);
            this.mboundView6.setOnClickListener(mCallback72);
            this.mboundView7.setOnClickListener(mCallback73);
            this.mboundView8.setOnClickListener(mCallback74);
            this.mboundView9.setOnClickListener(mCallback75);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4Text);
        }
        // Only the view in slot 6, the one that sends OpenWallet, takes its visibility from
        // isLoggedIn; an email change alone (0x2) does not reach it.
        if ((dirtyFlags & 0x50L) != 0) {

            this.mboundView6.setVisibility(isLoggedInViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to requests as follows: 1 (slot 3) OpenAccount, 2 (slot 6) OpenWallet, 3
        // (slot 7) StartApp, 4 (slot 8) StartNetwork, 5 (slot 9) OpenUpdate, 6 (slot 10)
        // OpenAbout. The design is read when the click happens, so a click before any design is
        // set does nothing, and an unknown id matches no case.
        switch(sourceId) {
            case 2: {
                // self
                com.github.evtavio.clash.design.SettingsDesign Self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (Self) != (null);
                if (selfJavaLangObjectNull) {




                    Self.request(com.github.evtavio.clash.design.SettingsDesign.Request.OpenWallet);
                }
                break;
            }
            case 4: {
                // self
                com.github.evtavio.clash.design.SettingsDesign Self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (Self) != (null);
                if (selfJavaLangObjectNull) {




                    Self.request(com.github.evtavio.clash.design.SettingsDesign.Request.StartNetwork);
                }
                break;
            }
            case 6: {
                // self
                com.github.evtavio.clash.design.SettingsDesign Self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (Self) != (null);
                if (selfJavaLangObjectNull) {




                    Self.request(com.github.evtavio.clash.design.SettingsDesign.Request.OpenAbout);
                }
                break;
            }
            case 5: {
                // self
                com.github.evtavio.clash.design.SettingsDesign Self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (Self) != (null);
                if (selfJavaLangObjectNull) {




                    Self.request(com.github.evtavio.clash.design.SettingsDesign.Request.OpenUpdate);
                }
                break;
            }
            case 3: {
                // self
                com.github.evtavio.clash.design.SettingsDesign Self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (Self) != (null);
                if (selfJavaLangObjectNull) {




                    Self.request(com.github.evtavio.clash.design.SettingsDesign.Request.StartApp);
                }
                break;
            }
            case 1: {
                // self
                com.github.evtavio.clash.design.SettingsDesign Self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (Self) != (null);
                if (selfJavaLangObjectNull) {




                    Self.request(com.github.evtavio.clash.design.SettingsDesign.Request.OpenAccount);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.surface
        flag 1 (0x2L): loggedInEmail
        flag 2 (0x4L): self
        flag 3 (0x8L): developerMode
        flag 4 (0x10L): isLoggedIn
        flag 5 (0x20L): self.surface.insets
        flag 6 (0x40L): null
        flag 7 (0x80L): developerMode ? View.VISIBLE : View.GONE
        flag 8 (0x100L): developerMode ? View.VISIBLE : View.GONE
        flag 9 (0x200L): isLoggedIn ? loggedInEmail : @string/login
        flag 10 (0x400L): isLoggedIn ? loggedInEmail : @string/login
        flag 11 (0x800L): isLoggedIn ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): isLoggedIn ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): isLoggedIn ? loggedInEmail : @string/login
        flag 14 (0x4000L): isLoggedIn ? loggedInEmail : @string/login
    flag mapping end*/
}
