package com.github.evtavio.clash

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Material keeps its snackbar queue in a static that outlives a test, while Robolectric clears the
 * main looper between tests: a snackbar left current by one test (its timeout message cleared)
 * would hold back every snackbar of the next. Each test starts with a new queue, as a new process
 * has it. Registered in META-INF/services.
 */
class FreshSnackbars : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Class.forName("com.google.android.material.snackbar.SnackbarManager")
            .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    }
}
