package com.github.evtavio.clash.net

// Orders login devices newest first.
class ActiveSessionsByLoginAtDescending<T> : Comparator<T> {
    /**
     * Casts both to LoginDevice; other element types throw ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues((b as LoginDevice).loginAt, (a as LoginDevice).loginAt)
}
