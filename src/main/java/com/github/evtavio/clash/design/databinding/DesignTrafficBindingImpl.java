/*
 * Drives the traffic screen's views from three inputs: the loading flag, a status string and a
 * TrafficDesign's surface insets. Each setter stores its value, sets its own bit in mDirtyFlags
 * and asks for a rebind, and a change on the observed surface does the same through onFieldChange.
 * executeBindings snapshots and clears the mask under the object's lock. It then applies only the
 * groups whose bits are set: visibility of the loading view and content for loading, padding for
 * insets, and the text of an unnamed TextView for status. The rebind-all bit, set on construction,
 * belongs to every group.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.Design;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.TrafficDesign;
import com.github.evtavio.clash.design.ui.Insets;
import com.github.evtavio.clash.design.ui.Surface;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.github.evtavio.clash.design.view.TrafficChartView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class DesignTrafficBindingImpl extends DesignTrafficBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the ids of views with no bound expression to slots 7 to 26; slots 0 to 6 hold the views
    // that the bindings touch.
    sViewsWithIds.put(R.id.plan_name, 7);
    sViewsWithIds.put(R.id.usage_progress, 8);
    sViewsWithIds.put(R.id.usage_percent, 9);
    sViewsWithIds.put(R.id.used_traffic, 10);
    sViewsWithIds.put(R.id.remaining_traffic, 11);
    sViewsWithIds.put(R.id.total_traffic, 12);
    sViewsWithIds.put(R.id.upload_traffic, 13);
    sViewsWithIds.put(R.id.download_traffic, 14);
    sViewsWithIds.put(R.id.expiry_info, 15);
    sViewsWithIds.put(R.id.reset_day_container, 16);
    sViewsWithIds.put(R.id.reset_day_info, 17);
    sViewsWithIds.put(R.id.device_info_container, 18);
    sViewsWithIds.put(R.id.device_info, 19);
    sViewsWithIds.put(R.id.speed_limit_container, 20);
    sViewsWithIds.put(R.id.speed_limit_info, 21);
    sViewsWithIds.put(R.id.chart_card, 22);
    sViewsWithIds.put(R.id.traffic_chart, 23);
    sViewsWithIds.put(R.id.no_history_text, 24);
    sViewsWithIds.put(R.id.history_details_title, 25);
    sViewsWithIds.put(R.id.traffic_log_list, 26);
  }

  // views
  private final CoordinatorLayout mboundView0;
  /**
   * Receives a top padding equal to the toolbar height plus the top inset.
   */
  private final FrameLayout mboundView1;
  /**
   * Shows the status string.
   */
  private final TextView mboundView3;
  /**
   * Receives the bottom inset as its bottom padding.
   */
  private final LinearLayout mboundView5;
  // bit 0: self.surface, bit 1: loading, bit 2: status, bit 3: self,
  // bit 4: self.surface.insets, bit 5: rebind all
  private long mDirtyFlags = -1L;

  public DesignTrafficBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private DesignTrafficBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent's alphabetical parameter order, so each index here must stay
    // paired with the right field; one observable slot is kept for self.surface.
    super(bindingComponent, root, 1
        , (ActivityBarLayout) bindings[6]
        , (MaterialCardView) bindings[22]
        , (TextView) bindings[19]
        , (LinearLayout) bindings[18]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[25]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[24]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[17]
        , (NestedScrollView) bindings[4]
        , (LinearLayout) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[12]
        , (TrafficChartView) bindings[23]
        , (RecyclerView) bindings[26]
        , (TextView) bindings[13]
        , (TextView) bindings[9]
        , (CircularProgressIndicator) bindings[8]
        , (TextView) bindings[10]
        );
    this.activityBarLayout.setTag(null);
    this.loadingView.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.scrollRoot.setTag(null);
    setRootTag(root);
    // Leaves only bit 5 set, replacing the initial all-ones value, so the first pass runs every
    // group.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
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
    if (BR.loading == variableId) {
      // Unboxing means a null or non-Boolean value throws instead of being ignored; an unknown id
      // returns false.
      setLoading((boolean) variable);
    }
    else if (BR.status == variableId) {
      setStatus((String) variable);
    }
    else if (BR.self == variableId) {
      setSelf((TrafficDesign) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoading(boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Listeners hear of the change at once, while the views update only when executeBindings runs.
    notifyPropertyChanged(BR.loading);
    super.requestRebind();
  }
  @Override
  public void setStatus(String Status) {
    this.mStatus = Status;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.status);
    super.requestRebind();
  }
  @Override
  public void setSelf(TrafficDesign Self) {
    this.mSelf = Self;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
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
   * Bit 0 marks a whole-object change and bit 4 an insets change; other fields return false and
   * trigger nothing.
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
              mDirtyFlags |= 0x10L;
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
    boolean loading = mLoading;
    String status = mStatus;
    Design self = mSelf;
    // Masks bit 1 (loading) together with bit 5 (rebind all).
    long loadingDirty = dirtyFlags & 0x22L;
    int loadingViewVisibility = 0;
    int scrollRootVisibility = 0;
    int insetsTop = 0;
    int insetsStart = 0;
    int insetsEnd = 0;
    int insetsBottom = 0;
    float contentPaddingTop = 0.0F;

    if (loadingDirty != 0) {
      if (loadingDirty != 0) {
        dirtyFlags |= loading ? 0x280L : 0x140L;
      }
      // The two views always take opposite states: loading true gives VISIBLE and GONE, and false
      // gives GONE and VISIBLE.
      loadingViewVisibility = loading ? View.VISIBLE : View.GONE;
      scrollRootVisibility = loading ? View.GONE : View.VISIBLE;
    }
    // 0x24 is the status bit 2 plus bit 5.
    long statusDirty = dirtyFlags & 0x24L;
    // 0x39 takes bits 0, 3, 4 and 5, so a new surface, a new self, an insets change or a full
    // rebind recomputes padding, while a loading or status change alone does not.
    long surfaceDirty = dirtyFlags & 0x39L;

    if (surfaceDirty != 0) {
      Surface selfSurface = null;
      Insets insets = null;
      if (self != null) {
        // read self.surface
        selfSurface = self.getSurface();
      }
      // Registering even a null surface drops the previous surface's listener when self or its
      // surface changes.
      updateRegistration(0, selfSurface);

      if (selfSurface != null) {
        // read self.surface.insets
        insets = selfSurface.getInsets();
      }
      if (insets != null) {
        insetsStart = insets.getStart();
        insetsTop = insets.getTop();
        insetsEnd = insets.getEnd();
        insetsBottom = insets.getBottom();
      }
      // With toolbar_height at 56 px and a top inset of 24, the content's top padding is 80; with
      // no insets it is just the toolbar height.
      contentPaddingTop = mboundView1.getResources().getDimension(R.dimen.toolbar_height) + insetsTop;
    }
    if (surfaceDirty != 0) {
      BindingKt.bindPaddingTopInt(this.activityBarLayout, insetsTop);
      BindingKt.bindPaddingStartInt(this.mboundView0, insetsStart);
      BindingKt.bindPaddingEndInt(this.mboundView0, insetsEnd);
      BindingKt.bindPaddingTop(this.mboundView1, contentPaddingTop);
      BindingKt.bindPaddingBottomInt(this.mboundView5, insetsBottom);
    }
    // Uses the same mask as loadingDirty, so the visibility values have always been computed
    // whenever this branch runs.
    if ((dirtyFlags & 0x22L) != 0) {
      this.loadingView.setVisibility(loadingViewVisibility);
      this.scrollRoot.setVisibility(scrollRootVisibility);
    }
    // Runs on a status change or a full rebind; a status set to null is still passed to the
    // adapter.
    if (statusDirty != 0) {
      // show the status text
      TextViewBindingAdapter.setText(this.mboundView3, status);
    }
  }
}
