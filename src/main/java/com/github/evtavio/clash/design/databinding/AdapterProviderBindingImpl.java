/*
 * Binds one provider row. It shows the provider's name and localized type and the time elapsed
 * since the state's last update, and it swaps a progress bar in for the update icon while an
 * update runs. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * currentTime and state are also registered as observables, so their property changes reach
 * onFieldChange and set finer bits. executeBindings takes and clears the bits under the lock and
 * recomputes only the views whose bit masks they touch, with bit 0x80 forcing every view.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.evtavio.clash.core.model.Provider;
import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.model.ProviderState;
import com.github.evtavio.clash.design.ui.ObservableCurrentTime;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.util.I18nKt;
import com.github.evtavio.clash.design.util.IntervalKt;

public class AdapterProviderBindingImpl extends AdapterProviderBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final ProgressBar mboundView7;

    // bits 0-3: currentTime, state, update, provider; bits 4-6: currentTime.value,
    // state.updatedAt, state.updating; bit 7: full rebind
    private long mDirtyFlags = -1L;

    public AdapterProviderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout holds eight tagged views, mapped into an array whose slots the private
        // constructor assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterProviderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves the two observable registration slots used by setCurrentTime (slot
        // 0) and setState (slot 1).
        super(bindingComponent, root, 2
            , (View) bindings[4], (TextView) bindings[3], (FrameLayout) bindings[5]
            , (ImageView) bindings[6]
        );
        this.divider.setTag(null);
        this.elapsedView.setTag(null);
        this.endView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.updateView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-rebind bit, so the first pass sets
        // every view, including the divider height that only that bit touches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any finer bits, which loses nothing because
                // 0x80 lies in every mask executeBindings checks.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false so the caller can tell the variable is not part of
        // this layout; a value of the wrong type fails the cast with ClassCastException.
        if (BR.currentTime == variableId) {
            setCurrentTime((com.github.evtavio.clash.design.ui.ObservableCurrentTime) variable);
        }
        else if (BR.update == variableId) {
            setUpdate((android.view.View.OnClickListener) variable);
        }
        else if (BR.provider == variableId) {
            setProvider((com.github.evtavio.clash.core.model.Provider) variable);
        }
        else if (BR.state == variableId) {
            setState((com.github.evtavio.clash.design.model.ProviderState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentTime(com.github.evtavio.clash.design.ui.ObservableCurrentTime CurrentTime) {
        // Registration in slot 0 moves the listener to the new object, so only the current time
        // object's changes reach onChangeCurrentTime.
        updateRegistration(0, CurrentTime);
        this.mCurrentTime = CurrentTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentTime);
        super.requestRebind();
    }
    @Override
    public void setUpdate(android.view.View.OnClickListener Update) {
        // The listener is a plain value and is not observed; it is attached to endView on the next
        // pass because 0x4 falls in mask 0xc6.
        this.mUpdate = Update;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.update);
        super.requestRebind();
    }
    @Override
    public void setProvider(com.github.evtavio.clash.core.model.Provider Provider) {
        // Not registered as an observable, so edits to the same Provider object's fields show only
        // after setProvider is called again or after a full rebind.
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.provider);
        super.requestRebind();
    }
    @Override
    public void setState(com.github.evtavio.clash.design.model.ProviderState State) {
        updateRegistration(1, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the one passed to updateRegistration; any other slot is reported
        // as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentTime((com.github.evtavio.clash.design.ui.ObservableCurrentTime) object, fieldId);
            case 1 :
                return onChangeState((com.github.evtavio.clash.design.model.ProviderState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentTime(com.github.evtavio.clash.design.ui.ObservableCurrentTime CurrentTime, int fieldId) {
        // BR._all means the whole object changed, so the variable-level bit is set; a change to
        // value sets only 0x10, which still falls in the elapsed-text mask 0xb3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other properties return false, so they do not trigger a rebind.
        return false;
    }
    private boolean onChangeState(com.github.evtavio.clash.design.model.ProviderState State, int fieldId) {
        // updatedAt (0x20) affects only the elapsed text, while updating (0x40) drives the
        // progress bar, the icon and the focus and click state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.updatedAt) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.updating) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableCurrentTime currentTime = mCurrentTime;
        View.OnClickListener updateValue = mUpdate;
        Provider providerValue = mProvider;
        ProviderState stateValue = mState;
        String elapsedText = null;
        String providerName = null;
        String providerType = null;
        boolean stateUpdatingValue = false;
        boolean notUpdating = false;
        int progressVisibility = 0;
        int updateVisibility = 0;
        long currentTimeLong = 0;

        // Mask 0xb3 covers currentTime, state, currentTime.value, state.updatedAt and the
        // full-rebind bit; a null currentTime counts as 0.
        if ((dirtyFlags & 0xb3L) != 0) {
            // read currentTime.value
            currentTimeLong = (currentTime != null) ? currentTime.getValue() : 0L;
        }
        // Mask 0x88 is provider plus full rebind, so name and type always refresh together.
        if ((dirtyFlags & 0x88L) != 0) {
            // read type(provider, root.context)
            providerType = I18nKt.type(providerValue, getRoot().getContext());
            // read provider.name
            providerName = (providerValue != null) ? providerValue.getName() : null;
        }
        // 0xf7 is every bit except provider, so a provider-only change skips the state work.
        if ((dirtyFlags & 0xf7L) != 0) {
            if ((dirtyFlags & 0xb3L) != 0) {
                // read elapsedIntervalString(currentTime.value - state.updatedAt, root.context)
                elapsedText = IntervalKt.elapsedIntervalString(currentTimeLong - ((stateValue != null) ? stateValue.getUpdatedAt() : 0L), getRoot().getContext());
            }
            // Mask 0xc6 adds the update bit 0x4 to the state bits because the click-listener block
            // below needs notUpdating recomputed too.
            if ((dirtyFlags & 0xc6L) != 0) {
                // With a null state, updating stays false, so the row shows the update icon and
                // stays clickable.
                if (stateValue != null) {
                    // read state.updating
                    stateUpdatingValue = stateValue.getUpdating();
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(stateUpdatingValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    // read state.updating ? View.VISIBLE : View.GONE
                    progressVisibility = stateUpdatingValue ? View.VISIBLE : View.GONE;
                    // read state.updating ? View.GONE : View.VISIBLE
                    updateVisibility = stateUpdatingValue ? View.GONE : View.VISIBLE;
                }
                // read !state.updating
                notUpdating = !stateUpdatingValue;
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only on a full rebind and sets the item_tailing_component_size dimension times
            // 1.5, so 40 px gives a 60 px minimum height.
            BindingKt.bindMinHeight(this.divider, this.divider.getResources().getDimension(R.dimen.item_tailing_component_size) * 1.5F);
        }
        if ((dirtyFlags & 0xb3L) != 0) {
            TextViewBindingAdapter.setText(this.elapsedView, elapsedText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Focus follows notUpdating, so the end view cannot take focus while an update is
            // running.
            this.endView.setFocusable(notUpdating);
            this.mboundView7.setVisibility(progressVisibility);
            this.updateView.setVisibility(updateVisibility);
        }
        if ((dirtyFlags & 0xc6L) != 0) {
            // Listener and clickable state are written in the same block, so a new listener is
            // applied together with the current clickable state.
            this.endView.setOnClickListener(updateValue);
            this.endView.setClickable(notUpdating);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // mboundView1 gets the name and mboundView2 the localized type; a null provider shows
            // a null name.
            TextViewBindingAdapter.setText(this.mboundView1, providerName);
            TextViewBindingAdapter.setText(this.mboundView2, providerType);
        }
    }
}
