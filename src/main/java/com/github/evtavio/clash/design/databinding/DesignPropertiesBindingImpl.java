/*
 * Binds a profile-properties screen: the name, URL and interval fields show a Profile, padding
 * follows the surface insets, and the processing and auto-subscription flags switch views on and
 * off. Setters and surface changes set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads those bits and recomputes and pushes only the matching groups of values. Clicks on
 * the five clickable views come back through _internalCallbackOnClick, which forwards them to the
 * current self object.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.util.BindingKt;

public class DesignPropertiesBindingImpl extends DesignPropertiesBinding implements com.github.evtavio.clash.design.generated.callback.OnClickListener.Listener {

  private static final IncludedLayouts sIncludes;
  /**
   * Maps view ids that have no binding tag to slots 10 to 12 of the 13-slot array that mapBindings
   * fills; slots 0 to 9 come from tagged views.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_root, 10);
    sViewsWithIds.put(R.id.tips, 11);
    sViewsWithIds.put(R.id.action_layout, 12);
  }
  /**
   * Bits: 0x1 whole surface changed, 0x2 profile, 0x4 self, 0x8 processing, 0x10
   * isAutoSubscription, 0x20 surface insets, 0x40 full refresh. Higher bits are set inside
   * executeBindings while it picks text and visibility branches; the 0x800 bit decides whether the
   * minutes string is built.
   */
  private long mDirtyFlags = -1L;
  // views
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  private final android.widget.LinearLayout mboundView1;
  private final com.github.evtavio.clash.design.view.ActionTextField mboundView2;
  private final com.github.evtavio.clash.design.view.ActionTextField mboundView3;
  private final com.github.evtavio.clash.design.view.ActionTextField mboundView4;
  private final com.github.evtavio.clash.design.view.ActionLabel mboundView5;
  private final android.widget.RelativeLayout mboundView7;
  private final android.widget.ProgressBar mboundView8;
  private final android.widget.ImageView mboundView9;
  // listeners
  private final android.view.View.OnClickListener mCallback45;
  private final android.view.View.OnClickListener mCallback43;
  private final android.view.View.OnClickListener mCallback42;
  private final android.view.View.OnClickListener mCallback44;
  private final android.view.View.OnClickListener mCallback41;

  public DesignPropertiesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated hierarchy and returns the views indexed as the private
    // constructor expects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DesignPropertiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed local field, slot 0, which executeBindings fills with
    // self.surface.
    super(bindingComponent, root, 1
      , (android.widget.FrameLayout) bindings[12]
      , (com.github.evtavio.clash.design.view.ActivityBarLayout) bindings[6]
      , (com.github.evtavio.clash.design.view.ObservableScrollView) bindings[10]
      , (android.widget.TextView) bindings[11]
      );
    // Clears the layout tags that mapBindings used to find each view.
    this.activityBarLayout.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.github.evtavio.clash.design.view.ActionTextField) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.github.evtavio.clash.design.view.ActionTextField) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (com.github.evtavio.clash.design.view.ActionTextField) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (com.github.evtavio.clash.design.view.ActionLabel) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.ProgressBar) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.ImageView) bindings[9];
    this.mboundView9.setTag(null);
    setRootTag(root);
    // listeners
    mCallback45 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 5);
    // Each listener carries the source id that _internalCallbackOnClick switches on: 1 name field,
    // 2 URL field, 3 interval field, 4 the label, 5 the image next to the progress bar.
    mCallback43 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 3);
    mCallback42 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 2);
    mCallback44 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 4);
    mCallback41 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 1);
    // Sets the full-refresh bit so the first pass binds every view and attaches all click
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so earlier partial bits are replaced by the single bit that every
      // change check in executeBindings includes.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including one set by a setter before the pass has run, counts as pending
      // work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for ids this layout does not use, so callers can tell the variable was
    // ignored; a value of the wrong type throws ClassCastException.
    boolean variableSet = true;
    if (BR.profile == variableId) {
      setProfile((com.github.evtavio.clash.service.model.Profile) variable);
    }
    else if (BR.self == variableId) {
      setSelf((com.github.evtavio.clash.design.PropertiesDesign) variable);
    }
    else if (BR.processing == variableId) {
      // The cast Boolean is unboxed for the setter, so passing null throws NullPointerException.
      setProcessing((java.lang.Boolean) variable);
    }
    else if (BR.isAutoSubscription == variableId) {
      setIsAutoSubscription((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProfile(com.github.evtavio.clash.service.model.Profile Profile) {
    this.mProfile = Profile;
    synchronized(this) {
      // The field is stored before the bit is set, so the pass triggered by requestRebind reads
      // the new profile.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.profile);
    super.requestRebind();
  }
  @Override
  public void setSelf(com.github.evtavio.clash.design.PropertiesDesign Self) {
    this.mSelf = Self;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.self);
    super.requestRebind();
  }
  @Override
  public void setProcessing(boolean Processing) {
    this.mProcessing = Processing;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.processing);
    super.requestRebind();
  }
  @Override
  public void setIsAutoSubscription(boolean IsAutoSubscription) {
    this.mIsAutoSubscription = IsAutoSubscription;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.isAutoSubscription);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the surface registered in executeBindings; no other slot exists here.
        return onChangeSelfSurface((com.github.evtavio.clash.design.ui.Surface) object, fieldId);
    }
    return false;
    }
  private boolean onChangeSelfSurface(com.github.evtavio.clash.design.ui.Surface SelfSurface, int fieldId) {
    // A whole-object change and an insets change set different bits, but both fall inside the 0x65
    // mask that recomputes padding.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == BR.insets) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change that arrives while views are
      // updating sets fresh bits and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.github.evtavio.clash.service.model.Profile profile = mProfile;
    com.github.evtavio.clash.design.Design self = mSelf;
    boolean processing = mProcessing;
    boolean isAutoSubscription = mIsAutoSubscription;
    long profileInterval = 0;
    java.lang.String profileSource = null;
    java.lang.String profileName = null;
    com.github.evtavio.clash.service.model.Profile.Type profileType = null;
    boolean profileIntervalEqual0 = false;
    boolean profileTypeNotFile = false;
    com.github.evtavio.clash.design.ui.Surface selfSurface = null;
    com.github.evtavio.clash.design.ui.Insets selfSurfaceInsets = null;
    int selfSurfaceInsetsStart = 0;
    int selfSurfaceInsetsTop = 0;
    int selfSurfaceInsetsEnd = 0;
    int selfSurfaceInsetsBottom = 0;
    float toolbarHeightPlusInsetsTop = 0;
    int processingVisibility = 0;
    int processingHiddenVisibility = 0;
    int autoSubscriptionVisibility = 0;
    java.lang.String profileIntervalMinutes = null;
    java.lang.String profileIntervalText = null;

    // Runs when the profile changed or on full refresh.
    if ((dirtyFlags & 0x42L) != 0) {

        // With a null profile the defaults stand: interval 0 shows the disabled text, empty name
        // and source, and a null type counts as not File, so the fields stay enabled.
        if (profile != null) {
          // read profile.interval
          profileInterval = profile.getInterval();
          // read profile.source
          profileSource = profile.getSource();
          // read profile.type
          profileType = profile.getType();
          // read profile.name
          profileName = profile.getName();
        }

        // read profile.interval == 0
        profileIntervalEqual0 = (profileInterval) == (0);
        // read profile.type != File
        profileTypeNotFile = (profileType) != (com.github.evtavio.clash.service.model.Profile.Type.File);
        // Interval 0 sets 0x1000; any other interval sets 0x800, and only 0x800 lets the minutes
        // string be built below.
        if((dirtyFlags & 0x42L) != 0) {
          if(profileIntervalEqual0) {
            dirtyFlags |= 0x1000L;
          }
          else {
            dirtyFlags |= 0x800L;
          }
        }
    }
    // 0x65 combines full refresh, self, surface replaced and insets changed; any of them
    // recomputes the padding values.
    if ((dirtyFlags & 0x65L) != 0) {

        if (self != null) {
          // read self.surface
          selfSurface = self.getSurface();
        }
        // Links observed slot 0 to the current surface so its changes reach onFieldChange; a null
        // surface leaves the slot with nothing to watch.
        updateRegistration(0, selfSurface);

        if (selfSurface != null) {
          // read self.surface.insets
          selfSurfaceInsets = selfSurface.getInsets();
        }
        // Missing self, surface or insets leave all four insets at 0, so the top padding of the
        // content is the toolbar_height dimension alone; if that dimension resolved to 168 px and
        // the top inset were 63, the padding would be 231 px.
        if (selfSurfaceInsets != null) {
          selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
          selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
          selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
          selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
        }
        // read @dimen/toolbar_height + self.surface.insets.top
        toolbarHeightPlusInsetsTop = mboundView1.getResources().getDimension(R.dimen.toolbar_height) + selfSurfaceInsetsTop;
    }
    if ((dirtyFlags & 0x48L) != 0) {
        if((dirtyFlags & 0x48L) != 0) {
          if(processing) {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x400L;
          }
          else {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
          }
        }
        // progress is shown while processing, the commit button otherwise
        processingVisibility = processing ? android.view.View.VISIBLE : android.view.View.GONE;
        // The progress bar and the image are always opposites, so exactly one of them is visible.
        processingHiddenVisibility = processing ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    // Auto subscription hides the URL field entirely; it is shown otherwise.
    if ((dirtyFlags & 0x50L) != 0) {
        if((dirtyFlags & 0x50L) != 0) {
          if(isAutoSubscription) {
            dirtyFlags |= 0x4000L;
          }
          else {
            dirtyFlags |= 0x2000L;
          }
        }
        // read isAutoSubscription ? View.GONE : View.VISIBLE
        autoSubscriptionVisibility = isAutoSubscription ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    // Milliseconds to whole minutes by integer division: 3,600,000 becomes 3,600,000 / 1000 / 60 =
    // 60, and 90,000 becomes 1, dropping the remainder.
    if ((dirtyFlags & 0x800L) != 0) {
        // read @string/format_minutes with profile.interval / 1000 / 60
        profileIntervalMinutes = mboundView4.getResources().getString(R.string.format_minutes, Long.valueOf(profileInterval / 1000 / 60));
    }
    // Chooses the disabled string for a zero interval, otherwise the minutes text built just
    // above.
    if ((dirtyFlags & 0x42L) != 0) {
        // read profile.interval == 0 ? @string/disabled : minutes
        profileIntervalText = profileIntervalEqual0 ? mboundView4.getResources().getString(R.string.disabled) : profileIntervalMinutes;
    }
    // The activity bar gets the top inset, the root gets side insets, and the scrolling column
    // gets toolbar height plus top inset and the bottom inset.
    if ((dirtyFlags & 0x65L) != 0) {
        BindingKt.bindPaddingTopInt(this.activityBarLayout, selfSurfaceInsetsTop);
        BindingKt.bindPaddingStartInt(this.mboundView0, selfSurfaceInsetsStart);
        BindingKt.bindPaddingEndInt(this.mboundView0, selfSurfaceInsetsEnd);
        BindingKt.bindPaddingTop(this.mboundView1, toolbarHeightPlusInsetsTop);
        BindingKt.bindPaddingBottomInt(this.mboundView1, selfSurfaceInsetsBottom);
    }
    // Listeners are attached only on full refresh because they never change afterwards.
    if ((dirtyFlags & 0x40L) != 0) {
        // handler callback
        this.mboundView2.setOnClickListener(mCallback41);
        this.mboundView3.setOnClickListener(mCallback42);
        this.mboundView4.setOnClickListener(mCallback43);
        this.mboundView5.setOnClickListener(mCallback44);
        this.mboundView9.setOnClickListener(mCallback45);
    }
    // A profile of type File disables both the URL and the interval fields.
    if ((dirtyFlags & 0x42L) != 0) {
        this.mboundView2.setText(profileName);
        this.mboundView3.setEnabled(profileTypeNotFile);
        this.mboundView3.setText(profileSource);
        this.mboundView4.setEnabled(profileTypeNotFile);
        this.mboundView4.setText(profileIntervalText);
    }
    if ((dirtyFlags & 0x50L) != 0) {
        this.mboundView3.setVisibility(autoSubscriptionVisibility);
    }
    if ((dirtyFlags & 0x48L) != 0) {
        this.mboundView8.setVisibility(processingVisibility);
        this.mboundView9.setVisibility(processingHiddenVisibility);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // self
    com.github.evtavio.clash.design.PropertiesDesign Self = mSelf;
    // self != null
    boolean selfJavaLangObjectNull = false;

    // Self is read once into a local, so one click works against one object even if setSelf runs
    // at the same time; a null self makes every click do nothing.
    switch(sourceId) {
      case 5: {
        // self.requestCommit()
        selfJavaLangObjectNull = (Self) != (null);
        if (selfJavaLangObjectNull) {

            Self.requestCommit();
        }
        break;
      }
      case 3: {
        // self.inputInterval()
        selfJavaLangObjectNull = (Self) != (null);
        if (selfJavaLangObjectNull) {

            Self.inputInterval();
        }
        break;
      }
      case 2: {
        // self.inputUrl()
        selfJavaLangObjectNull = (Self) != (null);
        if (selfJavaLangObjectNull) {

            Self.inputUrl();
        }
        break;
      }
      case 4: {
        // self.requestBrowseFiles()
        selfJavaLangObjectNull = (Self) != (null);
        if (selfJavaLangObjectNull) {

            Self.requestBrowseFiles();
        }
        break;
      }
      case 1: {
        // self.inputName()
        selfJavaLangObjectNull = (Self) != (null);
        if (selfJavaLangObjectNull) {

            Self.inputName();
        }
        break;
      }
    }
  }
}
