package compat

import android.os.IBinder
import android.os.Parcel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A two-way transaction off the caller's thread; returns once [reply] holds the answer.
 */
suspend fun IBinder.transactAwait(code: Int, data: Parcel, reply: Parcel) {
    withContext(Dispatchers.IO) {
        transact(code, data, reply, 0)
    }
}
