package com.github.evtavio.clash.design.ui

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.github.evtavio.clash.design.BR

/** The time the "x ago" texts of a list count from; [update] moves it to now. */
class ObservableCurrentTime : BaseObservable() {
    @get:Bindable
    var value: Long = System.currentTimeMillis()
        private set

    fun update() {
        value = System.currentTimeMillis()
        notifyPropertyChanged(BR.value)
    }
}
