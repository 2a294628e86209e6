/*
 * Binds the create-ticket screen's views to a design object and a processing flag, using bits in
 * mDirtyFlags to decide which parts to refresh. Setters and surface-change callbacks only record
 * bits and request a rebind. executeBindings later takes and clears those bits under the lock,
 * applies the window insets as padding, and uses the processing flag to enable or disable the
 * inputs and to show or hide the LinearLayout in slot 6. The constructor clears each bound view's
 * tag and calls invalidateAll, so the first pass applies every binding.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;

public class DesignCreateTicketBindingImpl extends DesignCreateTicketBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  /**
   * Views found by id rather than by binding tag; scroll_root fills slot 8 of the bindings array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_root, 8);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final LinearLayout mboundView6;

  // dirty flag
  private long mDirtyFlags = -1L;

  public DesignCreateTicketBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A slot count of 9 covers indices 0 through 8, matching the highest index cast in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DesignCreateTicketBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves one observer slot, slot 0, which executeBindings uses for
    // self.surface.
    super(bindingComponent, root, 1
        , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[7]
        , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.github.evtavio.clash.design.view.ObservableScrollView) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        );
    this.activityBarLayout.setTag(null);
    this.levelSpinner.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.messageEdit.setTag(null);
    this.subjectEdit.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x10 lies in both masks tested in executeBindings, 0x1b and 0x14, so a full
        // invalidation reruns both the inset and the processing bindings.
        mDirtyFlags = 16L;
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
    if (BR.self == variableId) {
      setSelf((com.github.evtavio.clash.design.CreateTicketDesign) variable);
    }
    else if (BR.processing == variableId) {
      setProcessing((boolean) variable);
    }
    else {
      // Unknown ids return false, so the caller can tell the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelf(@Nullable com.github.evtavio.clash.design.CreateTicketDesign Self) {
    this.mSelf = Self;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.self);
    super.requestRebind();
  }
  @Override
  public void setProcessing(boolean Processing) {
    this.mProcessing = Processing;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.processing);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable; any other slot id reports no change, so no rebind
    // follows.
    switch (localFieldId) {
      case 0 :
        return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface Self_surface, int fieldId) {
    // A whole-object change (BR._all) sets flag 0x1 and an insets change sets flag 0x8. Both bits
    // fall inside mask 0x1b, and returning true lets ViewDataBinding schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.insets) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a setter that runs during this pass sets fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.github.evtavio.clash.design.Design self = mSelf;
    boolean processing = mProcessing;
    float androidDimenToolbarHeight = 0.0f;
    int selfSurfaceInsetsEnd = 0;
    com.github.evtavio.clash.design.ui.Insets selfSurfaceInsets = null;
    com.github.evtavio.clash.design.ui.Surface selfSurface = null;
    int processingViewVISIBLEViewGONE = 0;
    boolean notProcessing = false;
    int selfSurfaceInsetsBottom = 0;
    float selfSurfaceInsetsTopToolbarHeight = 0.0f;
    int selfSurfaceInsetsStart = 0;
    int selfSurfaceInsetsTop = 0;

    // Mask 0x1b covers self.surface, self, self.surface.insets and full invalidation.
    if ((dirtyFlags & 0x1bL) != 0) {



        if (self != null) {
          // read self.surface
          selfSurface = self.getSurface();
        }
        // Re-registering on each pass moves the observer to the current surface, or drops it when
        // self or its surface is null.
        updateRegistration(0, selfSurface);


        if (selfSurface != null) {
          // read self.surface.insets
          selfSurfaceInsets = selfSurface.getInsets();
        }


        // With no insets every side stays 0, so the paddings below become zero and the top padding
        // is the toolbar height alone.
        if (selfSurfaceInsets != null) {
          // read self.surface.insets.end
          selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
          // read self.surface.insets.bottom
          selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
          // read self.surface.insets.start
          selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
          // read self.surface.insets.top
          selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
        }


        // read R.dimen.toolbar_height
        androidDimenToolbarHeight = mboundView1.getResources().getDimension(R.dimen.toolbar_height);
        // read (R.dimen.toolbar_height) + (self.surface.insets.top)
        selfSurfaceInsetsTopToolbarHeight = androidDimenToolbarHeight + selfSurfaceInsetsTop;
    }
    // Mask 0x14 covers the processing variable and full invalidation.
    if ((dirtyFlags & 0x14L) != 0) {



        // read !processing
        notProcessing = !processing;
        if((dirtyFlags & 0x14L) != 0) {
          if(notProcessing) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }
        // read processing ? View.VISIBLE : View.GONE
        processingViewVISIBLEViewGONE = processing ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x1bL) != 0) {

      com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
      com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
      com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
      // The top padding is the toolbar height in pixels plus the top inset. For example, a 112px
      // toolbar_height with a 24px top inset pads mboundView1 by 136px, so the content starts
      // below the bar.
      com.github.evtavio.clash.design.util.BindingKt.bindPaddingTop(this.mboundView1, selfSurfaceInsetsTopToolbarHeight);
      com.github.evtavio.clash.design.util.BindingKt.bindPaddingBottomInt(this.mboundView1, selfSurfaceInsetsBottom);
    }
    // While processing is true, the fields and the submit button are disabled and mboundView6 is
    // visible. When it is false, the inputs are enabled and mboundView6 is gone.
    if ((dirtyFlags & 0x14L) != 0) {

      this.levelSpinner.setEnabled(notProcessing);
      this.mboundView6.setVisibility(processingViewVISIBLEViewGONE);
      this.messageEdit.setEnabled(notProcessing);
      this.subjectEdit.setEnabled(notProcessing);
      this.submitButton.setEnabled(notProcessing);
    }
  }
  /* flag mapping
      flag 0 (0x1L): self.surface
      flag 1 (0x2L): self
      flag 2 (0x4L): processing
      flag 3 (0x8L): self.surface.insets
      flag 4 (0x10L): null
      flag 5 (0x20L): processing is false
      flag 6 (0x40L): processing is true
    flag mapping end*/
}
