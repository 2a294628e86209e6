/*
 * Binds the search dialog's Surface to the padding of its root LinearLayout. setSurface registers
 * the surface in observable slot 0 and marks it dirty. Later changes on that surface come back
 * through onFieldChange, which marks either the whole surface or only its insets. executeBindings
 * then reads surface.insets and applies their start, top, end and bottom values as the root's
 * padding. The close view, keyword field and list are only looked up and carry no bound values.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.AppRecyclerView;

public class DialogSearchBindingImpl extends DialogSearchBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The id table puts these three views at fixed indexes of the bindings array, which the
        // constructor casts into the base-class fields; index 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_view, 1);
        sViewsWithIds.put(R.id.keyword_view, 2);
        sViewsWithIds.put(R.id.main_list, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: slot 0, which holds the surface.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (AppCompatEditText) bindings[2]
            , (AppRecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x4 alone is enough to force the padding pass, because executeBindings tests
                // mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.surface == variableId) {
            setSurface((com.github.evtavio.clash.design.ui.Surface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSurface(@Nullable com.github.evtavio.clash.design.ui.Surface Surface) {
        // updateRegistration replaces whatever is observed in slot 0. Changes on a surface set
        // earlier stop reaching this binding, changes on the new one start to, and null just
        // removes the registration.
        updateRegistration(0, Surface);
        this.mSurface = Surface;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.surface);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSurface(com.github.evtavio.clash.design.ui.Surface Surface, int fieldId) {
        // BR._all means the whole surface changed and sets the same bit as setSurface, while
        // BR.insets sets bit 0x2. Any other property returns false and marks nothing, since no
        // view depends on it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.github.evtavio.clash.design.ui.Surface surface = mSurface;
        com.github.evtavio.clash.design.ui.Insets surfaceInsets = null;
        int surfaceInsetsStart = 0;
        int surfaceInsetsBottom = 0;
        int surfaceInsetsTop = 0;
        int surfaceInsetsEnd = 0;

        // Any of the three bits recomputes all four paddings at once. A null surface or null
        // insets leaves every value at 0, so the padding is reset to 0 rather than kept. For
        // example, insets of start 8, top 24, end 8 and bottom 0 become exactly those four
        // paddings on the root.
        if ((dirtyFlags & 0x7L) != 0) {


            if (surface != null) {
                // read surface.insets
                surfaceInsets = surface.getInsets();
            }


            if (surfaceInsets != null) {
                // read surface.insets.start
                surfaceInsetsStart = surfaceInsets.getStart();
                // read surface.insets.bottom
                surfaceInsetsBottom = surfaceInsets.getBottom();
                // read surface.insets.top
                surfaceInsetsTop = surfaceInsets.getTop();
                // read surface.insets.end
                surfaceInsetsEnd = surfaceInsets.getEnd();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, surfaceInsetsStart);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.mboundView0, surfaceInsetsTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, surfaceInsetsEnd);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.mboundView0, surfaceInsetsBottom);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): surface
        flag 1 (0x2L): surface.insets
        flag 2 (0x4L): null
    flag mapping end*/
}
