package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.TicketDetailDesign;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the design_ticket_detail layout that code works with, plus the
 * TicketDetailDesign variable, and offers the static inflate and bind entry points for that
 * layout. The overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.design_ticket_detail and cast the result. Subclasses fill the view fields through the
 * constructor and implement setSelf, storing the value in mSelf for getSelf to return.
 */
public abstract class DesignTicketDetailBinding extends ViewDataBinding {
  public final ActivityBarLayout activityBarLayout;

  public final LinearLayout bottomContainer;

  public final FloatingActionButton closeTicketFab;

  public final TextView closedBanner;

  public final EditText messageInput;

  public final RecyclerView messageList;

  public final ImageButton sendButton;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Written by the subclass's setSelf; getSelf returns it, and it is null until a design is set.
   */
  protected TicketDetailDesign mSelf;

  /**
   * _localFieldCount tells the base class how many observed local fields to track; the view
   * arguments are stored as given.
   */
  public DesignTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, LinearLayout bottomContainer,
      FloatingActionButton closeTicketFab, TextView closedBanner, EditText messageInput,
      RecyclerView messageList, ImageButton sendButton, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.bottomContainer = bottomContainer;
    this.closeTicketFab = closeTicketFab;
    this.closedBanner = closedBanner;
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.sendButton = sendButton;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setSelf(TicketDetailDesign self);

  public TicketDetailDesign getSelf() {
    return mSelf;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any parent.
   */
  public static DesignTicketDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DesignTicketDetailBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ((DesignTicketDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.design_ticket_detail, null, false, bindingComponent));
  }

  /**
   * With a parent, attachToRoot decides whether the inflated view is added to it; the parent
   * supplies layout params either way.
   */
  public static DesignTicketDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DesignTicketDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ((DesignTicketDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.design_ticket_detail, root, attachToRoot, bindingComponent));
  }

  /**
   * Binds a view already inflated from design_ticket_detail instead of inflating a new one.
   */
  public static DesignTicketDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DesignTicketDetailBinding bind(View view,
      Object bindingComponent) {
    return ((DesignTicketDetailBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.design_ticket_detail));
  }
}
