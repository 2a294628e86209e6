/*
 * Shows a payment URL with two buttons: the open-browser button sends the OpenBrowser request
 * through request, and the copy button copies the URL text currently displayed. setUrl only
 * changes that displayed text, so copying always uses what the user sees, trimmed. Request is an
 * abstract type whose one case here is the OpenBrowser singleton.
 */
package com.github.evtavio.clash.design;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.databinding.DesignPaymentUrlBinding;
import com.github.evtavio.clash.design.util.ActivityBarKt;
import com.github.evtavio.clash.design.util.ContextKt;

public final class PaymentUrlDesign extends Design<PaymentUrlDesign.Request> {
    private final DesignPaymentUrlBinding binding;
    private final View root;

    public PaymentUrlDesign(Context context) {
        super(context);
        LayoutInflater inflater = ContextKt.getLayoutInflater(context);
        ViewGroup root = ContextKt.getRoot(context);
        this.binding = DesignPaymentUrlBinding.inflate(inflater, root, false);
        this.root = binding.getRoot();
        this.binding.setSelf(this);
        ActivityBarKt.applyFrom(this.binding.activityBarLayout, context);
        this.binding.openBrowserBtn.setOnClickListener(view -> onOpenBrowserClick(this, view));
        this.binding.copyUrlBtn.setOnClickListener(view -> onCopyUrlClick(this, view));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public final void setUrl(@Nullable String url) {
        binding.paymentUrl.setText(url);
    }

    private static final void requestOpenBrowser(PaymentUrlDesign design, View view) {
        design.request(Request.OpenBrowser.INSTANCE);
    }

    private static final void copyTrimmedUrl(PaymentUrlDesign design, View view) {
        CharSequence text = design.binding.paymentUrl.getText();
        // A null text becomes the empty string, and trimming turns text made only of whitespace
        // into the empty string too, so three spaces give an empty result and nothing is copied.
        String url = text != null
            ? StringsKt.trim(text.toString()).toString()
            : null;
        if (url == null) {
            url = "";
        }
        // Empty text leaves the current clipboard contents in place.
        if (url.length() > 0) {
            design.copyToClipboard(url);
        }
    }

    public static void onOpenBrowserClick(PaymentUrlDesign design, View view) {
        requestOpenBrowser(design, view);
    }

    public static void onCopyUrlClick(PaymentUrlDesign design, View view) {
        copyTrimmedUrl(design, view);
    }

    private final void copyToClipboard(String url) {
        ClipboardManager manager = (ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // Stores the URL as plain text under the label URL, replacing whatever primary clip was
        // there.
        ClipData data = ClipData.newPlainText("URL", url);
        manager.setPrimaryClip(data);
    }

    public abstract static class Request {
        /**
         * The marker argument is ignored; this just runs the private constructor, which is how
         * OpenBrowser, passing null, gets built.
         */
        public Request(DefaultConstructorMarker marker) {
            this();
        }

        private Request() {
        }

        public static final class OpenBrowser extends Request {
            /**
             * One shared instance, so every open-browser request is the same object.
             */
            public static final Request.OpenBrowser INSTANCE = new Request.OpenBrowser();

            private OpenBrowser() {
                super(null);
            }
        }
    }
}
