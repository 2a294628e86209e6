/*
 * Wraps the views of the item_ticket_message layout, namely a message card, its container and text
 * views for the message text, time and sender label, as final typed fields. inflate builds the
 * layout and binds it, while bind wraps an already inflated view. The overloads without a
 * component defer to the deprecated overloads, passing the default component with
 * R.layout.item_ticket_message. A subclass finds the views and passes them to the constructor.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemTicketMessageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView messageCard;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView senderLabel;

  /**
   * Forwards the component, root and observed-field count, then stores the five views; the three
   * TextView parameters are matched to fields only by position.
   */
  public ItemTicketMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView messageCard, LinearLayout messageContainer, TextView messageText,
      TextView messageTime, TextView senderLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageCard = messageCard;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.senderLabel = senderLabel;
  }

  /**
   * If attachToRoot is true the view is added to root; otherwise root, if given, only provides
   * layout parameters.
   */
  @NonNull
  public static ItemTicketMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTicketMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTicketMessageBinding>inflateInternal(inflater, R.layout.item_ticket_message, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given container layout
   * parameters.
   */
  @NonNull
  public static ItemTicketMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTicketMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTicketMessageBinding>inflateInternal(inflater, R.layout.item_ticket_message, null, false, component);
  }

  /**
   * The view must have been inflated from item_ticket_message, because that id selects the binding
   * in the base bind.
   */
  public static ItemTicketMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTicketMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTicketMessageBinding)bind(component, view, R.layout.item_ticket_message);
  }
}
