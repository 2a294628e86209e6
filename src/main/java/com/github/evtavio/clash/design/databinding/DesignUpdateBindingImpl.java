/*
 * Binds the update screen's state to its views. Each of the thirteen setters stores a value, ORs
 * one bit into a dirty mask and asks for a rebind. executeBindings later takes and clears that
 * mask, derives visibility, text and enabled state, and writes only the views whose inputs
 * changed. Insets come from self's Surface, which is registered as observable local field 0, so
 * its changes reach onFieldChange and set their own bits. Three buttons call back by source id
 * into requests on self, and construction ends with invalidateAll so the first pass writes every
 * view and attaches those listeners.
 */
package com.github.evtavio.clash.design.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.UpdateDesign;
import com.github.evtavio.clash.design.generated.callback.OnClickListener;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Implements OnClickListener.Listener so the three OnClickListener instances built in the
 * constructor can route clicks back here as _internalCallbackOnClick with their source id.
 */
public class DesignUpdateBindingImpl extends DesignUpdateBinding implements OnClickListener.Listener {

    /**
     * Both tables stay null: the layout includes no other bindings and no views are looked up by
     * id alone, so mapBindings fills the array only from bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final NestedScrollView mboundView1;
    /**
     * Release notes text, hidden when releaseNotes is null or empty.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Download section container, shown while a download runs, after it completes, or while a
     * status text exists.
     */
    @NonNull
    private final LinearLayout mboundView11;
    /**
     * Progress bar fed by downloadProgress and shown only while downloadInProgress is true.
     */
    @NonNull
    private final LinearProgressIndicator mboundView12;
    @NonNull
    private final TextView mboundView13;
    /**
     * Button that sends CancelDownload on click; it shares the progress bar's visibility.
     */
    @NonNull
    private final MaterialButton mboundView14;
    /**
     * Download button whose text and enabled state depend on downloadCompleted, downloadInProgress
     * and the download URL; it sends Download on click.
     */
    @NonNull
    private final MaterialButton mboundView15;
    /**
     * Card shown only when no update is available, nothing is loading, there is no error and
     * newVersion is non-empty.
     */
    @NonNull
    private final MaterialCardView mboundView16;
    @NonNull
    private final TextView mboundView2;
    /**
     * Check button: it sends CheckUpdate, is disabled while loading, and its label switches
     * between the checking and check-now strings.
     */
    @NonNull
    private final MaterialButton mboundView3;
    /**
     * Shown only while loading.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Error card, visible when errorMessage is non-empty and loading is false.
     */
    @NonNull
    private final MaterialCardView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Update card, visible when updateAvailable is true and loading is false.
     */
    @NonNull
    private final MaterialCardView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Shown only while forceUpdate is true.
     */
    @NonNull
    private final TextView mboundView9;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback55;
    /**
     * Source ids 1, 2 and 3 given at construction select the case in _internalCallbackOnClick.
     * mCallback55 goes on mboundView3, mCallback56 on mboundView14 and mCallback57 on
     * mboundView15.
     */
    private final View.OnClickListener mCallback56;
    private final View.OnClickListener mCallback57;

    public DesignUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 18 bound views at indices 0 to 17. Index 17 is the ActivityBarLayout
        // handed to the superclass; the others are kept as mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DesignUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only id 0, self's Surface, is ever
        // registered.
        super(bindingComponent, root, 1
            , (ActivityBarLayout) bindings[17]
            );
        // Each bound view's tag is cleared once it has been found, and setRootTag below ties the
        // root view to this binding.
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearProgressIndicator) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (MaterialButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (MaterialButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (MaterialCardView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (MaterialCardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (MaterialCardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback55 = new OnClickListener(this, 1);
        this.mCallback56 = new OnClickListener(this, 2);
        this.mCallback57 = new OnClickListener(this, 3);
        // Called last, after the click listeners exist, because the first full pass is what
        // attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8000 alone. That bit is part of every mask that
                // guards a view write, so the next executeBindings recomputes and writes
                // everything.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included child bindings, so pending work depends on this mask alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each branch casts the object to the setter's type. A null passed for a boolean or int
        // variable throws NullPointerException when unboxed, and a wrong type throws
        // ClassCastException. An unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((boolean) variable);
        }
        else if (BR.updateAvailable == variableId) {
            setUpdateAvailable((boolean) variable);
        }
        else if (BR.releaseNotes == variableId) {
            setReleaseNotes((String) variable);
        }
        else if (BR.downloadProgress == variableId) {
            setDownloadProgress((int) variable);
        }
        else if (BR.downloadUrl == variableId) {
            setDownloadUrl((String) variable);
        }
        else if (BR.downloadInProgress == variableId) {
            setDownloadInProgress((boolean) variable);
        }
        else if (BR.self == variableId) {
            setSelf((UpdateDesign) variable);
        }
        else if (BR.forceUpdate == variableId) {
            setForceUpdate((boolean) variable);
        }
        else if (BR.downloadCompleted == variableId) {
            setDownloadCompleted((boolean) variable);
        }
        else if (BR.newVersion == variableId) {
            setNewVersion((String) variable);
        }
        else if (BR.currentVersion == variableId) {
            setCurrentVersion((String) variable);
        }
        else if (BR.errorMessage == variableId) {
            setErrorMessage((String) variable);
        }
        else if (BR.downloadStatus == variableId) {
            setDownloadStatus((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value before marking its bit, so a pass triggered by the bit sees the
     * new value. Bits: loading 0x2, updateAvailable 0x4, releaseNotes 0x8, downloadProgress 0x10,
     * downloadUrl 0x20, downloadInProgress 0x40, self 0x80, forceUpdate 0x100, downloadCompleted
     * 0x200, newVersion 0x400, currentVersion 0x800, errorMessage 0x1000, downloadStatus 0x2000.
     * The Surface sets 0x1 and 0x4000, and invalidateAll sets 0x8000.
     */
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
    public void setUpdateAvailable(boolean UpdateAvailable) {
        this.mUpdateAvailable = UpdateAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.updateAvailable);
        super.requestRebind();
    }
    @Override
    public void setReleaseNotes(@Nullable String ReleaseNotes) {
        this.mReleaseNotes = ReleaseNotes;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.releaseNotes);
        super.requestRebind();
    }
    @Override
    public void setDownloadProgress(int DownloadProgress) {
        this.mDownloadProgress = DownloadProgress;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.downloadProgress);
        super.requestRebind();
    }
    @Override
    public void setDownloadUrl(@Nullable String DownloadUrl) {
        this.mDownloadUrl = DownloadUrl;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.downloadUrl);
        super.requestRebind();
    }
    @Override
    public void setDownloadInProgress(boolean DownloadInProgress) {
        this.mDownloadInProgress = DownloadInProgress;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.downloadInProgress);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in mask 0xc081, so a new self makes the next pass read its Surface again and
     * move the observer registration to it.
     */
    @Override
    public void setSelf(@Nullable UpdateDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }
    @Override
    public void setForceUpdate(boolean ForceUpdate) {
        this.mForceUpdate = ForceUpdate;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.forceUpdate);
        super.requestRebind();
    }
    @Override
    public void setDownloadCompleted(boolean DownloadCompleted) {
        this.mDownloadCompleted = DownloadCompleted;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.downloadCompleted);
        super.requestRebind();
    }
    @Override
    public void setNewVersion(@Nullable String NewVersion) {
        this.mNewVersion = NewVersion;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.newVersion);
        super.requestRebind();
    }
    @Override
    public void setCurrentVersion(@Nullable String CurrentVersion) {
        this.mCurrentVersion = CurrentVersion;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.currentVersion);
        super.requestRebind();
    }
    @Override
    public void setErrorMessage(@Nullable String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.errorMessage);
        super.requestRebind();
    }
    @Override
    public void setDownloadStatus(@Nullable String DownloadStatus) {
        this.mDownloadStatus = DownloadStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.downloadStatus);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(Surface SelfSurface, int fieldId) {
        // A whole-object change (BR._all) and an insets change set different bits. Both fall
        // inside mask 0xc081, so either one reapplies all padding; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is taken and cleared under the same lock the setters use. A setter that runs
        // during this pass marks a bit that waits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once so every derived value in this pass comes from the same inputs.
        boolean loading = mLoading;
        boolean updateAvailable = mUpdateAvailable;
        String releaseNotes = mReleaseNotes;
        int downloadProgress = mDownloadProgress;
        boolean downloadInProgress = mDownloadInProgress;
        UpdateDesign self = mSelf;
        boolean forceUpdate = mForceUpdate;
        boolean downloadCompleted = mDownloadCompleted;
        String newVersion = mNewVersion;
        String currentVersion = mCurrentVersion;
        String errorMessage = mErrorMessage;
        String downloadStatus = mDownloadStatus;

        boolean notLoading = false;
        int loadingVisibility = 0;
        String checkButtonText = null;
        // Bits above 0x8000 are set only in the local copy. They record which branch a condition
        // took so later steps can test the outcome; they never reach mDirtyFlags.
        if ((dirtyFlags & 0x8002L) != 0) {
                if ((dirtyFlags & 0x8002L) != 0) {
                        if(loading) {
                                dirtyFlags |= 0x880000000000L;
                        } else {
                                dirtyFlags |= 0x440000000000L;
                        }
                }
            // read !loading
            notLoading = !loading;
            // Example: loading true gives VISIBLE for mboundView4 and the checking label; false
            // gives GONE and the check-now label.
            loadingVisibility = loading ? View.VISIBLE : View.GONE;
            if (loading) {
                checkButtonText = mboundView3.getResources().getString(R.string.update_checking);
            } else {
                checkButtonText = mboundView3.getResources().getString(R.string.update_check_now);
            }
        }
        // batch finished
        boolean notUpdateAvailable = false;
        // Mask 0x9406 covers loading, updateAvailable, newVersion, errorMessage and full
        // invalidation, which are the inputs of the up-to-date card.
        if ((dirtyFlags & 0x9406L) != 0) {

                if ((dirtyFlags & 0x8006L) != 0) {
                        if(updateAvailable) {
                                dirtyFlags |= 0x8000000000000L;
                        } else {
                                dirtyFlags |= 0x4000000000000L;
                        }
                }
            // read !updateAvailable
            notUpdateAvailable = !updateAvailable;

                if ((dirtyFlags & 0x9406L) != 0) {
                        if(notUpdateAvailable) {
                                dirtyFlags |= 0x800000L;
                        } else {
                                dirtyFlags |= 0x400000L;
                        }
                }
        }
        // batch finished
        int releaseNotesVisibility = 0;
        // TextUtils.isEmpty treats null and "" alike, so either one hides the release notes.
        if ((dirtyFlags & 0x8008L) != 0) {
            boolean releaseNotesEmpty = TextUtils.isEmpty(releaseNotes);

                if ((dirtyFlags & 0x8008L) != 0) {
                        if(!releaseNotesEmpty) {
                                dirtyFlags |= 0x20000000L;
                        } else {
                                dirtyFlags |= 0x10000000L;
                        }
                }
            releaseNotesVisibility = !releaseNotesEmpty ? View.VISIBLE : View.GONE;
        }
        // batch finished
        int downloadInProgressVisibility = 0;
        // Mask 0xa240 covers downloadInProgress, downloadCompleted, downloadStatus and full
        // invalidation. Only visibility is derived here; the other steps just record branch bits.
        if ((dirtyFlags & 0xa240L) != 0) {

                if ((dirtyFlags & 0x100000L) != 0) {
                        if(downloadInProgress) {
                                dirtyFlags |= 0x800000000L;
                        } else {
                                dirtyFlags |= 0x400000000L;
                        }
                }

                if ((dirtyFlags & 0x8040L) != 0) {
                        if(downloadInProgress) {
                                dirtyFlags |= 0x2000000000L;
                        } else {
                                dirtyFlags |= 0x1000000000L;
                        }
                }

                if ((dirtyFlags & 0xa240L) != 0) {
                        if(downloadInProgress) {
                                dirtyFlags |= 0x20000000000L;
                        } else {
                                dirtyFlags |= 0x10000000000L;
                        }
                }

                if ((dirtyFlags & 0x8040L) != 0) {
                    downloadInProgressVisibility = downloadInProgress ? View.VISIBLE : View.GONE;
                }
        }
        // batch finished
        int insetsTop = 0;
        int insetsBottom = 0;
        int insetsStart = 0;
        int insetsEnd = 0;
        float scrollPaddingTop = 0.0F;
        // Runs when the Surface changed as a whole, its insets changed, self was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0xc081L) != 0) {
            Surface selfSurface = null;
            if (self != null) {
                // read self.surface
                selfSurface = self.getSurface();
            }
            // Registering on every pass, even with null, moves the observer to the current Surface
            // when self changes.
            updateRegistration(0, selfSurface);

            Insets selfSurfaceInsets = null;
            if (selfSurface != null) {
                // read self.surface.insets
                selfSurfaceInsets = selfSurface.getInsets();
            }
            // With no self, no Surface or no insets, all four values stay 0, so the scroll padding
            // falls back to the toolbar height alone.
            if (selfSurfaceInsets != null) {
                insetsEnd = selfSurfaceInsets.getEnd();
                insetsStart = selfSurfaceInsets.getStart();
                insetsTop = selfSurfaceInsets.getTop();
                insetsBottom = selfSurfaceInsets.getBottom();
            }
            // read @dimen/toolbar_height + self.surface.insets.top
            scrollPaddingTop = mboundView1.getResources().getDimension(R.dimen.toolbar_height) + insetsTop;
        }
        // batch finished
        int forceUpdateVisibility = 0;
        if ((dirtyFlags & 0x8100L) != 0) {

                if ((dirtyFlags & 0x8100L) != 0) {
                        if(forceUpdate) {
                                dirtyFlags |= 0x200000000L;
                        } else {
                                dirtyFlags |= 0x100000000L;
                        }
                }
            // forceUpdate true shows mboundView9 and false hides it.
            forceUpdateVisibility = forceUpdate ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x8260L) != 0) {

                // Only branch bits are recorded here; downloadCompleted itself is read directly
                // where the download button and container are written.
                if ((dirtyFlags & 0x8240L) != 0) {
                        if(downloadCompleted) {
                                dirtyFlags |= 0x200000L;
                        } else {
                                dirtyFlags |= 0x100000L;
                        }
                }

                if ((dirtyFlags & 0x8260L) != 0) {
                        if(downloadCompleted) {
                                dirtyFlags |= 0x8000000000L;
                        } else {
                                dirtyFlags |= 0x4000000000L;
                        }
                }
        }
        // batch finished
        String newVersionText = null;
        if ((dirtyFlags & 0x8400L) != 0) {
                // read @string/update_new_version
                newVersionText = mboundView8.getResources().getString(R.string.update_new_version, newVersion);
        }
        // batch finished
        String currentVersionText = null;
        if ((dirtyFlags & 0x8800L) != 0) {
                // read @string/update_current_version
                currentVersionText = mboundView2.getResources().getString(R.string.update_current_version, currentVersion);
        }
        // batch finished
        boolean errorMessageEmpty = false;
        boolean hasErrorMessage = false;
        if ((dirtyFlags & 0x9002L) != 0) {
            // hasErrorMessage is true only for a non-null, non-empty message.
            errorMessageEmpty = TextUtils.isEmpty(errorMessage);
            // read !TextUtils.isEmpty(errorMessage)
            hasErrorMessage = !errorMessageEmpty;

                if ((dirtyFlags & 0x9002L) != 0) {
                        if(hasErrorMessage) {
                                dirtyFlags |= 0x200000000000L;
                        } else {
                                dirtyFlags |= 0x100000000000L;
                        }
                }
        }
        // batch finished
        int downloadStatusVisibility = 0;
        if ((dirtyFlags & 0xa000L) != 0) {
            boolean downloadStatusEmpty = TextUtils.isEmpty(downloadStatus);

                if ((dirtyFlags & 0xa000L) != 0) {
                        if(!downloadStatusEmpty) {
                                dirtyFlags |= 0x20000L;
                        } else {
                                dirtyFlags |= 0x10000L;
                        }
                }
            // A null or empty status hides the status text.
            downloadStatusVisibility = downloadStatusEmpty ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x8200000800000L) != 0) {

                // Reached when the updateAvailable step marked either outcome; notLoading is set
                // to !loading again, the same value as before.
                if ((dirtyFlags & 0x8002L) != 0) {
                        if(loading) {
                                dirtyFlags |= 0x880000000000L;
                        } else {
                                dirtyFlags |= 0x440000000000L;
                        }
                }
            // read !loading
            notLoading = !loading;
        }
        // batch finished
        // !updateAvailable && !loading
        boolean idleWithoutUpdate = false;
        if ((dirtyFlags & 0x9406L) != 0) {
            // Example: updateAvailable false and loading false make idleWithoutUpdate true; if
            // either is true, it is false.
            idleWithoutUpdate = notUpdateAvailable ? notLoading : false;

                if ((dirtyFlags & 0x9406L) != 0) {
                        if(idleWithoutUpdate) {
                                dirtyFlags |= 0x200000000000000L;
                        } else {
                                dirtyFlags |= 0x100000000000000L;
                        }
                }
        }
        // batch finished
        int errorVisibility = 0;
        if ((dirtyFlags & 0x9002L) != 0) {
            // Example: errorMessage non-empty with loading false shows the error card; while
            // loading it stays hidden even when a message exists.
            boolean showError = hasErrorMessage ? notLoading : false;

                if ((dirtyFlags & 0x9002L) != 0) {
                        if(showError) {
                                dirtyFlags |= 0x80000000L;
                        } else {
                                dirtyFlags |= 0x40000000L;
                        }
                }
            errorVisibility = showError ? View.VISIBLE : View.GONE;
        }
        // batch finished
        int updateVisibility = 0;
        if ((dirtyFlags & 0x8006L) != 0) {
            // Example: updateAvailable true and loading false show the update card;
            // updateAvailable true while loading hides it.
            boolean showUpdate = updateAvailable ? notLoading : false;

                if ((dirtyFlags & 0x8006L) != 0) {
                        if(showUpdate) {
                                dirtyFlags |= 0x8000000L;
                        } else {
                                dirtyFlags |= 0x4000000L;
                        }
                }
            updateVisibility = showUpdate ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            // Runs only after idleWithoutUpdate took its true branch, so the emptiness test
            // reflects the current errorMessage in that case.
            errorMessageEmpty = TextUtils.isEmpty(errorMessage);
        }
        // from here on: !updateAvailable && !loading && TextUtils.isEmpty(errorMessage)
        if ((dirtyFlags & 0x9406L) != 0) {
            // From here on, errorMessageEmpty means idle with no update and no error, not just an
            // empty message.
            if (!idleWithoutUpdate) {
                errorMessageEmpty = false;
            }

                if ((dirtyFlags & 0x9406L) != 0) {
                        if(errorMessageEmpty) {
                                dirtyFlags |= 0x2000000L;
                        } else {
                                dirtyFlags |= 0x1000000L;
                        }
                }
        } else {
            errorMessageEmpty = false;
        }
        // batch finished
        boolean showUpToDate = false;
        if ((dirtyFlags & 0x2000000L) != 0) {
            // Bit 0x2000000 was set only when the idle, no-error condition held, so newVersion is
            // tested only in that case.
            showUpToDate = !TextUtils.isEmpty(newVersion);
        }
        int upToDateVisibility = 0;
        if ((dirtyFlags & 0x9406L) != 0) {
            // Example: updateAvailable false, loading false, errorMessage null and newVersion
            // non-empty give VISIBLE. A non-empty error or an empty newVersion gives GONE.
            if (!errorMessageEmpty) {
                showUpToDate = false;
            }

                if ((dirtyFlags & 0x9406L) != 0) {
                        if(showUpToDate) {
                                dirtyFlags |= 0x80000000000000L;
                        } else {
                                dirtyFlags |= 0x40000000000000L;
                        }
                }
            upToDateVisibility = showUpToDate ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0xc081L) != 0) {
                // The top inset goes to the activity bar, the start and end insets to the root
                // layout, and toolbar height plus top inset together with the bottom inset to the
                // scroll view.
                BindingKt.bindPaddingTopInt(this.activityBarLayout, insetsTop);
                BindingKt.bindPaddingStartInt(this.mboundView0, insetsStart);
                BindingKt.bindPaddingEndInt(this.mboundView0, insetsEnd);
                BindingKt.bindPaddingTop(this.mboundView1, scrollPaddingTop);
                BindingKt.bindPaddingBottomInt(this.mboundView1, insetsBottom);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
                // Visibility and text are written together, so empty notes are both hidden and
                // cleared.
                this.mboundView10.setVisibility(releaseNotesVisibility);
                TextViewBindingAdapter.setText(this.mboundView10, releaseNotes);
        }
        if ((dirtyFlags & 0xa240L) != 0) {
                // Computed inline from the snapshot, so mask 0xa240 must keep all three inputs.
                // Example: inProgress false, completed false and status "" give GONE.
                this.mboundView11.setVisibility(downloadInProgress || downloadCompleted || !TextUtils.isEmpty(downloadStatus) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
                // The raw int is passed on unchanged; no clamping is done here.
                this.mboundView12.setProgress(downloadProgress);
        }
        if ((dirtyFlags & 0x8040L) != 0) {
                // The progress bar and mboundView14 share one visibility, so that button appears
                // only during a download.
                this.mboundView12.setVisibility(downloadInProgressVisibility);
                this.mboundView14.setVisibility(downloadInProgressVisibility);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView13, downloadStatus);
                // The status text is set even when hidden, so it is already current when it
                // becomes visible.
                this.mboundView13.setVisibility(downloadStatusVisibility);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
                // Listeners are attached only on full invalidation; the callbacks read mSelf at
                // click time, so they never need re-binding when self changes.
                this.mboundView14.setOnClickListener(mCallback56);
                this.mboundView15.setOnClickListener(mCallback57);
                this.mboundView3.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x8260L) != 0) {
                // Reads the mDownloadUrl field rather than a snapshot. Example: completed false,
                // inProgress false and a non-empty URL enable the button; inProgress true disables
                // it unless completed is true.
                this.mboundView15.setEnabled(downloadCompleted || (!downloadInProgress && !TextUtils.isEmpty(mDownloadUrl)));
        }
        if ((dirtyFlags & 0x8240L) != 0) {
                // Text priority is completed, then in progress, then the plain download label,
                // matching the order of the nested conditional.
                TextViewBindingAdapter.setText(this.mboundView15, mboundView15.getResources().getString(downloadCompleted
                        ? R.string.update_install_downloaded : downloadInProgress ? R.string.update_downloading : R.string.update_download));
        }
        if ((dirtyFlags & 0x9406L) != 0) {
                // Uses mask 0x9406, the same inputs that produced upToDateVisibility.
                this.mboundView16.setVisibility(upToDateVisibility);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView2, currentVersionText);
        }
        if ((dirtyFlags & 0x8002L) != 0) {
                // The check button is disabled while loading, which blocks a second CheckUpdate
                // request from this view.
                this.mboundView3.setEnabled(notLoading);
                TextViewBindingAdapter.setText(this.mboundView3, checkButtonText);
                this.mboundView4.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x9002L) != 0) {
                // Uses mask 0x9002 because showError depends on both errorMessage and loading.
                this.mboundView5.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
                // The message text depends only on errorMessage, so it updates even while the card
                // is hidden by loading.
                TextViewBindingAdapter.setText(this.mboundView6, errorMessage);
        }
        if ((dirtyFlags & 0x8006L) != 0) {
                // Mask 0x8006 covers updateAvailable and loading, the inputs of showUpdate.
                this.mboundView7.setVisibility(updateVisibility);
        }
        if ((dirtyFlags & 0x8400L) != 0) {
                // Written only when newVersion or full invalidation is dirty, alongside its
                // formatting above.
                TextViewBindingAdapter.setText(this.mboundView8, newVersionText);
        }
        if ((dirtyFlags & 0x8100L) != 0) {
                // No other input affects this view, so the mask covers only forceUpdate and full
                // invalidation.
                this.mboundView9.setVisibility(forceUpdateVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1, 2 and 3 come from the constructor: 1 is the check button, 2 is mboundView14 and 3
        // is the download button. A click while self is null does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                UpdateDesign self = mSelf;
                if (self != null) {
                    // CheckUpdate is a singleton request object, so every click passes the same
                    // instance.
                    self.request(UpdateDesign.Request.CheckUpdate.INSTANCE);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                UpdateDesign self = mSelf;
                if (self != null) {
                    // Sent from the button that is visible only while downloadInProgress is true.
                    self.request(UpdateDesign.Request.CancelDownload.INSTANCE);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                UpdateDesign self = mSelf;
                if (self != null) {
                    // Sent from the download button, whose enabled state decides when this click
                    // can happen.
                    self.request(UpdateDesign.Request.Download.INSTANCE);
                }
                break;
            }
        }
    }
}
