package transaction

import android.os.Parcel
import kotlinx.coroutines.runBlocking

/**
 * Runs a call that IProfileManagerDelegate received to its end and writes its reply. A failure is
 * written as an IllegalStateException with the failure's message (Parcel carries only a few
 * exception types), so the caller gets the reason.
 */
fun runTransaction(data: Parcel, reply: Parcel, block: suspend (Parcel) -> Unit) {
    try {
        runBlocking { block(reply) }
    } catch (e: Exception) {
        reply.setDataSize(0)
        reply.writeException(IllegalStateException(e.message ?: e.toString(), e))
    }
}
