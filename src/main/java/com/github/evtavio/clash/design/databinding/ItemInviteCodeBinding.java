/*
 * Holds the three views of an invite-code row: the code text and the buttons that copy the code
 * and the link. The layout declares no variables, so there are no setters or getters. inflate
 * builds the binding from R.layout.item_invite_code through ViewDataBinding.inflateInternal.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for item_invite_code, a row of the invite codes list, with the code and its copy
 * buttons.
 */
public abstract class ItemInviteCodeBinding extends ViewDataBinding {
  public final MaterialButton copyCodeButton;

  public final MaterialButton copyLinkButton;

  public final TextView inviteCode;

  /**
   * Views come in the alphabetical order of their field names, so inviteCode comes last even
   * though it is slot 1 in the subclass's id map.
   */
  public ItemInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton copyCodeButton, MaterialButton copyLinkButton, TextView inviteCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyCodeButton = copyCodeButton;
    this.copyLinkButton = copyLinkButton;
    this.inviteCode = inviteCode;
  }

  public static ItemInviteCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemInviteCodeBinding>inflateInternal(
        inflater, R.layout.item_invite_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
