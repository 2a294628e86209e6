package com.github.evtavio.clash.service.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * A profile as the profile manager reports it: the pending copy's fields when there is one, else
 * the imported ones. [interval] is in ms (0 = no auto-update); [updatedAt] and [expire] are in ms
 * (expire 0 = none); [upload], [download] and [total] are bytes from the subscription.
 */
data class Profile(
    val uuid: UUID,
    val name: String,
    val type: Type,
    val source: String,
    val active: Boolean,
    val interval: Long,
    val upload: Long,
    val download: Long,
    val total: Long,
    val expire: Long,
    val updatedAt: Long,
    val imported: Boolean,
    val pending: Boolean,
) : Parcelable {
    // Crosses the binder as its ordinal: the order stays fixed.
    enum class Type { File, Url }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeString(name)
        parcel.writeInt(type.ordinal)
        parcel.writeString(source)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeLong(interval)
        parcel.writeLong(upload)
        parcel.writeLong(download)
        parcel.writeLong(total)
        parcel.writeLong(expire)
        parcel.writeLong(updatedAt)
        parcel.writeInt(if (imported) 1 else 0)
        parcel.writeInt(if (pending) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile = Profile(
            uuid = parcel.readSerializable() as UUID,
            name = parcel.readString()!!,
            type = Type.values()[parcel.readInt()],
            source = parcel.readString()!!,
            active = parcel.readInt() != 0,
            interval = parcel.readLong(),
            upload = parcel.readLong(),
            download = parcel.readLong(),
            total = parcel.readLong(),
            expire = parcel.readLong(),
            updatedAt = parcel.readLong(),
            imported = parcel.readInt() != 0,
            pending = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }
}
