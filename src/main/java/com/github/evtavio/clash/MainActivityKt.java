/*
 * Holds main-screen constants, including a 600 ms debounce, and exposes the alias name:
 * MainActivity's class name plus "Alias".
 */
package com.github.evtavio.clash;

public final class MainActivityKt {
    private static final String TAG = "MainActivity";

    static final long MAIN_ACTION_DEBOUNCE_MS = 600L;

    private static final String mainActivityAlias = MainActivity.class.getName() + "Alias";

    public static final String getMainActivityAlias() {
        return mainActivityAlias;
    }
}
