package com.github.evtavio.clash.net

// Orders traffic logs newest first.
class TrafficLogByRecordAtDescending<T> : Comparator<T> {
    /**
     * Passing b before a reverses order; non-TrafficLog elements throw ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues((b as TrafficLog).recordAt, (a as TrafficLog).recordAt)
}
