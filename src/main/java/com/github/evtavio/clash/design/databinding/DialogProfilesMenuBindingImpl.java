/*
 * Binds a profile menu dialog: a root LinearLayout holds four LargeActionLabel rows, and each row
 * sends an update, edit, duplicate or delete request to the ProfilesDesign in master, passing the
 * Dialog in self and the current Profile. Each setter stores its variable, sets its dirty bit
 * under the object lock and requests a rebind. executeBindings then takes and clears those bits
 * and recomputes only the row visibilities that depend on the changed variables. Clicks reach
 * _internalCallbackOnClick through callback OnClickListener objects, each built with a source id
 * from 1 to 4. master and self never change what is drawn; they are read only when a row is
 * clicked.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;

/**
 * Implements the callback Listener so that one method handles the clicks of every row, keyed by
 * the id each listener was built with.
 */
public class DialogProfilesMenuBindingImpl extends DialogProfilesMenuBinding implements com.github.evtavio.clash.design.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout includes no other layouts and no view is mapped through an
     * id table, so every entry of the bindings array comes from the layout's binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The update row; it is visible only when the profile is imported and its type is not File.
     */
    @NonNull
    private final com.github.evtavio.clash.design.view.LargeActionLabel mboundView1;
    /**
     * The edit row; it is hidden for an API profile.
     */
    @NonNull
    private final com.github.evtavio.clash.design.view.LargeActionLabel mboundView2;
    /**
     * The duplicate row; it is visible only for an imported profile that is not an API profile.
     */
    @NonNull
    private final com.github.evtavio.clash.design.view.LargeActionLabel mboundView3;
    /**
     * The delete row; no binding pass changes its visibility, so it keeps the one the layout gives
     * it.
     */
    @NonNull
    private final com.github.evtavio.clash.design.view.LargeActionLabel mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;

    public DialogProfilesMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: index 0 is the root layout and indexes 1 to 4 are
        // the action rows, which matches the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogProfilesMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields means no variable is watched for internal changes, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag each view carried for mapping leaves the tag free for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.github.evtavio.clash.design.view.LargeActionLabel) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.github.evtavio.clash.design.view.LargeActionLabel) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.github.evtavio.clash.design.view.LargeActionLabel) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.github.evtavio.clash.design.view.LargeActionLabel) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback58 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 1);
        mCallback59 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 4);
        mCallback60 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 3);
        // This must run after the listeners exist, because the first binding pass attaches them
        // once it sees bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x10 is set, not all bits. Every mask tested in executeBindings (0x10,
                // 0x12, 0x18, 0x1a) includes 0x10, so this still forces all visibilities to be
                // recomputed and the listeners to be attached.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including bits from master or self, even though
            // those draw nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the four known ids. Any other id is ignored and false is returned,
        // so the caller can tell that the variable does not belong to this layout.
        if (BR.master == variableId) {
            setMaster((com.github.evtavio.clash.design.ProfilesDesign) variable);
        }
        else if (BR.profile == variableId) {
            setProfile((com.github.evtavio.clash.service.model.Profile) variable);
        }
        else if (BR.self == variableId) {
            setSelf((android.app.Dialog) variable);
        }
        else if (BR.isApiProfile == variableId) {
            setIsApiProfile((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaster(@Nullable com.github.evtavio.clash.design.ProfilesDesign Master) {
        this.mMaster = Master;
        // The bit is set under the lock because executeBindings reads and clears mDirtyFlags in
        // one synchronized step. A bit set during a pass therefore lands in that pass or the next
        // one.
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1, so a new master takes effect only at the
            // next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.master);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable com.github.evtavio.clash.service.model.Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x2 feeds masks 0x12 and 0x1a, which recompute the update row and the duplicate
            // row.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }
    @Override
    public void setSelf(@Nullable android.app.Dialog Self) {
        this.mSelf = Self;
        synchronized(this) {
            // Bit 0x4 is tested by no mask either, so self is read only at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }
    @Override
    public void setIsApiProfile(boolean IsApiProfile) {
        this.mIsApiProfile = IsApiProfile;
        synchronized(this) {
            // Bit 0x8 feeds masks 0x18 and 0x1a, which recompute the edit row and the duplicate
            // row.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isApiProfile);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a setter that runs during the
            // pass sets its bit again for a later pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.github.evtavio.clash.service.model.Profile profile = mProfile;
        boolean isApiProfile = mIsApiProfile;

        boolean profileImported = false;
        boolean notApiProfileAndImported = false;
        int isApiProfileViewGONEViewVISIBLE = 0;
        boolean profileTypeNotFile = false;
        int profileTypeViewVISIBLEViewGONE = 0;
        int isApiProfileViewVISIBLEViewGONE1 = 0;

        // Mask 0x1a (profile, isApiProfile or a full invalidate) covers every visibility that
        // depends on profile.imported, so the value is read once here. A null profile leaves it
        // false.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (profile != null) {
                    // read profile.imported
                    profileImported = profile.getImported();
                }
            // Bit 0x400 records in this pass only that the profile is imported, and only then is
            // the type compared below. Bits set in the local copy are never stored back.
            if((dirtyFlags & 0x12L) != 0) {
                if(profileImported) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(profileImported) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(isApiProfile) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read !isApiProfile ? View.VISIBLE : View.GONE
            isApiProfileViewGONEViewVISIBLE = ((isApiProfile) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The API flag matters for the duplicate row only when the profile is imported; otherwise
        // notApiProfileAndImported stays false.
        if ((dirtyFlags & 0x1000L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(isApiProfile) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read !isApiProfile
                notApiProfileAndImported = !isApiProfile;
        }
        // This is reached only for an imported profile, and imported can only be true when profile
        // is non-null.
        if ((dirtyFlags & 0x400L) != 0) {
                // read [profile.type] != [com.github.evtavio.clash.service.model.Profile.Type.File]
                profileTypeNotFile = ((profile != null) ? profile.getType() : null) != com.github.evtavio.clash.service.model.Profile.Type.File;
        }
        // The update row is VISIBLE only when the profile is imported and its type is not File.
        // For example, an imported File profile leaves profileTypeNotFile false and gives GONE,
        // and a profile that is not imported gives GONE whatever its type.
        if ((dirtyFlags & 0x12L) != 0) {
            if (!profileImported) {
                profileTypeNotFile = false;
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(profileTypeNotFile) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read profile.imported && [profile.type] != [com.github.evtavio.clash.service.model.Profile.Type.File] ? View.VISIBLE : View.GONE
                profileTypeViewVISIBLEViewGONE = ((profileTypeNotFile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The duplicate row is VISIBLE only when the profile is imported and is not an API
        // profile. For example, imported true with isApiProfile true gives GONE, and imported true
        // with isApiProfile false gives VISIBLE.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (!profileImported) {
                notApiProfileAndImported = false;
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(notApiProfileAndImported) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read profile.imported ? !isApiProfile ? View.VISIBLE : View.GONE : View.GONE
                isApiProfileViewVISIBLEViewGONE1 = ((notApiProfileAndImported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a pass that includes bit 0x10, that is after
        // invalidateAll. Later passes driven by setters alone leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback58);
            this.mboundView2.setOnClickListener(mCallback59);
            this.mboundView3.setOnClickListener(mCallback60);
            this.mboundView4.setOnClickListener(mCallback61);
        }
        // Each view is written only when a variable it depends on has changed.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView1.setVisibility(profileTypeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView2.setVisibility(isApiProfileViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView3.setVisibility(isApiProfileViewVISIBLEViewGONE1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the current variables and calls the matching ProfilesDesign request.
        // When master is null the click is dropped, while a null self or profile is passed on as
        // it is.
        switch(sourceId) {
            case 1: {
                // master
                com.github.evtavio.clash.design.ProfilesDesign master = mMaster;
                // profile
                com.github.evtavio.clash.service.model.Profile profile = mProfile;
                // self
                android.app.Dialog self = mSelf;
                // master != null





                if (master != null) {

                    master.requestUpdate(self, profile);
                }
                break;
            }
            case 2: {
                // master
                com.github.evtavio.clash.design.ProfilesDesign master = mMaster;
                // profile
                com.github.evtavio.clash.service.model.Profile profile = mProfile;
                // self
                android.app.Dialog self = mSelf;
                // master != null





                if (master != null) {

                    master.requestEdit(self, profile);
                }
                break;
            }
            case 4: {
                // master
                com.github.evtavio.clash.design.ProfilesDesign master = mMaster;
                // profile
                com.github.evtavio.clash.service.model.Profile profile = mProfile;
                // self
                android.app.Dialog self = mSelf;
                // master != null





                if (master != null) {

                    master.requestDelete(self, profile);
                }
                break;
            }
            case 3: {
                // master
                com.github.evtavio.clash.design.ProfilesDesign master = mMaster;
                // profile
                com.github.evtavio.clash.service.model.Profile profile = mProfile;
                // self
                android.app.Dialog self = mSelf;
                // master != null





                if (master != null) {

                    master.requestDuplicate(self, profile);
                }
                break;
            }
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): master
        flag 1 (0x2L): profile
        flag 2 (0x4L): self
        flag 3 (0x8L): isApiProfile
        flag 4 (0x10L): null
    flag mapping end*/
}
