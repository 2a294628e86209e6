/*
 * Lists login sessions. Each item's user-agent string is turned into a DeviceType, which picks the
 * label, icon and icon background, and the row also shows the IP address and login time. The
 * current session gets a badge instead of a remove button, and other rows forward a remove tap to
 * the callback given at construction. setDevices swaps the list without notifying the view, and
 * all rows are formatted with one SimpleDateFormat held by the adapter.
 */
package com.github.evtavio.clash.design.adapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import android.util.Pair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.databinding.ItemLoginDeviceBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LoginDeviceAdapter extends RecyclerView.Adapter {
    private final Context context;

    /**
     * Uses the pattern yyyy-MM-dd HH:mm in the default locale; it is created once in the
     * constructor and reused by every bind.
     */
    private final SimpleDateFormat dateFormat;
    public static final class Holder extends RecyclerView.ViewHolder {

        private final ItemLoginDeviceBinding binding;

        public Holder(ItemLoginDeviceBinding itemLoginDeviceBinding) {
            super(itemLoginDeviceBinding.getRoot());
            this.binding = itemLoginDeviceBinding;
        }

        public final ItemLoginDeviceBinding getBinding() {
            return this.binding;
        }
    }

    private final Function1<? super LoginDeviceItem, Unit> onRemoveClick;
    private List<LoginDeviceItem> devices;

    public LoginDeviceAdapter(Context context, Function1<? super LoginDeviceItem, Unit> onRemoveClick) {
        this.context = context;
        this.onRemoveClick = onRemoveClick;
        this.devices = CollectionsKt.emptyList();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    /**
     * Static entry point for the remove button's lambda. It forwards to invokeRemoveClick, which
     * calls onRemoveClick with the item.
     */
    public static void onRemoveButtonClick(LoginDeviceAdapter adapter, LoginDeviceItem item, View view) {
        invokeRemoveClick(adapter, item, view);
    }

    /**
     * Returns a Pair of drawable ids, with the icon first and the background second. The
     * background depends on the session: the current session always gets the success circle
     * whatever its type, while other sessions are coloured by type. The icon depends only on the
     * type, and only BROWSER gets a different one. For example, a Windows current session gets the
     * devices icon on the success circle, and another Windows session gets the primary circle.
     */
    private final Pair getDeviceIconAndBg(DeviceType deviceType, boolean isCurrentSession) {
        int background;
        if (isCurrentSession) {
            background = R.drawable.bg_icon_circle_success;
        } else {
            switch (deviceType) {
                case ANDROID_APP:
                case ANDROID:
                    background = R.drawable.bg_icon_circle_success;
                    break;
                case IOS:
                    background = R.drawable.bg_icon_circle_info;
                    break;
                case WINDOWS:
                    background = R.drawable.bg_icon_circle_primary;
                    break;
                case MAC:
                    background = R.drawable.bg_icon_circle_info;
                    break;
                case LINUX:
                    background = R.drawable.bg_icon_circle_warning;
                    break;
                case BROWSER:
                    background = R.drawable.bg_icon_circle_primary;
                    break;
                case UNKNOWN:
                    background = R.drawable.bg_icon_circle_info;
                    break;
                // Not reached with the current constants; it is hit only if a constant is added
                // without a case here.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        int icon;
        switch (deviceType) {
            case ANDROID_APP:
            case ANDROID:
                icon = R.drawable.ic_baseline_devices;
                break;
            case IOS:
                icon = R.drawable.ic_baseline_devices;
                break;
            case WINDOWS:
                icon = R.drawable.ic_baseline_devices;
                break;
            case MAC:
                icon = R.drawable.ic_baseline_devices;
                break;
            case LINUX:
                icon = R.drawable.ic_baseline_devices;
                break;
            case BROWSER:
                icon = R.drawable.ic_baseline_language_24;
                break;
            case UNKNOWN:
                icon = R.drawable.ic_baseline_devices;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new Pair(Integer.valueOf(icon), Integer.valueOf(background));
    }

    /**
     * Maps each type to its localized label from string resources, using the adapter's context.
     */
    private final String getDeviceName(DeviceType deviceType) {
        switch (deviceType) {
            case IOS:
                return this.context.getString(R.string.login_device_ios);
            case WINDOWS:
                return this.context.getString(R.string.login_device_windows);
            case MAC:
                return this.context.getString(R.string.login_device_mac);
            case LINUX:
                return this.context.getString(R.string.login_device_linux);
            case ANDROID_APP:
                return this.context.getString(R.string.login_device_android_app);
            case ANDROID:
                return this.context.getString(R.string.login_device_android);
            case BROWSER:
                return this.context.getString(R.string.login_device_browser);
            case UNKNOWN:
                return this.context.getString(R.string.login_device_unknown);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private static final void invokeRemoveClick(LoginDeviceAdapter adapter, LoginDeviceItem item, View view) {
        adapter.onRemoveClick.invoke(item);
    }

    /**
     * Classifies the agent with case-insensitive substring checks, where the first match wins, so
     * the order matters. Android agents usually also mention Linux, and iPhone and iPad agents
     * mention Mac OS X, so those names are tested before the desktop names. For example,
     * "Mozilla/5.0 (Linux; Android)" gives ANDROID, and the same agent with "Clash" added gives
     * ANDROID_APP.
     */
    private final DeviceType parseDeviceType(String userAgent) {
        if (StringsKt.contains(userAgent, "Android", true)) {
            if (StringsKt.contains(userAgent, "ClashMeta", true) || StringsKt.contains(userAgent, "Clash", true)) {
                return DeviceType.ANDROID_APP;
            }
            return DeviceType.ANDROID;
        } else if (StringsKt.contains(userAgent, "iPhone", true) || StringsKt.contains(userAgent, "iPad", true)) {
            return DeviceType.IOS;
        } else {
            if (StringsKt.contains(userAgent, "Windows", true)) {
                return DeviceType.WINDOWS;
            }
            if (StringsKt.contains(userAgent, "Mac", true)) {
                return DeviceType.MAC;
            }
            if (StringsKt.contains(userAgent, "Linux", true)) {
                return DeviceType.LINUX;
            }
            // Reached only when no platform name matched. A blank agent becomes UNKNOWN, and any
            // other unmatched agent is treated as a browser.
            if (StringsKt.isBlank(userAgent)) {
                return DeviceType.UNKNOWN;
            }
            return DeviceType.BROWSER;
        }
    }


    public final List<LoginDeviceItem> getDevices() {
        return this.devices;
    }


    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    public final void setDevices(List<LoginDeviceItem> devices) {
        this.devices = devices;
    }


    public void onBindViewHolder(Holder holder, int i) {
        LoginDeviceItem item = this.devices.get(i);
        DeviceType deviceType = parseDeviceType(item.getUserAgent());
        holder.getBinding().deviceName.setText(getDeviceName(deviceType));
        Pair deviceIconAndBg = getDeviceIconAndBg(deviceType, item.isCurrentSession());
        int iconRes = ((Number) deviceIconAndBg.first).intValue();
        int backgroundRes = ((Number) deviceIconAndBg.second).intValue();
        holder.getBinding().deviceIcon.setImageResource(iconRes);
        holder.getBinding().deviceIconBg.setBackgroundResource(backgroundRes);
        holder.getBinding().deviceIp.setText(item.getIp());
        // getLoginAt is treated as seconds since the epoch and multiplied by 1000 to give the
        // milliseconds that Date expects; for example, 90 becomes 90000 ms.
        holder.getBinding().deviceLoginTime.setText(this.dateFormat.format(new Date(item.getLoginAt() * 1000)));
        // The current session shows its badge and hides the remove button, and the method returns
        // before a listener is attached because the button is not visible.
        if (item.isCurrentSession()) {
            holder.getBinding().currentDeviceBadge.setVisibility(View.VISIBLE);
            holder.getBinding().removeButton.setVisibility(View.GONE);
            return;
        }
        // Visibility is set both ways on every bind because holders are recycled between the
        // current session and other sessions.
        holder.getBinding().currentDeviceBadge.setVisibility(View.GONE);
        holder.getBinding().removeButton.setVisibility(View.VISIBLE);
        holder.getBinding().removeButton.setOnClickListener(view -> onRemoveButtonClick(LoginDeviceAdapter.this, item, view));
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(ItemLoginDeviceBinding.inflate(LayoutInflater.from(this.context), viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((Holder) viewHolder, i);
    }
}
