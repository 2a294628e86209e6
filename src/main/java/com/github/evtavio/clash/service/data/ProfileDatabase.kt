/*
 * Stores profile records in SQLite, in two tables with the same columns: imported and pending.
 * ProfileDatabase creates both tables, and ProfileService sets and clears the process-wide
 * instance. Each ProfileDao subclass is bound to one table by name and runs every query on the IO
 * dispatcher. Rows are mapped to ProfileRecord on the way out and to ContentValues on the way in.
 */
package com.github.evtavio.clash.service.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.github.evtavio.clash.service.model.Profile
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A row of the imported (committed) or the pending (not yet committed) profiles: both tables have
 * these columns. Times are ms.
 */
data class ProfileRecord(
    val uuid: UUID,
    val name: String,
    val type: Profile.Type,
    val source: String,
    val interval: Long,
    val upload: Long,
    val download: Long,
    val total: Long,
    val expire: Long,
    val updatedAt: Long,
    val createdAt: Long,
)

/**
 * The profiles' SQLite database. ProfileService opens it ([instance]) and closes it.
 */
class ProfileDatabase(context: Context) : SQLiteOpenHelper(context, "profiles.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // The schemas are the same, so a ProfileDao works on either table by name alone; uuid is
        // the primary key, so each table has at most one row per profile.
        for (table in listOf("imported", "pending")) {
            db.execSQL(
                "CREATE TABLE $table (uuid TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, " +
                    "type INTEGER NOT NULL, source TEXT NOT NULL, interval INTEGER NOT NULL, " +
                    "upload INTEGER NOT NULL, download INTEGER NOT NULL, total INTEGER NOT NULL, " +
                    "expire INTEGER NOT NULL, updatedAt INTEGER NOT NULL, createdAt INTEGER NOT NULL)"
            )
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        /**
         * Volatile, so a write made in ProfileService's onCreate or onDestroy is seen by DAO calls
         * running on IO threads.
         */
        @Volatile
        var instance: ProfileDatabase? = null
    }
}

open class ProfileDao(private val table: String) {
    /**
     * This is looked up on every access and not cached. A DAO made before the database opens works
     * once instance is set, and throws IllegalStateException after onDestroy clears it.
     */
    private val db: SQLiteDatabase
        get() = checkNotNull(ProfileDatabase.instance) { "The profile database is closed" }.writableDatabase

    suspend fun exists(uuid: UUID): Boolean = withContext(Dispatchers.IO) {
        // Since uuid is the primary key, the count is 0 or 1.
        DatabaseUtils.queryNumEntries(db, table, "uuid = ?", arrayOf(uuid.toString())) > 0
    }

    suspend fun queryByUUID(uuid: UUID): ProfileRecord? = withContext(Dispatchers.IO) {
        db.query(table, null, "uuid = ?", arrayOf(uuid.toString()), null, null, null).use {
            // An unknown uuid yields null, and use closes the cursor in both cases.
            if (it.moveToFirst()) it.toRecord() else null
        }
    }

    suspend fun queryAll(): List<ProfileRecord> = withContext(Dispatchers.IO) {
        // Rows come back oldest first by createdAt, and an empty table gives an empty list.
        db.query(table, null, null, null, null, null, "createdAt").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.toRecord() else null }.toList()
        }
    }

    suspend fun insert(record: ProfileRecord) {
        withContext(Dispatchers.IO) {
            // CONFLICT_REPLACE turns insert into an upsert: a record whose uuid already exists
            // replaces the whole old row.
            db.insertWithOnConflict(table, null, record.toValues(), SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    suspend fun remove(uuid: UUID) {
        withContext(Dispatchers.IO) {
            // Removing a uuid that is not present deletes nothing and does not throw.
            db.delete(table, "uuid = ?", arrayOf(uuid.toString()))
        }
    }

    /**
     * The type column holds an enum ordinal. A stored value outside Profile.Type's range throws
     * ArrayIndexOutOfBoundsException; for example, 2 fails because there are only File (0) and Url
     * (1).
     */
    private fun Cursor.toRecord() = ProfileRecord(
        uuid = UUID.fromString(getString(getColumnIndexOrThrow("uuid"))),
        name = getString(getColumnIndexOrThrow("name")),
        type = Profile.Type.values()[getInt(getColumnIndexOrThrow("type"))],
        source = getString(getColumnIndexOrThrow("source")),
        interval = getLong(getColumnIndexOrThrow("interval")),
        upload = getLong(getColumnIndexOrThrow("upload")),
        download = getLong(getColumnIndexOrThrow("download")),
        total = getLong(getColumnIndexOrThrow("total")),
        expire = getLong(getColumnIndexOrThrow("expire")),
        updatedAt = getLong(getColumnIndexOrThrow("updatedAt")),
        createdAt = getLong(getColumnIndexOrThrow("createdAt")),
    )

    private fun ProfileRecord.toValues() = ContentValues().apply {
        put("uuid", uuid.toString())
        put("name", name)
        // Stored by ordinal, so reordering Profile.Type would change the type that existing rows
        // read back as.
        put("type", type.ordinal)
        put("source", source)
        put("interval", interval)
        put("upload", upload)
        put("download", download)
        put("total", total)
        put("expire", expire)
        put("updatedAt", updatedAt)
        put("createdAt", createdAt)
    }
}

class ImportedDao : ProfileDao("imported")

class PendingDao : ProfileDao("pending")
