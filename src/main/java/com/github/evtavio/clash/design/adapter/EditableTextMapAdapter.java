/*
 * Displays an editable list of key/value pairs as text rows with a delete button, converting each
 * side through its own TextAdapter. Entries are stored as Pair objects in the caller's list, which
 * adds and deletes change in place. Insertion order is kept, and nothing here prevents duplicate
 * keys.
 */
package com.github.evtavio.clash.design.adapter;

import android.util.Pair;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.databinding.AdapterEditableTextMapBinding;
import com.github.evtavio.clash.design.preference.TextAdapter;
import com.github.evtavio.clash.design.util.ContextKt;

import java.util.List;

public final class EditableTextMapAdapter<K, V> extends RecyclerView.Adapter {
    private final Context context;
    private final TextAdapter<K> keyAdapter;
    private final TextAdapter<V> valueAdapter;

    /**
     * Each Pair holds the key as first and the value as second; binding casts them back to K and V
     * without a check.
     */
    private final List<Pair> values;

    public static final class Holder extends RecyclerView.ViewHolder {
        private final AdapterEditableTextMapBinding binding;

        public Holder(AdapterEditableTextMapBinding adapterEditableTextMapBinding) {
            super(adapterEditableTextMapBinding.getRoot());
            this.binding = adapterEditableTextMapBinding;
        }

        public final AdapterEditableTextMapBinding getBinding() {
            return this.binding;
        }
    }

    public EditableTextMapAdapter(Context context, List<Pair> values, TextAdapter<K> keyAdapter, TextAdapter<V> valueAdapter) {
        this.context = context;
        this.values = values;
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
    }

    @Override 
    public int getItemCount() {
        return this.values.size();
    }

    public final List<Pair> getValues() {
        return this.values;
    }

    /**
     * Both strings are converted before anything changes, and then the pair is appended at the
     * position equal to the old size.
     */
    public final void addElement(String k, String v) {
        K key = keyAdapter.to(k);
        V value = valueAdapter.to(v);

        notifyItemInserted(values.size());
        values.add(new Pair(key, value));
    }

    public void onBindViewHolder(Holder holder, int i) {
        final Pair pair = values.get(i);
        holder.getBinding().keyView.setText(keyAdapter.from((K) pair.first));
        holder.getBinding().valueView.setText(valueAdapter.from((V) pair.second));
        holder.getBinding().deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Pairs are found by equality when the click happens, because removals shift
                // positions. Pair equality compares both members, so with two equal entries the
                // first one is removed, and a miss leaves the list unchanged.
                int indexOf = values.indexOf(pair);

                if (indexOf >= 0) {
                    values.remove(indexOf);
                    notifyItemRemoved(indexOf);
                }
            }
        });
    }

    @Override 
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(AdapterEditableTextMapBinding.inflate(ContextKt.getLayoutInflater(context), viewGroup, false));
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((Holder) viewHolder, i);
    }
}
