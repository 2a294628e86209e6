/*
 * Connects the adapter_profile layout to code: four views are exposed as final fields, and four
 * layout variables sit in protected fields. Plain getters read those fields, and abstract setters
 * write them. ProfileAdapter sets currentTime once when it creates a row, and profile, clicked and
 * menu on every bind.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.ui.ObservableCurrentTime;
import com.github.evtavio.clash.service.model.Profile;

/**
 * Binding for adapter_profile, a row of the profiles list, with name, type, traffic, expiry, age,
 * the active mark and the menu.
 */
public abstract class AdapterProfileBinding extends ViewDataBinding {
  public final TextView elapsedView;

  public final RadioButton iconView;

  public final FrameLayout menuView;

  public final RelativeLayout rootView;

  protected View.OnClickListener mMenu;

  /**
   * Null until setProfile is called, as are the other variable fields here.
   */
  protected Profile mProfile;

  protected ObservableCurrentTime mCurrentTime;

  protected View.OnClickListener mClicked;

  /**
   * The first three arguments go straight to ViewDataBinding; the views follow in field order.
   */
  public AdapterProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView elapsedView, RadioButton iconView, FrameLayout menuView, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elapsedView = elapsedView;
    this.iconView = iconView;
    this.menuView = menuView;
    this.rootView = rootView;
  }

  public abstract void setMenu(View.OnClickListener menu);

  public View.OnClickListener getMenu() {
    return mMenu;
  }

  public abstract void setProfile(Profile profile);

  public Profile getProfile() {
    return mProfile;
  }

  public abstract void setCurrentTime(ObservableCurrentTime currentTime);

  public ObservableCurrentTime getCurrentTime() {
    return mCurrentTime;
  }

  public abstract void setClicked(View.OnClickListener clicked);

  public View.OnClickListener getClicked() {
    return mClicked;
  }

  /**
   * Returns the binding for a newly inflated adapter_profile, using DataBindingUtil's default
   * component; ProfileAdapter passes the parent with attachToRoot false.
   */
  public static AdapterProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdapterProfileBinding>inflateInternal(
        inflater, R.layout.adapter_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
