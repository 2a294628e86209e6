/*
 * Lists files, with open and more actions on each row and one ObservableCurrentTime shared by
 * every row's binding. That object is created once per adapter and handed to each binding when a
 * holder is created. updateElapsed therefore updates this single object instead of rebinding rows.
 * setFiles replaces the list, and that method does not tell the view about the change.
 */
package com.github.evtavio.clash.design.adapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.databinding.AdapterFileBinding;
import com.github.evtavio.clash.design.model.File;
import com.github.evtavio.clash.design.ui.ObservableCurrentTime;
import com.github.evtavio.clash.design.util.ContextKt;

import java.util.List;

public final class FileAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final Function1<? super File, Unit> more;
    private final Function1<? super File, Unit> open;
    /**
     * Owned by the adapter and shared by all holders. It is set only in onCreateViewHolder because
     * it does not differ from row to row.
     */
    private final ObservableCurrentTime currentTime;
    private List<File> files;

    public static final class Holder extends RecyclerView.ViewHolder {
        private final AdapterFileBinding binding;

        public Holder(AdapterFileBinding adapterFileBinding) {
            super(adapterFileBinding.getRoot());
            this.binding = adapterFileBinding;
        }

        public final AdapterFileBinding getBinding() {
            return this.binding;
        }
    }

    public FileAdapter(Context context, Function1<? super File, Unit> open, Function1<? super File, Unit> more) {
        this.context = context;
        this.open = open;
        this.more = more;
        this.currentTime = new ObservableCurrentTime();
        this.files = CollectionsKt.emptyList();
    }

    public final List<File> getFiles() {
        return this.files;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public final void setFiles(List<File> list) {
        this.files = list;
    }

    public final void updateElapsed() {
        this.currentTime.update();
    }

    public void onBindViewHolder(Holder holder, int i) {
        File file = this.files.get(i);
        AdapterFileBinding binding = holder.getBinding();
        binding.setFile(file);
        // Both listeners capture the file bound at this position. A recycled holder therefore gets
        // new listeners for its new file on each bind, and never acts on the file it showed
        // before.
        binding.setOpen(new View.OnClickListener() { 
            @Override 
            public final void onClick(View view) {
                open.invoke(file);
            }
        });
        binding.setMore(new View.OnClickListener() { 
            @Override 
            public final void onClick(View view) {
                more.invoke(file);
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AdapterFileBinding inflate = AdapterFileBinding.inflate(ContextKt.getLayoutInflater(this.context), viewGroup, false);
        inflate.setCurrentTime(this.currentTime);
        return new Holder(inflate);
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((Holder) viewHolder, i);
    }
}
