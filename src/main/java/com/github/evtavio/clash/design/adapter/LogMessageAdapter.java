/*
 * Shows log messages in a list, binding each message to its row and turning a long press into a
 * call to the copy callback with that message. The list starts empty and is replaced as a whole by
 * setMessages. The adapter does not notify the view when the list is replaced.
 */
package com.github.evtavio.clash.design.adapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.core.model.LogMessage;
import com.github.evtavio.clash.design.databinding.AdapterLogMessageBinding;
import com.github.evtavio.clash.design.util.ContextKt;

import java.util.List;

public final class LogMessageAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Called with the message whose row was long-pressed.
     */
    private final Function1<? super LogMessage, Unit> copy;
    private List<LogMessage> messages;

    public LogMessageAdapter(Context context, Function1<? super LogMessage, Unit> copy) {
        super();
        this.context = context;
        this.copy = copy;
        this.messages = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    public final List<LogMessage> getMessages() {
        return this.messages;
    }

    public final void setMessages(List<LogMessage> list) {
        this.messages = list;
    }

    public void onBindViewHolder(Holder holder, int i) {
        final LogMessage logMessage = this.messages.get(i);
        holder.getBinding().setMessage(logMessage);
        // The listener captures the message from this bind, so after recycling it copies the
        // message now shown and not an earlier one.
        holder.getBinding().getRoot().setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public final boolean onLongClick(View view) {
                copy.invoke(logMessage);
                // Returning true tells Android that the long press was handled, so no click is
                // delivered after it.
                return true;
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(AdapterLogMessageBinding.inflate(ContextKt.getLayoutInflater(this.context), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((Holder) viewHolder, i);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        private final AdapterLogMessageBinding binding;
        public Holder(AdapterLogMessageBinding adapterLogMessageBinding) {
            super(adapterLogMessageBinding.getRoot());
            this.binding = adapterLogMessageBinding;
        }

        public final AdapterLogMessageBinding getBinding() {
            return this.binding;
        }
    }
}
