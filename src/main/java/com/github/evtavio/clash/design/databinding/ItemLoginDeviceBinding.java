/*
 * Holds the seven views of a logged-in device row: the icon and its background frame, name,
 * address, login time, current-device badge and remove button. The layout has no variables, so the
 * binding carries only views. inflate builds it from R.layout.item_login_device through
 * ViewDataBinding.inflateInternal.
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

import com.github.evtavio.clash.design.R;

/**
 * Binding for item_login_device, a row of the logged-in devices list, with icon, name, address,
 * time, the current-device badge and remove.
 */
public abstract class ItemLoginDeviceBinding extends ViewDataBinding {
  public final TextView currentDeviceBadge;

  public final ImageView deviceIcon;

  public final FrameLayout deviceIconBg;

  public final TextView deviceIp;

  public final TextView deviceLoginTime;

  public final TextView deviceName;

  /**
   * An ImageView rather than a Button; this binding attaches no listener to it.
   */
  public final ImageView removeButton;

  /**
   * The seven views come in the alphabetical order of their field names, which differs from their
   * slot order in the subclass: currentDeviceBadge comes first here but sits at slot 6.
   */
  public ItemLoginDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentDeviceBadge, ImageView deviceIcon, FrameLayout deviceIconBg,
      TextView deviceIp, TextView deviceLoginTime, TextView deviceName, ImageView removeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentDeviceBadge = currentDeviceBadge;
    this.deviceIcon = deviceIcon;
    this.deviceIconBg = deviceIconBg;
    this.deviceIp = deviceIp;
    this.deviceLoginTime = deviceLoginTime;
    this.deviceName = deviceName;
    this.removeButton = removeButton;
  }

  public static ItemLoginDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemLoginDeviceBinding>inflateInternal(
        inflater, R.layout.item_login_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
