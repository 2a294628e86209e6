package com.github.evtavio.clash.design.adapter;

import app.compat.EnumEntries;
import app.compat.EnumEntriesList;

/**
 * Device categories. ENTRIES is built once from values(), so declaration order is the order
 * callers get.
 */
public enum DeviceType {

    ANDROID_APP,
    ANDROID,
    IOS,
    WINDOWS,
    MAC,
    LINUX,
    BROWSER,
    UNKNOWN;

    private static final EnumEntries ENTRIES = new EnumEntriesList(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
