/*
 * Ties the adapter_file layout to its views and variables. The final fields are views from the
 * layout, set once in the constructor, and the protected fields hold the layout variables file,
 * currentTime, more and open. Getters return those fields; the setters are abstract, so storing a
 * value and refreshing the row is left to the concrete class that inflate returns.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.model.File;
import com.github.evtavio.clash.design.ui.ObservableCurrentTime;

/**
 * Binding for adapter_file, a row of the files list, with a file or directory, its size and age,
 * and its menu.
 */
public abstract class AdapterFileBinding extends ViewDataBinding {
  public final TextView elapsedView;

  public final View iconView;

  public final FrameLayout menuView;

  public final RelativeLayout rootView;

  protected File mFile;

  protected ObservableCurrentTime mCurrentTime;

  protected View.OnClickListener mMore;

  protected View.OnClickListener mOpen;

  /**
   * The views are handed in already found; the first three arguments go unchanged to
   * ViewDataBinding.
   */
  public AdapterFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView elapsedView, View iconView, FrameLayout menuView, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elapsedView = elapsedView;
    this.iconView = iconView;
    this.menuView = menuView;
    this.rootView = rootView;
  }

  public abstract void setFile(File file);

  public File getFile() {
    return mFile;
  }

  public abstract void setCurrentTime(ObservableCurrentTime currentTime);

  public ObservableCurrentTime getCurrentTime() {
    return mCurrentTime;
  }

  public abstract void setMore(View.OnClickListener more);

  public View.OnClickListener getMore() {
    return mMore;
  }

  public abstract void setOpen(View.OnClickListener open);

  public View.OnClickListener getOpen() {
    return mOpen;
  }

  /**
   * Pass attachToRoot false for list rows, since the RecyclerView adds the row view itself.
   */
  public static AdapterFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdapterFileBinding>inflateInternal(
        inflater, R.layout.adapter_file, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
