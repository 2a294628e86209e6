/*
 * Binds the register screen's layout to a RegisterDesign: it captures the layout's views, keeps
 * six bound variables plus the design's Surface, and pushes their values into the views. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose inputs changed. It drives padding
 * from the surface insets, visibility and enabled state from the processing and sending flags, and
 * the status and button texts. Clicks on five buttons come back through _internalCallbackOnClick
 * and become RegisterDesign.Request values passed to the bound design.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.Design;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.RegisterDesign;
import com.github.evtavio.clash.design.generated.callback.OnClickListener;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;

public class DesignRegisterBindingImpl extends DesignRegisterBinding implements OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its fixed slot, 12 to 29, in the
     * bindings array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView10;
    @NonNull
    private final FrameLayout mboundView2;
    /**
     * Each of these five listeners carries a source id from 1 to 5 that _internalCallbackOnClick
     * switches on; they are attached to their buttons only when executeBindings runs with the
     * full-rebind bit set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;

    /**
     * Bits: 0x1 Surface replaced, 0x2 status, 0x4 emailVerifyVisible, 0x8 sendCodeButtonText, 0x10
     * self, 0x20 processing, 0x40 sendingCode, 0x80 Surface insets, 0x100 rebind everything.
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces
     * it with 0x100.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_root, 12);
        sViewsWithIds.put(R.id.register_tips, 13);
        sViewsWithIds.put(R.id.register_card, 14);
        sViewsWithIds.put(R.id.input_base_url, 15);
        sViewsWithIds.put(R.id.base_url_edit, 16);
        sViewsWithIds.put(R.id.input_email, 17);
        sViewsWithIds.put(R.id.email_edit, 18);
        sViewsWithIds.put(R.id.input_password, 19);
        sViewsWithIds.put(R.id.password_edit, 20);
        sViewsWithIds.put(R.id.input_confirm_password, 21);
        sViewsWithIds.put(R.id.confirm_password_edit, 22);
        sViewsWithIds.put(R.id.input_invite, 23);
        sViewsWithIds.put(R.id.invite_edit, 24);
        sViewsWithIds.put(R.id.input_email_code, 25);
        sViewsWithIds.put(R.id.email_code_edit, 26);
        sViewsWithIds.put(R.id.turnstile_label, 27);
        sViewsWithIds.put(R.id.turnstile_container, 28);
        sViewsWithIds.put(R.id.turnstile_webview, 29);
    }

    public DesignRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the total number of slots: 0 to 11 are views that are bound or tagged, and 12 to
        // 29 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private DesignRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed local field, index 0, which executeBindings later
        // points at the design's Surface.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.github.evtavio.clash.design.view.ObservableScrollView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.webkit.WebView) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            );
        // Clearing the tag that the layout placed for slot lookup, once the view has been
        // captured, leaves the view with no tag.
        this.backButton.setTag(null);
        this.emailVerifyContainer.setTag(null);
        this.goToLoginButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.registerButton.setTag(null);
        this.registerProgress.setTag(null);
        this.registerStatus.setTag(null);
        this.sendCodeButton.setTag(null);
        this.websiteButton.setTag(null);
        // Marks the root view as belonging to this binding, so a later bind on the same root can
        // find it.
        setRootTag(root);
        // The second argument is the source id that the click dispatcher uses: 1 send code, 2
        // register, 3 go to login, 4 website, 5 back.
        mCallback47 = new OnClickListener(this, 1);
        mCallback50 = new OnClickListener(this, 4);
        mCallback48 = new OnClickListener(this, 2);
        mCallback51 = new OnClickListener(this, 5);
        mCallback49 = new OnClickListener(this, 3);
        // Sets the full-rebind bit, so the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the 0x100 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x100 is part of every mask in executeBindings and
            // so already forces each block to run.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. For the two boolean variables, a
        // null argument fails when it is unboxed.
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus((String) variable);
        }
        else if (BR.emailVerifyVisible == variableId) {
            setEmailVerifyVisible((boolean) variable);
        }
        else if (BR.sendCodeButtonText == variableId) {
            setSendCodeButtonText((String) variable);
        }
        else if (BR.self == variableId) {
            setSelf((RegisterDesign) variable);
        }
        else if (BR.processing == variableId) {
            setProcessing((boolean) variable);
        }
        else if (BR.sendingCode == variableId) {
            setSendingCode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable String Status) {
        // Each setter follows the same order: store the field, set its dirty bit under the lock,
        // notify observers, then request a rebind. Here status uses 0x2, which executeBindings
        // checks through 0x102.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setEmailVerifyVisible(boolean EmailVerifyVisible) {
        this.mEmailVerifyVisible = EmailVerifyVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.emailVerifyVisible);
        super.requestRebind();
    }
    @Override
    public void setSendCodeButtonText(@Nullable String SendCodeButtonText) {
        this.mSendCodeButtonText = SendCodeButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.sendCodeButtonText);
        super.requestRebind();
    }
    @Override
    public void setSelf(@Nullable RegisterDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            // 0x10 is in mask 0x191, so a new design makes executeBindings read its Surface again
            // and move the registration to that Surface.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }
    @Override
    public void setProcessing(boolean Processing) {
        this.mProcessing = Processing;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.processing);
        super.requestRebind();
    }
    @Override
    public void setSendingCode(boolean SendingCode) {
        this.mSendingCode = SendingCode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.sendingCode);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the Surface registered in executeBindings. Any other id reports
                // that nothing changed.
                return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(Surface SelfSurface, int fieldId) {
        // BR._all means the whole Surface object changed (bit 0x1). BR.insets narrows the change
        // to the insets (bit 0x80). Both bits fall in mask 0x191 and re-run the padding update.
        // The return value tells the caller whether a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the flags and clears them under the lock, so changes that arrive during the run
        // set fresh bits and trigger a later pass instead of being lost. Bits above 0x100 are set
        // only on this local copy, to record which branch of a ternary was taken.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String status = mStatus;
        boolean emailVerifyVisible = mEmailVerifyVisible;
        java.lang.String sendCodeButtonText = mSendCodeButtonText;
        Design self = mSelf;
        boolean processing = mProcessing;
        boolean sendingCode = mSendingCode;
        int emailVerifyVisibleViewVISIBLEViewGONE = 0;
        int selfSurfaceInsetsStart = 0;
        int selfSurfaceInsetsEnd = 0;
        int selfSurfaceInsetsTop = 0;
        Surface selfSurface = null;
        Insets selfSurfaceInsets = null;
        boolean processingNot = false;
        int processingViewVISIBLEViewGONE = 0;
        boolean sendingCodeNot = false;
        boolean sendingCodeNotProcessingNot = false;

        // 0x104 is emailVerifyVisible or a full rebind. 0x1000 and 0x800 record the visible and
        // gone branches.
        if ((dirtyFlags & 0x104L) != 0) {
            if ((dirtyFlags & 0x104L) != 0) {
                if (emailVerifyVisible) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            emailVerifyVisibleViewVISIBLEViewGONE = ((emailVerifyVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs on a full rebind, a new self, a replaced Surface or changed insets. A null self or
        // null insets leaves start, end and top at 0.
        if ((dirtyFlags & 0x191L) != 0) {
            if (self != null) {
                selfSurface = self.getSurface();
            }
            // Registering even a null Surface drops the observer on the previous Surface, so later
            // changes to that old Surface no longer reach onFieldChange.
            updateRegistration(0, selfSurface);
            if (selfSurface != null) {
                selfSurfaceInsets = selfSurface.getInsets();
            }
            if (selfSurfaceInsets != null) {
                selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
            }
        }
        // processing, or a full rebind. Example: setProcessing(true) sets 0x20, so the progress
        // bar becomes VISIBLE and processingNot becomes false.
        if ((dirtyFlags & 0x120L) != 0) {
            if ((dirtyFlags & 0x120L) != 0) {
                if (processing) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            processingViewVISIBLEViewGONE = ((processing) ? (View.VISIBLE) : (View.GONE));
            processingNot = !processing;
        }
        // 0x160 covers processing, sendingCode or a full rebind. Because processing is in this
        // mask, the send button's state is also recomputed when only processing changes.
        if ((dirtyFlags & 0x160L) != 0) {
            sendingCodeNot = !sendingCode;
            if ((dirtyFlags & 0x160L) != 0) {
                if (sendingCodeNot) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // processing is only consulted for the send button while no code is being sent
        if ((dirtyFlags & 0x400L) != 0) {
            if ((dirtyFlags & 0x120L) != 0) {
                if (processing) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            processingNot = !processing;
        }
        // The send button is enabled only when neither flag is set. With sendingCode false and
        // processing true, sendingCodeNot is true and processingNot is false, so the result is
        // false and the button is disabled.
        if ((dirtyFlags & 0x160L) != 0) {
            sendingCodeNotProcessingNot = ((sendingCodeNot) ? (processingNot) : (false));
        }

        // Only the full-rebind bit attaches listeners. The callbacks are final, so a single
        // attachment is enough.
        if ((dirtyFlags & 0x100L) != 0) {
            this.backButton.setOnClickListener(mCallback51);
            this.goToLoginButton.setOnClickListener(mCallback49);
            this.registerButton.setOnClickListener(mCallback48);
            this.sendCodeButton.setOnClickListener(mCallback47);
            this.websiteButton.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x104) != 0) {
            this.emailVerifyContainer.setVisibility(emailVerifyVisibleViewVISIBLEViewGONE);
        }
        // Start and end insets pad the view in slot 1. The top inset pads the views in slots 10
        // and 2.
        if ((dirtyFlags & 0x191) != 0) {
            BindingKt.bindPaddingStartInt(this.mboundView1, selfSurfaceInsetsStart);
            BindingKt.bindPaddingEndInt(this.mboundView1, selfSurfaceInsetsEnd);
            BindingKt.bindPaddingTopInt(this.mboundView10, selfSurfaceInsetsTop);
            BindingKt.bindPaddingTopInt(this.mboundView2, selfSurfaceInsetsTop);
        }
        if ((dirtyFlags & 0x120) != 0) {
            this.registerButton.setEnabled(processingNot);
            this.registerProgress.setVisibility(processingViewVISIBLEViewGONE);
        }
        // status may be null, and it is handed to TextViewBindingAdapter unchanged.
        if ((dirtyFlags & 0x102) != 0) {
            TextViewBindingAdapter.setText(this.registerStatus, status);
        }
        if ((dirtyFlags & 0x160) != 0) {
            this.sendCodeButton.setEnabled(sendingCodeNotProcessingNot);
        }
        if ((dirtyFlags & 0x108) != 0) {
            TextViewBindingAdapter.setText(this.sendCodeButton, sendCodeButtonText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mSelf into a local once, so the null check and the call use the same
        // reference. With no design bound, the click does nothing. Sources 3 and 5 both send
        // GoToLogin.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.github.evtavio.clash.design.RegisterDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;

                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    self.request(com.github.evtavio.clash.design.RegisterDesign.Request.SendEmailCode);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.github.evtavio.clash.design.RegisterDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;

                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    self.request(com.github.evtavio.clash.design.RegisterDesign.Request.OpenWebsite);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.github.evtavio.clash.design.RegisterDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;

                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    self.request(com.github.evtavio.clash.design.RegisterDesign.Request.Register);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.github.evtavio.clash.design.RegisterDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;

                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    self.request(com.github.evtavio.clash.design.RegisterDesign.Request.GoToLogin);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.github.evtavio.clash.design.RegisterDesign self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;

                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {
                    self.request(com.github.evtavio.clash.design.RegisterDesign.Request.GoToLogin);
                }
                break;
            }
        }
    }
}
