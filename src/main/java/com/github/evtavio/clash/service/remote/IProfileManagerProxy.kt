/*
 * Client side of a binder interface for managing profiles: each suspend method packs its arguments
 * into a fresh request Parcel, sends it to the remote binder under its own transaction code, and
 * decodes the reply. Every call writes the IProfileManagerDelegate descriptor token first so the
 * receiving side can check the interface before reading arguments. Arguments are written and
 * results read in a fixed order that must match what the delegate side reads and writes. After the
 * transaction, readException rethrows any exception the remote side reported, before any result is
 * read. Both Parcels are recycled in a finally block whether the call succeeds or throws.
 */
package com.github.evtavio.clash.service.remote

import android.os.IBinder
import android.os.Parcel
import compat.transactAwait
import com.github.evtavio.clash.service.model.Profile
import java.util.UUID

/**
 * remote is the binder every method transacts with; the proxy holds no other state, so calls share
 * nothing but that binder.
 */
class IProfileManagerProxy(val remote: IBinder) : IProfileManager {
    override suspend fun clone(uuid: UUID): UUID {
        // Parcels come from the platform pool and are handed back by the finally block, so neither
        // may be kept or read after the method returns.
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        return try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            _data.writeSerializable(uuid)
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_clone, _data, _reply)
            _reply.readException()
            // The reply carries the new UUID as a Serializable; the cast throws if the remote side
            // wrote something else or null there.
            _reply.readSerializable() as UUID
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override suspend fun commit(uuid: UUID, observer: IFetchObserver?) {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            _data.writeSerializable(uuid)
            // A nullable observer is sent with a presence flag: 1 followed by a strong binder, or
            // 0 with nothing after it, so the reader must check the flag before reading a binder.
            if (observer != null) {
                _data.writeInt(1)
                _data.writeStrongBinder(observer.wrap())
            } else {
                _data.writeInt(0)
            }
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_commit, _data, _reply)
            _reply.readException()
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override suspend fun create(type: Profile.Type, name: String, source: String): UUID {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        return try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            // The type travels as its ordinal, so the first Profile.Type constant is sent as 0;
            // both sides must agree on the enum's constant order or the remote side decodes a
            // different type.
            _data.writeInt(type.ordinal)
            _data.writeString(name)
            _data.writeString(source)
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_create, _data, _reply)
            _reply.readException()
            _reply.readSerializable() as UUID
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override suspend fun delete(uuid: UUID) {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            _data.writeSerializable(uuid)
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_delete, _data, _reply)
            _reply.readException()
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override suspend fun patch(uuid: UUID, name: String, source: String, interval: Long) {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            _data.writeSerializable(uuid)
            _data.writeString(name)
            _data.writeString(source)
            // The interval is written last, after the UUID and both strings, matching the order
            // the remote side reads them.
            _data.writeLong(interval)
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_patch, _data, _reply)
            _reply.readException()
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override suspend fun queryActive(): Profile? {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        return try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_queryActive, _data, _reply)
            _reply.readException()
            // A nonzero int means a Profile follows in the reply; zero means there is no active
            // profile, and null is returned without reading further.
            if (_reply.readInt() != 0) Profile.CREATOR.createFromParcel(_reply) else null
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override suspend fun queryAll(): ArrayList<Profile> {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        return try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_queryAll, _data, _reply)
            _reply.readException()
            // The reply holds a count and then that many Profiles back to back; with a count of 0
            // the loop does not run and an empty list is returned.
            val _cnt = _reply.readInt()
            val _result = ArrayList<Profile>(_cnt)
            repeat(_cnt) {
                val _item = Profile.CREATOR.createFromParcel(_reply)
                _result.add(_item)
            }
            _result
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override suspend fun queryByUUID(uuid: UUID): Profile? {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        return try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            _data.writeSerializable(uuid)
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_queryByUUID, _data, _reply)
            _reply.readException()
            // Same presence-flag decoding as queryActive: zero yields null, for example when no
            // profile matches the UUID.
            if (_reply.readInt() != 0) Profile.CREATOR.createFromParcel(_reply) else null
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override suspend fun release(uuid: UUID) {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            _data.writeSerializable(uuid)
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_release, _data, _reply)
            _reply.readException()
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override suspend fun setActive(profile: Profile) {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            // Unlike the nullable cases, no presence flag is written here: the Profile's own
            // fields follow the token directly, written with flags 0.
            profile.writeToParcel(_data, 0)
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_setActive, _data, _reply)
            _reply.readException()
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override suspend fun update(uuid: UUID) {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        try {
            _data.writeInterfaceToken(IProfileManagerDelegate.DESCRIPTOR)
            _data.writeSerializable(uuid)
            remote.transactAwait(IProfileManagerDelegate.TRANSACTION_update, _data, _reply)
            // No result is read; returning normally from readException is what signals success.
            _reply.readException()
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }
}
