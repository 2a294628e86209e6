/*
 * Declares the view fields and factory methods for the ticket list screen's binding, and leaves
 * the handling of its single variable, self, to a subclass. Every bind and inflate overload ends
 * in ViewDataBinding.bind or inflateInternal with the design_ticket_list layout. The shorter
 * overloads fill in DataBindingUtil's default component, while the deprecated ones take it
 * explicitly. Calling setSelf supplies the design whose surface insets decide the paddings that
 * the subclass applies.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.TicketListDesign;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Contains all binding declarations required by {@link DesignTicketListBindingImpl}.
 *
 * @see DesignTicketListBindingImpl
 */
public abstract class DesignTicketListBinding extends ViewDataBinding {

  /**
   * Holds the design last passed to setSelf; only the subclass's setSelf writes it, so getSelf
   * returns null until then.
   */
  protected TicketListDesign mSelf;

  public final ActivityBarLayout activityBarLayout;

  public final TextView emptyView;

  public final FloatingActionButton fabCreate;

  public final FrameLayout scrollRoot;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView ticketList;

  /**
   * Each view arrives already located by the subclass, and localFieldCount tells the base class
   * how many observable slots to track.
   */
  public DesignTicketListBinding(Object bindingComponent, View root,
      int localFieldCount, ActivityBarLayout activityBarLayout, TextView emptyView,
      FloatingActionButton fabCreate, FrameLayout scrollRoot, SwipeRefreshLayout swipeRefresh,
      RecyclerView ticketList) {
    super(bindingComponent, root, localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.emptyView = emptyView;
    this.fabCreate = fabCreate;
    this.scrollRoot = scrollRoot;
    this.swipeRefresh = swipeRefresh;
    this.ticketList = ticketList;
  }

  /**
   * Binds a view already inflated from design_ticket_list, using the default binding component.
   */
  public static DesignTicketListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DesignTicketListBinding bind(View view, Object bindingComponent) {
    return (DesignTicketListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.design_ticket_list);
  }

  public static DesignTicketListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DesignTicketListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  public static DesignTicketListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DesignTicketListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (DesignTicketListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.design_ticket_list, root,
        attachToRoot, bindingComponent);
  }

  public TicketListDesign getSelf() {
    return mSelf;
  }

  /**
   * Implemented by the subclass, which also marks the bindings dirty so that the new design's
   * insets get applied.
   */
  public abstract void setSelf(TicketListDesign self);

}
