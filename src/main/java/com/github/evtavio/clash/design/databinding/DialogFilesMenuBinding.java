/*
 * Carries only variables for a file's menu dialog: the file, the FilesDesign as master, the Dialog
 * as self, and two flags for whether the configuration is editable and whether the current file is
 * in the base. There are no view fields, so the constructor takes only the three ViewDataBinding
 * arguments. Each setter is abstract, and each getter returns its field, which is false or null
 * until the subclass stores a value.
 */
package com.github.evtavio.clash.design.databinding;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.FilesDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.model.File;

/**
 * Binding for dialog_files_menu, a file's menu with import, export, rename and delete, each shown
 * where it applies.
 */
public abstract class DialogFilesMenuBinding extends ViewDataBinding {
  protected boolean mConfigurationEditable;

  protected boolean mCurrentInBase;

  protected FilesDesign mMaster;

  protected File mFile;

  protected Dialog mSelf;

  /**
   * With no views exposed, callers reach the dialog's content only through getRoot.
   */
  public DialogFilesMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setConfigurationEditable(boolean configurationEditable);

  public boolean getConfigurationEditable() {
    return mConfigurationEditable;
  }

  public abstract void setCurrentInBase(boolean currentInBase);

  public boolean getCurrentInBase() {
    return mCurrentInBase;
  }

  public abstract void setMaster(FilesDesign master);

  public FilesDesign getMaster() {
    return mMaster;
  }

  public abstract void setFile(File file);

  public File getFile() {
    return mFile;
  }

  public abstract void setSelf(Dialog self);

  public Dialog getSelf() {
    return mSelf;
  }

  public static DialogFilesMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogFilesMenuBinding>inflateInternal(
        inflater, R.layout.dialog_files_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
