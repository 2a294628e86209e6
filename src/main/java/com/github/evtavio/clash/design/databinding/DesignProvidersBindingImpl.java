/*
 * Binds the providers screen: the surface insets set padding on the activity bar, the root and the
 * nested list, and the update image calls requestUpdateAll on self. The nested list binding is
 * tied into every lifecycle step: full invalidation, pending-binding checks, lifecycle owner and
 * execution all reach it. Dirty bits set by setSelf and by surface or list changes decide in
 * executeBindings which values are recomputed.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.util.BindingKt;

public class DesignProvidersBindingImpl extends DesignProvidersBinding implements com.github.evtavio.clash.design.generated.callback.OnClickListener.Listener {

  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five binding slots; slot 0, the root, includes common_recycler_list, whose binding lands in
    // slot 4.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(0, 
      new String[] {"common_recycler_list"},
      new int[] {4},
      new int[] { R.layout.common_recycler_list}
    );
    // Every view needed here carries a binding tag, so no id map is required.
    sViewsWithIds = null;
  }
  /**
   * Bits: 0x1 surface replaced, 0x2 nested list changed, 0x4 self, 0x8 insets, 0x10 full refresh.
   */
  private long mDirtyFlags = -1L;
  // views
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  private final android.widget.RelativeLayout mboundView2;
  // listeners
  private final android.view.View.OnClickListener mCallback52;

  public DesignProvidersBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DesignProvidersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed slots: 0 for self.surface and 1 for the nested list binding.
    super(bindingComponent, root, 2
      , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[1]
      , (com.github.evtavio.clash.design.databinding.CommonRecyclerListBinding) bindings[4]
      , (android.widget.ImageView) bindings[3]
      );
    this.activityBarLayout.setTag(null);
    // Registers the included binding as a child so changes in it report back through slot 1.
    setContainedBinding(this.mainList);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.updateView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback52 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Full refresh also clears any earlier partial bits.
      mDirtyFlags = 0x10L;
    }
    // The nested list is invalidated too, otherwise it would keep stale values after a full
    // refresh.
    mainList.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the nested list also counts, so callers waiting for pending bindings see the
    // list as well.
    if (mainList.hasPendingBindings()) {
            return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.self == variableId) {
      setSelf((com.github.evtavio.clash.design.ProvidersDesign) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so observers inside the list follow the same lifecycle as this screen.
    mainList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setSelf(com.github.evtavio.clash.design.ProvidersDesign Self) {
    this.mSelf = Self;
    synchronized(this) {
      // Only self reaches a rebind through a variable; setVariable rejects every other id.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.self);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 1 is the nested binding registered with setContainedBinding.
        return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
      case 1 :
        return onChangeMainList((com.github.evtavio.clash.design.databinding.CommonRecyclerListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface SelfSurface, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.insets) {
      synchronized(this) {
        // An insets change lands in 0x8, inside the 0x1d mask, so the padding and list insets are
        // reapplied.
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMainList(com.github.evtavio.clash.design.databinding.CommonRecyclerListBinding MainList, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            // Bit 0x2 is not in the 0x1d mask, so a list change alone does not recompute insets.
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
    com.github.evtavio.clash.design.ProvidersDesign self = mSelf;
    int SelfSurfaceInsetsEndInt = 0;
    int SelfSurfaceInsetsStartInt = 0;
    com.github.evtavio.clash.design.ui.Surface SelfSurface = null;
    int SelfSurfaceInsetsTopInt = 0;
    com.github.evtavio.clash.design.ui.Insets SelfSurfaceInsets = null;

    // 0x1d combines full refresh, insets, self and surface replaced.
    if ((dirtyFlags & 0x1dL) != 0) {


        if (self != null) {
          // read self.surface
          SelfSurface = self.getSurface();
        }
        // Links observed slot 0 to the current surface, so a new self with a different surface is
        // watched instead of the old one.
        updateRegistration(0, SelfSurface);


            if (SelfSurface != null) {
              // read self.surface.insets
              SelfSurfaceInsets = SelfSurface.getInsets();
            }

        if((dirtyFlags & 0x1dL) != 0) {
          if(SelfSurfaceInsets != null) {
            // read self.surface.insets.end
            SelfSurfaceInsetsEndInt = SelfSurfaceInsets.getEnd();
          }
        }
        if((dirtyFlags & 0x1dL) != 0) {
          if(SelfSurfaceInsets != null) {
            // read self.surface.insets.start
            SelfSurfaceInsetsStartInt = SelfSurfaceInsets.getStart();
          }
        }
        if((dirtyFlags & 0x1dL) != 0) {
          if(SelfSurfaceInsets != null) {
            // read self.surface.insets.top
            SelfSurfaceInsetsTopInt = SelfSurfaceInsets.getTop();
          }
        }
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      BindingKt.bindPaddingTopInt(this.activityBarLayout, SelfSurfaceInsetsTopInt);
      // The list receives the whole insets object, which may be null when self or its surface is
      // missing; the padding values above default to 0 in that case.
      this.mainList.setInsets(SelfSurfaceInsets);
      BindingKt.bindPaddingStartInt(this.mboundView0, SelfSurfaceInsetsStartInt);
      BindingKt.bindPaddingEndInt(this.mboundView0, SelfSurfaceInsetsEndInt);
    }
    // The update listener is attached only on full refresh because it never changes.
    if ((dirtyFlags & 0x10L) != 0) {
      this.updateView.setOnClickListener(mCallback52);
    }
    // Runs the nested list's own pending work in the same pass, after this screen's values are
    // pushed.
    executeBindingsOn(mainList);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // self
    com.github.evtavio.clash.design.ProvidersDesign Self = mSelf;
    // self.requestUpdateAll()
    if (Self != null) {
        // Only one listener exists here, so sourceId is not checked; a null self makes the click
        // do nothing.
        Self.requestUpdateAll();
    }
  }
}
