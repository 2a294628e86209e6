/*
 * Holds only the log tag string for the plan detail screen.
 */
package com.github.evtavio.clash;

public final class PlanDetailActivityKt {
    private static final String TAG = "PlanDetailActivity";
}
