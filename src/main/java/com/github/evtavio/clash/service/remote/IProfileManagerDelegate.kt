/*
 * Receives IProfileManager calls that arrive over Binder from another process, decodes their
 * arguments from the incoming Parcel, runs them against the wrapped manager, and writes results
 * into the reply Parcel. onTransact picks a branch by transaction code. Each branch checks the
 * interface token, reads the arguments in a fixed order, then calls the matching suspend override
 * inside runTransaction, which writes the reply. The overrides only forward to manager, so
 * behaviour lives there. The codes, argument order and encodings must match what the calling side
 * writes, or the reads go out of step.
 */
package com.github.evtavio.clash.service.remote

import android.os.Binder
import android.os.Parcel
import com.github.evtavio.clash.service.model.Profile
import transaction.runTransaction
import java.util.UUID

/**
 * Serves as both the Binder that receives transactions and an IProfileManager that can be called
 * directly in-process.
 */
class IProfileManagerDelegate constructor(
    private val manager: IProfileManager,
) : Binder(), IProfileManager {

    companion object {
        @JvmStatic
        val DESCRIPTOR = "com.github.evtavio.clash.service.remote.IProfileManager"

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION (1), so create is 1, clone is
         * 2 and setActive is 11; reordering or inserting entries changes the wire codes.
         */
        @JvmStatic
        val TRANSACTION_create = FIRST_CALL_TRANSACTION + 0
        @JvmStatic
        val TRANSACTION_clone = FIRST_CALL_TRANSACTION + 1
        @JvmStatic
        val TRANSACTION_commit = FIRST_CALL_TRANSACTION + 2
        @JvmStatic
        val TRANSACTION_release = FIRST_CALL_TRANSACTION + 3
        @JvmStatic
        val TRANSACTION_delete = FIRST_CALL_TRANSACTION + 4
        @JvmStatic
        val TRANSACTION_patch = FIRST_CALL_TRANSACTION + 5
        @JvmStatic
        val TRANSACTION_update = FIRST_CALL_TRANSACTION + 6
        @JvmStatic
        val TRANSACTION_queryByUUID = FIRST_CALL_TRANSACTION + 7
        @JvmStatic
        val TRANSACTION_queryAll = FIRST_CALL_TRANSACTION + 8
        @JvmStatic
        val TRANSACTION_queryActive = FIRST_CALL_TRANSACTION + 9
        @JvmStatic
        val TRANSACTION_setActive = FIRST_CALL_TRANSACTION + 10
    }

    /**
     * Each override forwards unchanged to manager; onTransact reaches manager only through these
     * methods.
     */
    override suspend fun create(type: Profile.Type, name: String, source: String): UUID {
        return manager.create(type, name, source)
    }

    override suspend fun clone(uuid: UUID): UUID {
        return manager.clone(uuid)
    }

    override suspend fun commit(uuid: UUID, observer: IFetchObserver?) {
        return manager.commit(uuid, observer)
    }

    override suspend fun release(uuid: UUID) {
        return manager.release(uuid)
    }

    override suspend fun delete(uuid: UUID) {
        return manager.delete(uuid)
    }

    override suspend fun patch(uuid: UUID, name: String, source: String, interval: Long) {
        return manager.patch(uuid, name, source, interval)
    }

    override suspend fun update(uuid: UUID) {
        return manager.update(uuid)
    }

    override suspend fun queryByUUID(uuid: UUID): Profile? {
        return manager.queryByUUID(uuid)
    }

    override suspend fun queryAll(): MutableList<Profile> {
        return manager.queryAll()
    }

    override suspend fun queryActive(): Profile? {
        return manager.queryActive()
    }

    override suspend fun setActive(profile: Profile) {
        return manager.setActive(profile)
    }

    /**
     * Returns the same token that the branches enforce, so the descriptor reported and the one
     * checked cannot differ.
     */
    override fun getInterfaceDescriptor(): String {
        return DESCRIPTOR
    }

    /**
     * Every handled branch returns false when reply is null, because results and the exception
     * header are written to reply; one-way calls for these codes are therefore refused.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            TRANSACTION_create -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                // The enum crosses as its ordinal, so 0 maps to the first declared Profile.Type;
                // reordering the constants changes meaning, and an out-of-range int throws
                // ArrayIndexOutOfBoundsException.
                val args0 = Profile.Type.values()[data.readInt()]
                // A null string from the caller fails here with NullPointerException, before
                // manager is reached.
                val args1 = data.readString()!!
                val args2 = data.readString()!!
                // All arguments are read before the block runs, and inside it writeNoException
                // precedes the result, so the caller can read the exception header before the
                // UUID.
                runTransaction(data, reply) { parcel ->
                    val result = create(args0, args1, args2)
                    parcel.writeNoException()
                    parcel.writeSerializable(result)
                }
                return true
            }
            TRANSACTION_clone -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                // The UUID is sent as a Serializable; any other object fails this cast with
                // ClassCastException.
                val args0 = data.readSerializable() as UUID
                runTransaction(data, reply) { parcel ->
                    val result = clone(args0)
                    parcel.writeNoException()
                    parcel.writeSerializable(result)
                }
                return true
            }
            TRANSACTION_commit -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val args0 = data.readSerializable() as UUID
                // A nullable observer is encoded as an int flag followed by a binder; a flag of 0
                // means no binder follows and commit receives null.
                var args1: IFetchObserver? = null
                if (data.readInt() != 0) {
                    args1 = unwrap(
                        data.readStrongBinder(),
                        IFetchObserver::class
                    )
                }
                runTransaction(data, reply) { parcel ->
                    commit(args0, args1)
                    parcel.writeNoException()
                }
                return true
            }
            TRANSACTION_release -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val args0 = data.readSerializable() as UUID
                runTransaction(data, reply) { parcel ->
                    release(args0)
                    parcel.writeNoException()
                }
                return true
            }
            TRANSACTION_delete -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val args0 = data.readSerializable() as UUID
                runTransaction(data, reply) { parcel ->
                    delete(args0)
                    parcel.writeNoException()
                }
                return true
            }
            TRANSACTION_patch -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                // Read order is UUID, name, source, then interval as a long, and it must match the
                // order the caller wrote.
                val args0 = data.readSerializable() as UUID
                val args1 = data.readString()!!
                val args2 = data.readString()!!
                val args3 = data.readLong()
                runTransaction(data, reply) { parcel ->
                    patch(args0, args1, args2, args3)
                    parcel.writeNoException()
                }
                return true
            }
            TRANSACTION_update -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val args0 = data.readSerializable() as UUID
                runTransaction(data, reply) { parcel ->
                    update(args0)
                    parcel.writeNoException()
                }
                return true
            }
            TRANSACTION_queryByUUID -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val args0 = data.readSerializable() as UUID
                runTransaction(data, reply) { parcel ->
                    val result = queryByUUID(args0)
                    parcel.writeNoException()
                    // A nullable Profile is written as 1 followed by its parcel form, or just 0
                    // when nothing matched, so the reader checks the flag first.
                    if (result != null) {
                        parcel.writeInt(1)
                        result.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
                return true
            }
            TRANSACTION_queryAll -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                runTransaction(data, reply) { parcel ->
                    val result = queryAll()
                    parcel.writeNoException()
                    // The count comes first and then each Profile in list order; an empty list
                    // writes only 0.
                    parcel.writeInt(result.size)
                    for (it in result) {
                        it.writeToParcel(parcel, 0)
                    }
                }
                return true
            }
            TRANSACTION_queryActive -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                runTransaction(data, reply) { parcel ->
                    val result = queryActive()
                    parcel.writeNoException()
                    if (result != null) {
                        parcel.writeInt(1)
                        result.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
                return true
            }
            TRANSACTION_setActive -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                // Unlike the query replies, no null flag precedes this Profile, so the caller must
                // always write one in its parcel form.
                val args0 = Profile.CREATOR.createFromParcel(data)
                runTransaction(data, reply) { parcel ->
                    setActive(args0)
                    parcel.writeNoException()
                }
                return true
            }
        }
        // Codes not listed above, including the framework's own, go to the Binder default
        // handling.
        return super.onTransact(code, data, reply, flags)
    }
}
