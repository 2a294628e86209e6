/*
 * Binds one log row: it copies a LogMessage's level name, formatted time and message text into
 * three TextViews. setMessage stores the message, ORs bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under the lock, and when the message or full-rebind
 * bit is set, it recomputes and writes all three texts together. No observable object is
 * registered, so only setMessage or invalidateAll cause an update.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import com.github.evtavio.clash.core.model.LogMessage;
import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.util.I18nKt;

import java.util.Date;

public class AdapterLogMessageBindingImpl extends AdapterLogMessageBinding  {

    /**
     * Both are null, so mapBindings fills all four slots from the layout's binding tags alone.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AdapterLogMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterLogMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone covers everything, because the only checks test 0x3.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false; a value that is not a LogMessage fails at the cast.
        if (BR.message == variableId) {
            setMessage((com.github.evtavio.clash.core.model.LogMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(LogMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setMessage that runs during this
            // pass is picked up by the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.github.evtavio.clash.core.model.LogMessage message = mMessage;
        java.lang.String messageLevelName = null;
        Date messageTime = null;
        com.github.evtavio.clash.core.model.LogMessage.Level messageLevel = null;
        java.lang.String messageTimeFormatted = null;
        java.lang.String messageMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves the level, time and text null, so format receives a null
                // time.
                if (message != null) {
                    // read message.level
                    messageLevel = message.getLevel();
                    // read message.time
                    messageTime = message.getTime();
                    // read message.message
                    messageMessage = message.getMessage();
                }


                // The level's enum constant name is shown as is.
                if (messageLevel != null) {
                    // read message.level.name
                    messageLevelName = messageLevel.name();
                }


                // read com.github.evtavio.clash.design.util.format(message.time, context, false, true)
                messageTimeFormatted = I18nKt.format(messageTime, getRoot().getContext(), false, true);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                // All three views are written together whenever either bit is set, even if only
                // one value changed.
                TextViewBindingAdapter.setText(this.mboundView1, messageLevelName);
                TextViewBindingAdapter.setText(this.mboundView2, messageTimeFormatted);
                TextViewBindingAdapter.setText(this.mboundView3, messageMessage);
        }
    }
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): all
      flag mapping end*/
}
