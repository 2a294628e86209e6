/*
 * Carries only variables for a profile's menu dialog: the Profile, the ProfilesDesign as master,
 * the Dialog as self, and an API-profile flag. With no view fields, the constructor forwards just
 * the three ViewDataBinding arguments. Each setter is abstract so the subclass stores the value,
 * and each getter returns its field, which is null or false before any set.
 */
package com.github.evtavio.clash.design.databinding;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.ProfilesDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.service.model.Profile;

/**
 * Binding for dialog_profiles_menu, a profile's menu with update, edit, duplicate and delete, each
 * shown where it applies.
 */
public abstract class DialogProfilesMenuBinding extends ViewDataBinding {
  protected ProfilesDesign mMaster;

  protected Profile mProfile;

  protected Dialog mSelf;

  /**
   * False until setIsApiProfile runs, as for any unset boolean field.
   */
  protected boolean mIsApiProfile;

  public DialogProfilesMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMaster(ProfilesDesign master);

  public ProfilesDesign getMaster() {
    return mMaster;
  }

  public abstract void setProfile(Profile profile);

  public Profile getProfile() {
    return mProfile;
  }

  public abstract void setSelf(Dialog self);

  public Dialog getSelf() {
    return mSelf;
  }

  public abstract void setIsApiProfile(boolean isApiProfile);

  public boolean getIsApiProfile() {
    return mIsApiProfile;
  }

  public static DialogProfilesMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogProfilesMenuBinding>inflateInternal(
        inflater, R.layout.dialog_profiles_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
