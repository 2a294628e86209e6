/*
 * Device categories that login entries are sorted into; ENTRIES exposes the constants in
 * declaration order.
 */
package com.github.evtavio.clash.design.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceType {

    ANDROID_APP,
    ANDROID,
    IOS,
    WINDOWS,
    MAC,
    LINUX,
    BROWSER,
    UNKNOWN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
