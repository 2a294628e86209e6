/*
 * Binds the design_settings_common layout to one Surface: its insets become padding on the root,
 * the activity bar and the content frame, with the toolbar height added to the content's top
 * padding. setSurface registers the surface as observable slot 0, sets bit 0 and requests a
 * rebind. Insets changes reported by the surface set bit 1 through onFieldChange, and
 * invalidateAll sets bit 2. executeBindings takes and clears these bits under the lock and, when
 * any of them is set, recomputes and applies all five paddings together.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;

public class DesignSettingsCommonBindingImpl extends DesignSettingsCommonBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll root is found by id into slot 3 of the four slots; mapBindings fills slots 0
        // to 2 from the layout itself.
        sViewsWithIds.put(R.id.scroll_root, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DesignSettingsCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DesignSettingsCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, for the surface, which setSurface registers as slot 0.
        super(bindingComponent, root, 1
            , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.github.evtavio.clash.design.view.ObservableScrollView) bindings[3]
            );
        this.activityBarLayout.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the whole-layout bit. The 0x7 mask in executeBindings includes it, so
                // the first pass applies padding even before any surface is set, using zero
                // insets.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.surface is accepted; any other id returns false and the value is ignored.
        if (BR.surface == variableId) {
            setSurface((com.github.evtavio.clash.design.ui.Surface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSurface(@Nullable com.github.evtavio.clash.design.ui.Surface Surface) {
        // Observation moves to the new surface as local field 0, so its later insets changes reach
        // onChangeSurface through onFieldChange.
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
        // BR._all sets bit 0 and an insets change sets bit 1, each inside the 0x7 mask; other
        // property changes return false and cause no rebind.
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
        // The bits are copied and cleared under the lock, so a setSurface that runs during this
        // pass schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.github.evtavio.clash.design.ui.Surface surface = mSurface;
        com.github.evtavio.clash.design.ui.Insets surfaceInsets = null;
        int surfaceInsetsBottom = 0;
        int surfaceInsetsTop = 0;
        int surfaceInsetsStart = 0;
        int surfaceInsetsEnd = 0;
        float contentResourcesDimensionToolbarHeightSurfaceInsetsTopToolbarHeight = 0f;
        android.content.res.Resources content_resources = null;

        // Every bit this binding uses is in 0x7, so any pass recomputes everything. A null surface
        // or null insets leaves all four insets at 0. Example: a toolbar_height of 150.0 px and a
        // top inset of 40 give the content 190.0 px of top padding, while the activity bar gets
        // 40.
        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x7L) != 0) {

                        if (surface != null) {
                            // read surface.insets
                            surfaceInsets = surface.getInsets();
                        }


                        if (surfaceInsets != null) {
                            // read surface.insets.bottom
                            surfaceInsetsBottom = surfaceInsets.getBottom();
                            // read surface.insets.top
                            surfaceInsetsTop = surfaceInsets.getTop();
                            // read surface.insets.start
                            surfaceInsetsStart = surfaceInsets.getStart();
                            // read surface.insets.end
                            surfaceInsetsEnd = surfaceInsets.getEnd();
                        }
                        // read content.getResources()
                        content_resources = content.getResources();

                    // read content.getResources().getDimension(R.dimen.toolbar_height)
                    contentResourcesDimensionToolbarHeightSurfaceInsetsTopToolbarHeight = content_resources.getDimension(R.dimen.toolbar_height) + surfaceInsetsTop;
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The activity bar takes the top inset, the content frame the toolbar-height sum as
            // top padding plus the bottom inset, and the root coordinator the start and end
            // insets.
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, surfaceInsetsTop);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingTop(this.content, contentResourcesDimensionToolbarHeightSurfaceInsetsTopToolbarHeight);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.content, surfaceInsetsBottom);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, surfaceInsetsStart);
            com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, surfaceInsetsEnd);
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
