/*
 * Holds the profiles screen's views and its one variable, the ProfilesDesign that the layout reads
 * as self. inflate passes R.layout.design_profiles and the default binding component to
 * ViewDataBinding.inflateInternal. The concrete subclass it returns has already located each view
 * and handed it to the constructor, which stores it in a public final field. Storing mSelf is left
 * to that subclass through setSelf; getSelf only reads the field, which is null until a subclass
 * assigns it.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.ProfilesDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for design_profiles, the profiles screen, with the bar with update-all and add, the
 * subscription sync card and the included list.
 */
public abstract class DesignProfilesBinding extends ViewDataBinding {
  public final ActivityBarLayout activityBarLayout;

  public final ImageView addView;

  /**
   * A nested binding for the included list layout, not a view; the list's own views are reached
   * through its fields.
   */
  public final CommonRecyclerListNoPaddingBinding mainList;

  public final MaterialButton syncButton;

  public final MaterialCardView syncCard;

  public final ImageView syncIcon;

  public final TextView syncStatusText;

  public final FrameLayout updateLayout;

  public final ImageView updateView;

  /**
   * Backing field for the self variable; being protected lets the subclass's setSelf write it.
   */
  protected ProfilesDesign mSelf;

  /**
   * Views arrive in the alphabetical order of their field names, not in layout order, so a
   * subclass must pass them in exactly this sequence.
   */
  public DesignProfilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, ImageView addView,
      CommonRecyclerListNoPaddingBinding mainList, MaterialButton syncButton,
      MaterialCardView syncCard, ImageView syncIcon, TextView syncStatusText,
      FrameLayout updateLayout, ImageView updateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.addView = addView;
    this.mainList = mainList;
    this.syncButton = syncButton;
    this.syncCard = syncCard;
    this.syncIcon = syncIcon;
    this.syncStatusText = syncStatusText;
    this.updateLayout = updateLayout;
    this.updateView = updateView;
  }

  public abstract void setSelf(ProfilesDesign self);

  public ProfilesDesign getSelf() {
    return mSelf;
  }

  public static DesignProfilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DesignProfilesBinding>inflateInternal(
        inflater, R.layout.design_profiles, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
