/*
 * Applies window insets from a TicketListDesign to the ticket list layout. A bit mask records
 * which inputs changed, and executeBindings recomputes the paddings. Setting self, or a change on
 * the observed surface, sets a bit and asks for a rebind. executeBindings then snapshots and
 * clears the mask under the object's lock, reads self.surface.insets, and pushes padding to the
 * bar, the root, the refresh layout and the list. A null anywhere along self, surface and insets
 * leaves every inset at zero.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.Design;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.TicketListDesign;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DesignTicketListBindingImpl extends DesignTicketListBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps view ids to slots 4 to 6 of the bindings array, which the constructor reads back as the
    // scroll root, the empty view and the create button.
    sViewsWithIds.put(R.id.scroll_root, 4);
    sViewsWithIds.put(R.id.empty_view, 5);
    sViewsWithIds.put(R.id.fab_create, 6);
  }

  // views
  private final CoordinatorLayout mboundView0;
  // bit 0: self.surface, bit 1: self, bit 2: self.surface.insets, bit 3: rebind all
  private long mDirtyFlags = -1L;

  public DesignTicketListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DesignTicketListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root CoordinatorLayout, 1 the refresh layout, 2 the list and 3 the bar; one
    // observable field slot is reserved for self.surface.
    super(bindingComponent, root, 1
        , (ActivityBarLayout) bindings[3]
        , (TextView) bindings[5]
        , (FloatingActionButton) bindings[6]
        , (FrameLayout) bindings[4]
        , (SwipeRefreshLayout) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.activityBarLayout.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.swipeRefresh.setTag(null);
    this.ticketList.setTag(null);
    setRootTag(root);
    // Sets the rebind-all bit so the first executeBindings applies paddings even if self is never
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    if (BR.self == variableId) {
      // A value of another type throws ClassCastException; an unknown id returns false so the
      // caller knows the variable was not handled.
      setSelf((TicketListDesign) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelf(TicketListDesign Self) {
    this.mSelf = Self;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies property listeners of self and then asks for a rebind; the paddings change only
    // when executeBindings runs.
    notifyPropertyChanged(BR.self);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSelfSurface((Surface) object, fieldId);
    }
    return false;
  }
  /**
   * A whole-object change sets bit 0 and an insets change sets bit 2; any other field returns
   * false, so no rebind is requested.
   */
  private boolean onChangeSelfSurface(Surface SelfSurface, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.insets) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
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
      // Because the mask is cleared while the lock is held, a change that arrives mid-pass sets
      // fresh bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    Design self = mSelf;
    int insetsTop = 0;
    int insetsStart = 0;
    int insetsEnd = 0;
    int insetsBottom = 0;
    float swipeRefreshPaddingTop = 0.0F;
    float ticketListPaddingBottom = 0.0F;

    if ((dirtyFlags & 0xfL) != 0) {
      Surface selfSurface = null;
      Insets insets = null;
      if (self != null) {
        // read self.surface
        selfSurface = self.getSurface();
      }
      // Called even with null, so switching or clearing self drops the old surface's listener and
      // watches the new surface.
      updateRegistration(0, selfSurface);

      if (selfSurface != null) {
        // read self.surface.insets
        insets = selfSurface.getInsets();
      }
      if (insets != null) {
        insetsEnd = insets.getEnd();
        insetsBottom = insets.getBottom();
        insetsStart = insets.getStart();
        insetsTop = insets.getTop();
      }
      // For example, if fab_margin_bottom resolves to 48 px and the bottom inset is 24, the list's
      // bottom padding is 48 + 24 + 80 = 152; with no insets it is 48 + 80.
      ticketListPaddingBottom = ticketList.getResources().getDimension(R.dimen.fab_margin_bottom) + insetsBottom + 80.0F;
      // A toolbar_height of 56 px plus a top inset of 24 gives 80 px of top padding.
      swipeRefreshPaddingTop = swipeRefresh.getResources().getDimension(R.dimen.toolbar_height) + insetsTop;
    }
    if ((dirtyFlags & 0xfL) != 0) {
      BindingKt.bindPaddingTopInt(this.activityBarLayout, insetsTop);
      BindingKt.bindPaddingStartInt(this.mboundView0, insetsStart);
      BindingKt.bindPaddingEndInt(this.mboundView0, insetsEnd);
      BindingKt.bindPaddingTop(this.swipeRefresh, swipeRefreshPaddingTop);
      BindingKt.bindPaddingBottom(this.ticketList, ticketListPaddingBottom);
    }
  }
}
