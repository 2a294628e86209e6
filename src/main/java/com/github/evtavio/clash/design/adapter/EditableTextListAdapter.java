/*
 * Displays an editable list of values as text rows, each with a delete button, and converts
 * between values and strings through a TextAdapter. The list passed in belongs to the caller, and
 * adds and deletes change it in place.
 */
package com.github.evtavio.clash.design.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.databinding.AdapterEditableTextListBinding;
import com.github.evtavio.clash.design.preference.TextAdapter;
import com.github.evtavio.clash.design.util.ContextKt;

import java.util.List;

public final class EditableTextListAdapter<T> extends RecyclerView.Adapter {
    private final Context context;
    private final TextAdapter<T> adapter;
    private final List<T> values;

    public static final class Holder extends RecyclerView.ViewHolder {

        private final AdapterEditableTextListBinding binding;

        public Holder(AdapterEditableTextListBinding adapterEditableTextListBinding) {
            super(adapterEditableTextListBinding.getRoot());
            this.binding = adapterEditableTextListBinding;
        }

        public final AdapterEditableTextListBinding getBinding() {
            return this.binding;
        }
    }

    public EditableTextListAdapter(Context context, List<T> values, TextAdapter<T> adapter) {
        this.context = context;
        this.values = values;
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        return this.values.size();
    }

    public final List<T> getValues() {
        return this.values;
    }

    /**
     * Converts the string first and then appends it at the end, so the new row's position equals
     * the old size.
     */
    public final void addElement(String str) {
        T value = this.adapter.to(str);
        notifyItemInserted(this.values.size());
        this.values.add(value);
    }

    public void onBindViewHolder(Holder holder, int i) {
        T value = values.get(i);
        holder.getBinding().textView.setText(adapter.from(value));
        holder.getBinding().deleteView.setOnClickListener(view -> {
            // Looks the value up when the click happens instead of using the bind position,
            // because earlier deletions shift positions. For example, with [a, b, c], deleting b
            // removes index 1, and c's listener later still finds c at index 1. When values are
            // equal, the first match is removed.
            int indexOf = values.indexOf(value);

            // A negative index means the value is already gone, so the click does nothing.
            if (indexOf >= 0) {
                values.remove(indexOf);
                notifyItemRemoved(indexOf);
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(AdapterEditableTextListBinding.inflate(ContextKt.getLayoutInflater(this.context), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((Holder) viewHolder, i);
    }
}
