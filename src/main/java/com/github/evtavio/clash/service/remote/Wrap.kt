package com.github.evtavio.clash.service.remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import kotlin.reflect.KClass

/**
 * The observer as a binder, so that it can travel in a Parcel; [unwrap] is the other end.
 */
fun IFetchObserver.wrap(): IBinder = object : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != IBinder.FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        updateStatus(data.readString()!!)
        return true
    }
}

fun <T : Any> unwrap(binder: IBinder, type: KClass<T>): T = type.java.cast(object : IFetchObserver {
    override fun updateStatus(status: String) {
        val data = Parcel.obtain()
        try {
            data.writeString(status)
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
})
