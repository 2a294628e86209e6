/*
 * Connects the profiles screen layout to a ProfilesDesign: it applies the surface insets as
 * paddings and wires three buttons to requests on the design. Setting the design, a change to its
 * observable surface or insets, or a full invalidation sets bits in mDirtyFlags and schedules a
 * rebind. executeBindings then reads self.surface.insets, pads the views and forwards the insets
 * to the included list binding. The click listeners are created once in the constructor and
 * attached on full invalidation. Each click routes through _internalCallbackOnClick, which calls
 * the design only if one is set at click time.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;

public class DesignProfilesBindingImpl extends DesignProfilesBinding implements com.github.evtavio.clash.design.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, the LinearLayout, includes the common_recycler_list_no_padding layout; that layout's
    // binding lands in slot 7 and becomes mainList.
    sIncludes = new IncludedLayouts(12);
    sIncludes.setIncludes(1,
        new String[] {"common_recycler_list_no_padding"},
        new int[] {7},
        new int[] {com.github.evtavio.clash.design.R.layout.common_recycler_list_no_padding});
    // Views found by id take slots 8 to 11 of the 12-slot bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.github.evtavio.clash.design.R.id.sync_card, 8);
    sViewsWithIds.put(com.github.evtavio.clash.design.R.id.sync_icon, 9);
    sViewsWithIds.put(com.github.evtavio.clash.design.R.id.sync_status_text, 10);
    sViewsWithIds.put(com.github.evtavio.clash.design.R.id.update_layout, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  @NonNull
  private final android.widget.RelativeLayout mboundView4;

  /**
   * Bits: 0x1 surface changed as a whole, 0x2 mainList changed, 0x4 self set, 0x8 surface insets
   * changed, 0x10 full invalidation.
   */
  private long mDirtyFlags = -1L;
  @Nullable
  private final android.view.View.OnClickListener mCallback65;
  @Nullable
  private final android.view.View.OnClickListener mCallback63;
  @Nullable
  private final android.view.View.OnClickListener mCallback64;

  public DesignProfilesBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private DesignProfilesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 2: slot 0 watches self.surface and slot 1 watches the included mainList
    // binding.
    super(bindingComponent, root, 2
        , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (com.github.evtavio.clash.design.databinding.CommonRecyclerListNoPaddingBinding) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.ImageView) bindings[5]
        );
    this.activityBarLayout.setTag(null);
    this.addView.setTag(null);
    setContainedBinding(this.mainList);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.syncButton.setTag(null);
    this.updateView.setTag(null);
    setRootTag(root);
    // The number given to each listener is the sourceId later switched on: 1 sync, 2 update all, 3
    // create.
    mCallback65 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 3);
    mCallback63 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 1);
    mCallback64 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the 0x10 bit is set, and both masks in executeBindings match it, so the insets and
        // the click listeners are all reapplied; the included list is invalidated too.
        mDirtyFlags = 0x10L;
    }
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
    // Pending work in the included list also counts, even when this binding's own flags are clear.
    if (mainList.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.self == variableId) {
      setSelf((com.github.evtavio.clash.design.ProfilesDesign) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelf(@Nullable com.github.evtavio.clash.design.ProfilesDesign Self) {
    this.mSelf = Self;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.self);
    // Rebinding is requested after the flag is set, so the next executeBindings sees 0x4 and
    // rereads self.surface.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included list gets the same owner, so its own observations follow this screen's
    // lifecycle.
    this.mainList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
      case 1 :
        return onChangeMainList((com.github.evtavio.clash.design.databinding.CommonRecyclerListNoPaddingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface SelfSurface, int fieldId) {
    // BR._all means the surface reported that every property changed; apart from that, only the
    // insets property is of interest.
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
  private boolean onChangeMainList(com.github.evtavio.clash.design.databinding.CommonRecyclerListNoPaddingBinding MainList, int fieldId) {
    if (fieldId == BR._all) {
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
      // Copies and clears the flags under the lock, so changes that arrive during binding set
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.github.evtavio.clash.design.Design selfDesign = mSelf;
    int selfSurfaceInsetsEnd = 0;
    int selfSurfaceInsetsTop = 0;
    com.github.evtavio.clash.design.ui.Insets selfSurfaceInsets = null;
    int selfSurfaceInsetsStart = 0;
    float selfSurfaceInsetsTopToolbarHeight = 0f;
    com.github.evtavio.clash.design.ui.Surface selfSurface = null;

    // 0x1d is 0x1, 0x4, 0x8 and 0x10 together, so every change except one coming only from
    // mainList (0x2) recomputes the insets.
    if ((dirtyFlags & 0x1dL) != 0) {

          // read self.surface
          selfSurface = (selfDesign != null) ? selfDesign.getSurface() : null;
      // Moves the watch in local field 0 to the current surface; with a null surface it stops
      // watching the old one.
      updateRegistration(0, selfSurface);

          // read self.surface.insets
          selfSurfaceInsets = (selfSurface != null) ? selfSurface.getInsets() : null;

          // A missing design, surface or insets leaves every padding at 0 and passes null insets
          // to the list.
          selfSurfaceInsetsEnd = (selfSurfaceInsets != null) ? selfSurfaceInsets.getEnd() : 0;
          selfSurfaceInsetsStart = (selfSurfaceInsets != null) ? selfSurfaceInsets.getStart() : 0;
          selfSurfaceInsetsTop = (selfSurfaceInsets != null) ? selfSurfaceInsets.getTop() : 0;

          // top inset + @dimen/toolbar_height
          selfSurfaceInsetsTopToolbarHeight = (selfSurfaceInsetsTop) + (mboundView1.getResources().getDimension(R.dimen.toolbar_height));
    }
    if ((dirtyFlags & 0x1dL) != 0) {

      com.github.evtavio.clash.design.util.BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
      this.mainList.setInsets(selfSurfaceInsets);
      com.github.evtavio.clash.design.util.BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
      com.github.evtavio.clash.design.util.BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
      com.github.evtavio.clash.design.util.BindingKt.bindPaddingTop(this.mboundView1, selfSurfaceInsetsTopToolbarHeight);
    }
    // Listeners are attached only on full invalidation, which the constructor triggers, since the
    // listener objects never change.
    if ((dirtyFlags & 0x10L) != 0) {

      this.addView.setOnClickListener(mCallback65);
      this.syncButton.setOnClickListener(mCallback63);
      this.updateView.setOnClickListener(mCallback64);
    }
    // Runs the included list's pending bindings in the same pass, after its insets were updated
    // above.
    executeBindingsOn(mainList);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
    switch(sourceId) {
      case 1: {
        // self != null
        boolean selfJavaLangObjectNull = false;
        com.github.evtavio.clash.design.ProfilesDesign self = mSelf;


        // mSelf is read at click time, so a click before setSelf, or after self was set to null,
        // does nothing.
        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {

          self.requestSyncSubscription();
        }
        break;
      }
      case 2: {
        // self != null
        boolean selfJavaLangObjectNull = false;
        com.github.evtavio.clash.design.ProfilesDesign self = mSelf;


        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {

          self.requestUpdateAll();
        }
        break;
      }
      case 3: {
        // self != null
        boolean selfJavaLangObjectNull = false;
        com.github.evtavio.clash.design.ProfilesDesign self = mSelf;


        selfJavaLangObjectNull = (self) != (null);
        if (selfJavaLangObjectNull) {

          self.requestCreate();
        }
        break;
      }
    }
  }
}
