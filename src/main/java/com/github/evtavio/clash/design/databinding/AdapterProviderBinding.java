/*
 * Binds the adapter_provider row used by ProvidersDesign. The divider, age text, end container and
 * update image are final fields taken in the constructor, and the variables currentTime, update,
 * provider and state live in protected fields. Getters read those fields directly; the setters are
 * abstract. ProvidersDesign sets currentTime when it creates a row and provider, state and update
 * on each bind, so one time object is shared across rows.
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

import com.github.evtavio.clash.core.model.Provider;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.model.ProviderState;
import com.github.evtavio.clash.design.ui.ObservableCurrentTime;

/**
 * Binding for adapter_provider, a row of the providers list, with name, type, age and the update
 * button.
 */
public abstract class AdapterProviderBinding extends ViewDataBinding {
  public final View divider;

  public final TextView elapsedView;

  public final FrameLayout endView;

  public final ImageView updateView;

  /**
   * Null until setCurrentTime runs, like every variable field here.
   */
  protected ObservableCurrentTime mCurrentTime;

  protected View.OnClickListener mUpdate;

  protected Provider mProvider;

  protected ProviderState mState;

  public AdapterProviderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView elapsedView, FrameLayout endView, ImageView updateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.elapsedView = elapsedView;
    this.endView = endView;
    this.updateView = updateView;
  }

  public abstract void setCurrentTime(ObservableCurrentTime currentTime);

  public ObservableCurrentTime getCurrentTime() {
    return mCurrentTime;
  }

  public abstract void setUpdate(View.OnClickListener update);

  public View.OnClickListener getUpdate() {
    return mUpdate;
  }

  public abstract void setProvider(Provider provider);

  public Provider getProvider() {
    return mProvider;
  }

  public abstract void setState(ProviderState state);

  public ProviderState getState() {
    return mState;
  }

  /**
   * ProvidersDesign passes attachToRoot false, which leaves adding the row to the RecyclerView.
   */
  public static AdapterProviderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdapterProviderBinding>inflateInternal(
        inflater, R.layout.adapter_provider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
