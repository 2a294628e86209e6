/*
 * Binds one file row: it reads a File model and an observable current-time object, then writes the
 * name, size text, folder or article icon, elapsed-time text, visibility and two click listeners
 * into the row's views. Each setter ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then updates only the views
 * whose inputs changed. The current-time object is observed as local field 0, so a change to its
 * value only refreshes the elapsed text. Extra bits derived from isDirectory decide whether the
 * size and elapsed strings are computed at all.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.model.File;
import com.github.evtavio.clash.design.ui.ObservableCurrentTime;
import com.github.evtavio.clash.design.util.BindingKt;
import com.github.evtavio.clash.design.util.I18nKt;
import com.github.evtavio.clash.design.util.IntervalKt;

public class AdapterFileBindingImpl extends AdapterFileBinding  {

    /**
     * Both are null, so this layout has no included layouts and no views located by id;
     * mapBindings fills all seven slots from the layout's binding tags.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView mboundView2;
    /**
     * Holds the size text, which is hidden together with elapsedView for directories; mboundView2
     * shows the file name and mboundView5 gets a minimum height.
     */
    private final android.widget.TextView mboundView3;
    private final android.view.View mboundView5;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x20 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public AdapterFileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, used only by the current-time object; slots
        // 4, 1, 6 and 0 become the base class's view fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tag each view carried for lookup by mapBindings, once the view has been
        // stored.
        this.elapsedView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.menuView.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings sees the full-rebind bit and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough, because every check in executeBindings
                // either includes 0x20 or depends on a bit that is set from one that does.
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
        boolean variableSet = true;
        // Unknown ids return false and leave the state alone; a value of the wrong type fails at
        // the cast.
        if (BR.more == variableId) {
            setMore((android.view.View.OnClickListener) variable);
        }
        else if (BR.currentTime == variableId) {
            setCurrentTime((com.github.evtavio.clash.design.ui.ObservableCurrentTime) variable);
        }
        else if (BR.open == variableId) {
            setOpen((android.view.View.OnClickListener) variable);
        }
        else if (BR.file == variableId) {
            setFile((com.github.evtavio.clash.design.model.File) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void setCurrentTime(ObservableCurrentTime CurrentTime) {
        // Ties the object to local field id 0, so its change callbacks arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, CurrentTime);
        this.mCurrentTime = CurrentTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentTime);
        super.requestRebind();
    }
    @Override
    public void setMore(android.view.View.OnClickListener More) {
        this.mMore = More;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.more);
        super.requestRebind();
    }
    @Override
    public void setOpen(android.view.View.OnClickListener Open) {
        this.mOpen = Open;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.open);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentTime((com.github.evtavio.clash.design.ui.ObservableCurrentTime) object, fieldId);
        }
        return false;
    }
    /**
     * A change to the whole object sets the currentTime bit, and a change to its value sets 0x10;
     * any other field returns false and schedules nothing.
     */
    private boolean onChangeCurrentTime(ObservableCurrentTime CurrentTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter that runs during this pass
            // marks bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener more = mMore;
        com.github.evtavio.clash.design.ui.ObservableCurrentTime currentTime = mCurrentTime;
        android.view.View.OnClickListener open = mOpen;
        com.github.evtavio.clash.design.model.File file = mFile;
        boolean fileIsDirectory = false;
        java.lang.String fileName = null;
        int fileIsDirectoryViewGONEViewVISIBLE = 0;
        Drawable fileIcon = null;
        java.lang.String intervalElapsedIntervalString = null;
        java.lang.String fileFormatToBytesStringFileSize = null;

        // 0x39 is all, file, currentTime.value or currentTime; 0x28 below is all or file.
        if ((dirtyFlags & 0x39L) != 0) {
            long fileChanged = dirtyFlags & 0x28L;
            if (fileChanged != 0 && file != null) {
                // read file.name
                fileName = file.getName();
            }
            if (file != null) {
                // read file.isDirectory()
                fileIsDirectory = file.isDirectory();
            }
            if (fileChanged != 0) {
                if (fileIsDirectory) {
                        // These derived bits only record which branch applies: a plain file gets
                        // 0x540, whose 0x40 bit allows the size string to be built.
                        dirtyFlags |= 0xa80L;
                }
                else {
                        dirtyFlags |= 0x540L;
                }
            }
            // 0x1000 gates the elapsed string. For example, if only currentTime.value changed
            // (0x10) for a plain file, 0x1000 is set and the elapsed text is recomputed, while
            // fileChanged is 0, so the name, icon and size views are left alone.
            if ((dirtyFlags & 0x39L) != 0) {
                if (fileIsDirectory) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                // val fileIsDirectory ? View.GONE : View.VISIBLE
                fileIsDirectoryViewGONEViewVISIBLE = ((fileIsDirectory) ? (View.GONE) : (View.VISIBLE));
                fileIcon = ((fileIsDirectory) ? (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_outline_folder)) : (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_outline_article)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {
            // A null file or a null current time reads as 0 in the subtraction.
            long fileLastModifiedLong = file != null ? file.getLastModified() : 0L;
            long currentTimeValueLong = currentTime != null ? currentTime.getValue() : 0L;
            // read interval.elapsedIntervalString(currentTime.value - file.lastModified, context)
            intervalElapsedIntervalString = IntervalKt.elapsedIntervalString(currentTimeValueLong - fileLastModifiedLong, getRoot().getContext());
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // read com.github.evtavio.clash.design.util.toBytesString(file.size)
            fileFormatToBytesStringFileSize = I18nKt.toBytesString(file != null ? file.getSize() : 0L);
        }

        // The size text is kept only when the file or full bit is set and the entry is not a
        // directory; for a directory, mboundView3 receives null and is also set to GONE.
        long fileDirtyFlags = dirtyFlags & 0x28L;
        if (fileDirtyFlags == 0 || fileIsDirectory) {
            fileFormatToBytesStringFileSize = null;
        }
        long elapsedDirtyFlags = dirtyFlags & 0x39L;
        // directories, and a file not yet there (lastModified 0), show no elapsed time
        java.lang.String elapsedText = (elapsedDirtyFlags != 0 && !fileIsDirectory && file != null && file.getLastModified() > 0) ? intervalElapsedIntervalString : null;

        // Any of the 0x39 bits rewrites the elapsed text, so a time tick alone refreshes it.
        if (elapsedDirtyFlags != 0) {
                TextViewBindingAdapter.setText(this.elapsedView, elapsedText);
        }
        // The name, icon, size and both visibilities are written only when the file changed or on
        // full rebind.
        if (fileDirtyFlags != 0) {
                this.elapsedView.setVisibility(fileIsDirectoryViewGONEViewVISIBLE);
                this.iconView.setBackground(fileIcon);
                TextViewBindingAdapter.setText(this.mboundView2, fileName);
                TextViewBindingAdapter.setText(this.mboundView3, fileFormatToBytesStringFileSize);
                this.mboundView3.setVisibility(fileIsDirectoryViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // The minimum height is 1.5 times the tailing-component size, for example 40 px
                // becomes 60 px, and it is applied only on full rebind.
                BindingKt.bindMinHeight(this.mboundView5, this.mboundView5.getResources().getDimension(R.dimen.item_tailing_component_size) * 1.5f);
        }
        // Each listener is set again when its own bit or the full-rebind bit is set, so a null
        // listener is passed through as well.
        if ((dirtyFlags & 0x22L) != 0) {
                this.menuView.setOnClickListener(more);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                this.rootView.setOnClickListener(open);
        }
    }

    /* flag mapping
        0x1L: currentTime
        0x2L: more
        0x4L: open
        0x8L: file
        0x10L: currentTime.value
        0x20L: all
        0x40L .. 0x2000L: derived from file.isDirectory()
      flag mapping end*/
}
