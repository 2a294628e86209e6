package com.github.evtavio.clash.design.ui

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.github.evtavio.clash.design.BR

/** What a design's layout pads itself by; the bindings observe it. */
class Surface : BaseObservable() {
    @get:Bindable
    var insets: Insets = Insets.EMPTY
        set(value) {
            field = value
            notifyPropertyChanged(BR.insets)
        }
}
