/*
 * Applies the insets of an observed Surface as padding on the root CoordinatorLayout of a dialog
 * that holds a title, a list and several buttons. setSurface registers the Surface in observed
 * slot 0. Replacing the Surface, or changing its insets, sets a dirty bit and requests a rebind.
 * executeBindings then reads the four inset values and writes them as start, top, end and bottom
 * padding.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;

public class DialogPreferenceListBindingImpl extends DialogPreferenceListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to its slot in the bindings array. Slot 0 is the root, which
        // mapBindings fills from its tag, so seven slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.new_view, 2);
        sViewsWithIds.put(R.id.main_list, 3);
        sViewsWithIds.put(R.id.reset_view, 4);
        sViewsWithIds.put(R.id.cancel_view, 5);
        sViewsWithIds.put(R.id.ok_view, 6);
    }
    // views
    private final CoordinatorLayout mboundView0;

    public DialogPreferenceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPreferenceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observable field is slot 0, the Surface. The views are passed in the order of
        // the superclass constructor's parameters, not in slot order.
        super(bindingComponent, root, 1
            , (Button) bindings[5]
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[2]
            , (Button) bindings[6]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit and lies within the 0x7 mask. The first pass therefore
                // applies padding even before a Surface is set, leaving all four values at 0.
                mDirtyFlags = 0x4L;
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
        if (BR.surface == variableId) {
            setSurface((Surface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSurface(Surface Surface) {
        // Registering slot 0 replaces whatever was observed there before, so changes on an earlier
        // Surface stop reaching onFieldChange.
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
        // Slot 0 is the only registered field, so any other local field id is not handled and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSurface((Surface) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for changes that affect padding: a whole-object change sets 0x1 and an
     * insets change sets 0x2. Any other Surface property is ignored and causes no rebind.
     */
    private boolean onChangeSurface(Surface Surface, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.insets) {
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
        int insetsTop = 0;
        int insetsEnd = 0;
        int insetsBottom = 0;
        int insetsStart = 0;
        Surface surface = mSurface;
        Insets surfaceInsets = null;

        // Any of the three bits rereads every value. A null Surface or null insets leaves all
        // padding at 0. Example: insets of start 16, top 48, end 16 and bottom 0 give those same
        // four padding values on the root.
        if ((dirtyFlags & 0x7L) != 0) {

                if (surface != null) {
                    // read surface.insets
                    surfaceInsets = surface.getInsets();
                }


                if (surfaceInsets != null) {
                    // read surface.insets.start
                    insetsStart = surfaceInsets.getStart();
                    // read surface.insets.top
                    insetsTop = surfaceInsets.getTop();
                    // read surface.insets.bottom
                    insetsBottom = surfaceInsets.getBottom();
                    // read surface.insets.end
                    insetsEnd = surfaceInsets.getEnd();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingKt.bindPaddingStartInt(this.mboundView0, insetsStart);
            BindingKt.bindPaddingTopInt(this.mboundView0, insetsTop);
            BindingKt.bindPaddingEndInt(this.mboundView0, insetsEnd);
            BindingKt.bindPaddingBottomInt(this.mboundView0, insetsBottom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): surface
        flag 1 (0x2L): surface.insets
        flag 2 (0x4L): null
    flag mapping end*/
}
