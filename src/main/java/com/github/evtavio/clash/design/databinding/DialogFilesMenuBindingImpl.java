/*
 * Shows or hides four action labels in a dialog according to the current file, and sends each
 * label's click to a FilesDesign handler together with the dialog. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the lock and recomputes only the visibilities whose inputs changed. Click listeners
 * are attached only on the full pass that invalidateAll requests. Each listener carries a source
 * id, and _internalCallbackOnClick maps that id to an import, export, rename or delete request on
 * the handler.
 */
package com.github.evtavio.clash.design.databinding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.FilesDesign;
import com.github.evtavio.clash.design.generated.callback.OnClickListener;
import com.github.evtavio.clash.design.model.File;
import com.github.evtavio.clash.design.view.LargeActionLabel;

public class DialogFilesMenuBindingImpl extends DialogFilesMenuBinding implements com.github.evtavio.clash.design.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so there are no included layouts and no id-mapped views, and mapBindings
     * finds the root and the four labels only through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * The source ids wired to them below make labels 1 to 4, in order, import, export, rename and
     * delete.
     */
    private final LargeActionLabel mboundView1;
    private final LargeActionLabel mboundView2;
    private final LargeActionLabel mboundView3;
    private final LargeActionLabel mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;

    public DialogFilesMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are requested: index 0 holds the root layout and indexes 1 to 4 hold the
        // labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFilesMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are registered, which is why onFieldChange just
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LargeActionLabel) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LargeActionLabel) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LargeActionLabel) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LargeActionLabel) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.github.evtavio.clash.design.generated.callback.OnClickListener(this, 2);
        // This sets only the 0x20 bit, which every input mask in executeBindings includes, so the
        // first pass computes all visibilities and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: any earlier bits can be dropped because 0x20
                // already forces every guarded step.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this binding does not hold, so the caller can tell the value was
        // ignored. The two Boolean ids need a non-null value, because it is unboxed for the
        // setter.
        boolean variableSet = true;
        if (BR.configurationEditable == variableId) {
            setConfigurationEditable((Boolean) variable);
        }
        else if (BR.currentInBase == variableId) {
            setCurrentInBase((Boolean) variable);
        }
        else if (BR.master == variableId) {
            setMaster((FilesDesign) variable);
        }
        else if (BR.file == variableId) {
            setFile((File) variable);
        }
        else if (BR.self == variableId) {
            setSelf((Dialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigurationEditable(boolean ConfigurationEditable) {
        // Every setter stores the value, then sets its own bit under the lock so executeBindings
        // sees it, then notifies observers and requests a rebind. The rebind happens later, not
        // inside this call.
        this.mConfigurationEditable = ConfigurationEditable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.configurationEditable);
        super.requestRebind();
    }
    @Override
    public void setCurrentInBase(boolean CurrentInBase) {
        this.mCurrentInBase = CurrentInBase;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentInBase);
        super.requestRebind();
    }
    @Override
    public void setMaster(FilesDesign Master) {
        // The master and self bits (0x4 and 0x10) are in no visibility mask; these values are read
        // only when a label is clicked.
        this.mMaster = Master;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.master);
        super.requestRebind();
    }
    @Override
    public void setFile(File File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.file);
        super.requestRebind();
    }
    @Override
    public void setSelf(Dialog Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during this pass sets a
        // fresh bit and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // configurationEditable is a local copy that is later overwritten as scratch for the
        // import rule.
        boolean configurationEditable = mConfigurationEditable;
        boolean currentInBase = mCurrentInBase;
        File file = mFile;
        boolean notCurrentInBase = false;
        int currentInBaseVisibility = 0;
        boolean notDirectory = false;
        boolean fileHasContent = false;
        int exportVisibility = 0;
        int importVisibility = 0;

        // The mask 0x22 means currentInBase changed or a full pass is running. Bits 0x40 and above
        // are scratch marks kept only in the local copy and never stored back.
        if ((dirtyFlags & 0x22L) != 0) {
            notCurrentInBase = !currentInBase;
            if (!currentInBase) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (!currentInBase) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // rename and delete are hidden inside the base directory
            currentInBaseVisibility = currentInBase ? View.GONE : View.VISIBLE;
        }
        // The mask 0x2b covers configurationEditable, currentInBase, file and a full pass, which
        // are the inputs of the import rule. A null file counts as not a directory.
        if ((dirtyFlags & 0x2bL) != 0) {
            boolean fileIsDirectory = false;
            if (file != null) {
                // read file.directory
                fileIsDirectory = file.isDirectory();
            }
            notDirectory = !fileIsDirectory;
            if (!fileIsDirectory) {
                    // 0x200 marks a non-directory, and the later currentInBase and import steps
                    // depend on it.
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            // 0x20000 is set only when the file changed or a full pass runs and the file is not a
            // directory, so the size is read only in that case.
            if ((dirtyFlags & 0x28L) != 0) {
                if (!fileIsDirectory) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            long fileSize = 0;
            if (file != null) {
                // read file.size
                fileSize = file.getSize();
            }
            // A size of zero hides export, for example a plain file of 0 bytes; a null file also
            // reads as size 0.
            fileHasContent = fileSize > 0;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            notCurrentInBase = !currentInBase;
            if ((dirtyFlags & 0x22L) != 0) {
                if (!currentInBase) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (!currentInBase) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // For a directory the size was never read, and this keeps fileHasContent false, so
            // export stays hidden.
            if (!notDirectory) {
                fileHasContent = false;
            }
            if (fileHasContent) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // export is only offered for non-empty files
            exportVisibility = fileHasContent ? View.VISIBLE : View.GONE;
        }
        // For a non-directory outside the base directory, the import flag becomes true; inside the
        // base it keeps the stored value; without 0x200 it is false. Example: a plain file with
        // currentInBase true and the stored flag false gives GONE, while the same file with
        // currentInBase false gives VISIBLE.
        if ((dirtyFlags & 0x200L) != 0) {
            if (notCurrentInBase) {
                configurationEditable = true;
            }
        }
        else {
            configurationEditable = false;
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            if (!notDirectory) {
                configurationEditable = false;
            }
            if (configurationEditable) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            importVisibility = configurationEditable ? View.VISIBLE : View.GONE;
        }

        // Listeners are attached only on a full pass, and later passes leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView2.setOnClickListener(mCallback9);
            this.mboundView3.setOnClickListener(mCallback10);
            this.mboundView4.setOnClickListener(mCallback11);
        }
        // Each label is updated only when its own inputs changed: import on 0x2b, export on 0x28,
        // rename and delete on 0x22.
        if ((dirtyFlags & 0x2bL) != 0) {
            this.mboundView1.setVisibility(importVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView2.setVisibility(exportVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView3.setVisibility(currentInBaseVisibility);
            this.mboundView4.setVisibility(currentInBaseVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // file
        com.github.evtavio.clash.design.model.File file = mFile;
        // self
        android.app.Dialog self = mSelf;
        // master != null
        boolean masterJavaLangObjectNull = false;
        // master
        com.github.evtavio.clash.design.FilesDesign master = mMaster;



        // Fields are read into locals before the switch. A null master makes the click do nothing,
        // while file and self are passed on as they are, possibly null. An unknown source id is
        // ignored.
        switch(sourceId) {
            case 1: {
                // master.requestImport(self, file)
                masterJavaLangObjectNull = (master) != (null);
                if (masterJavaLangObjectNull) {


                    master.requestImport(self, file);
                }
                break;
            }
            case 2: {
                // master.requestExport(self, file)
                masterJavaLangObjectNull = (master) != (null);
                if (masterJavaLangObjectNull) {


                    master.requestExport(self, file);
                }
                break;
            }
            case 3: {
                // master.requestRename(self, file)
                masterJavaLangObjectNull = (master) != (null);
                if (masterJavaLangObjectNull) {


                    master.requestRename(self, file);
                }
                break;
            }
            case 4: {
                // master.requestDelete(self, file)
                masterJavaLangObjectNull = (master) != (null);
                if (masterJavaLangObjectNull) {


                    master.requestDelete(self, file);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configurationEditable
        flag 1 (0x2L): currentInBase
        flag 2 (0x4L): master
        flag 3 (0x8L): file
        flag 4 (0x10L): self
        flag 5 (0x20L): null
    flag mapping end*/
}
