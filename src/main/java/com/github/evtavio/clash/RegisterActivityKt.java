/*
 * Holds the registration screen's log tag and its subscription-import retry delay (1200 ms) and
 * count.
 */
package com.github.evtavio.clash;

public final class RegisterActivityKt {
    private static final String TAG = "RegisterActivity";

    static final long IMPORT_SUBSCRIPTION_RETRY_DELAY_MS = 1200L;

    private static final int IMPORT_SUBSCRIPTION_RETRY_COUNT = 2;
}
