package com.github.evtavio.clash.design.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.github.evtavio.clash.design.BR

/** When a provider was last updated (ms) and whether an update runs; its row observes it. */
class ProviderState(updatedAt: Long, updating: Boolean) : BaseObservable() {
    @get:Bindable
    var updatedAt: Long = updatedAt
        set(value) {
            field = value
            notifyPropertyChanged(BR.updatedAt)
        }

    @get:Bindable
    var updating: Boolean = updating
        set(value) {
            field = value
            notifyPropertyChanged(BR.updating)
        }
}
