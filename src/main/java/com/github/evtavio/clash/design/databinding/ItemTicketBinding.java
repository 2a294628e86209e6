/*
 * Gives typed access to the views of the item_ticket layout: a card, a status indicator view, a
 * status icon and five text views for the ticket's id, level, status, subject and time. Callers
 * either inflate the layout through this class or wrap an inflated view with bind. The overloads
 * without a component pass the default component on to the deprecated overloads, which call the
 * library with R.layout.item_ticket. A subclass supplies the found views to the constructor.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemTicketBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final View statusIndicator;

  @NonNull
  public final MaterialCardView ticketCard;

  @NonNull
  public final TextView ticketId;

  @NonNull
  public final TextView ticketLevel;

  @NonNull
  public final TextView ticketStatus;

  @NonNull
  public final TextView ticketSubject;

  @NonNull
  public final TextView ticketTime;

  /**
   * Forwards the component, root and observed-field count to the base class, then stores the
   * views. The five TextView parameters make argument order the only thing that routes each view
   * to the right field.
   */
  public ItemTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, View statusIndicator, MaterialCardView ticketCard, TextView ticketId,
      TextView ticketLevel, TextView ticketStatus, TextView ticketSubject, TextView ticketTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.statusIndicator = statusIndicator;
    this.ticketCard = ticketCard;
    this.ticketId = ticketId;
    this.ticketLevel = ticketLevel;
    this.ticketStatus = ticketStatus;
    this.ticketSubject = ticketSubject;
    this.ticketTime = ticketTime;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated view
   * becomes its child.
   */
  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTicketBinding>inflateInternal(inflater, R.layout.item_ticket, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is left unattached and without container layout
   * parameters.
   */
  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTicketBinding>inflateInternal(inflater, R.layout.item_ticket, null, false, component);
  }

  /**
   * Expects the root of an item_ticket view tree, since that layout id drives the base bind.
   */
  public static ItemTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTicketBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTicketBinding)bind(component, view, R.layout.item_ticket);
  }
}
