/*
 * Shows a list of apps with a checkable selected state and records the choices in a set of package
 * names supplied by the caller. Binding reads membership from that set, and each row's click
 * toggles both the set and the row's binding, so the caller sees the selection directly in its own
 * set. setApps swaps the whole list and does not notify the view.
 */
package com.github.evtavio.clash.design.adapter;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.databinding.AdapterAppBinding;
import com.github.evtavio.clash.design.model.AppInfo;
import com.github.evtavio.clash.design.util.ContextKt;

import java.util.List;
import java.util.Set;

public final class AppAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Shared with the caller and changed in place on clicks, keyed by package name.
     */
    private final Set<String> selected;
    private List<AppInfo> apps;

    public static final class Holder extends RecyclerView.ViewHolder {
        private final AdapterAppBinding binding;

        public Holder(AdapterAppBinding adapterAppBinding) {
            super(adapterAppBinding.getRoot());
            this.binding = adapterAppBinding;
        }

        public final AdapterAppBinding getBinding() {
            return this.binding;
        }
    }

    public AppAdapter(Context context, Set<String> selected) {
        this.context = context;
        this.selected = selected;
        this.apps = CollectionsKt.emptyList();
    }

    public final List<AppInfo> getApps() {
        return this.apps;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    /**
     * Marks every current row as changed so that each row rebinds and reads its state from the
     * selected set again, for example after the caller changes the set.
     */
    public final void rebindAll() {
        notifyItemRangeChanged(0, getItemCount());
    }

    public final void setApps(List<AppInfo> list) {
        this.apps = list;
    }

    public void onBindViewHolder(Holder holder, int i) {
        final AppInfo appInfo = this.apps.get(i);
        holder.getBinding().setApp(appInfo);
        holder.getBinding().setSelected(this.selected.contains(appInfo.getPackageName()));
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() { 
            @Override 
            public final void onClick(View view) {
                // The toggle follows the row's displayed state rather than checking the set again,
                // so the set and the checkmark flip together.
                if (holder.getBinding().getSelected()) {
                    selected.remove(appInfo.getPackageName());
                    holder.getBinding().setSelected(false);
                } else {
                    selected.add(appInfo.getPackageName());
                    holder.getBinding().setSelected(true);
                }
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(AdapterAppBinding.inflate(ContextKt.getLayoutInflater(this.context), ContextKt.getRoot(this.context), false));
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((Holder) viewHolder, i);
    }
}
