/*
 * Declares the files screen's binding: the bar, the add button and the file list as public views,
 * with a FilesDesign and a currentInBaseDir flag as variables. Both setters are abstract;
 * DesignFilesBindingImpl stores each value, marks it dirty and rebinds, so getters return whatever
 * was last set.
 */
package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.FilesDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;

/**
 * Binding for design_files, the files screen, with the bar with add (outside the profile's base
 * directory) and the list of files.
 */
public abstract class DesignFilesBinding extends ViewDataBinding {
  public final ActivityBarLayout activityBarLayout;

  public final ImageView addView;

  public final RecyclerView mainList;

  protected FilesDesign mSelf;

  /**
   * Defaults to false, and DesignFilesBindingImpl shows addView while it is false, so the button
   * is visible until the flag is set.
   */
  protected boolean mCurrentInBaseDir;

  public DesignFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, ImageView addView, RecyclerView mainList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.addView = addView;
    this.mainList = mainList;
  }

  public abstract void setSelf(FilesDesign self);

  public FilesDesign getSelf() {
    return mSelf;
  }

  /**
   * In DesignFilesBindingImpl, setting true hides addView on the next pass.
   */
  public abstract void setCurrentInBaseDir(boolean currentInBaseDir);

  public boolean getCurrentInBaseDir() {
    return mCurrentInBaseDir;
  }

  /**
   * Uses the layout design_files and the default binding component.
   */
  public static DesignFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DesignFilesBinding>inflateInternal(
        inflater, R.layout.design_files, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
