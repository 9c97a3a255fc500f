/*
 * Serves as one adapter object that several provider and callback interfaces call into, holding an
 * untyped target and a type code that the constructor chooses. Each method casts target to the
 * single type it needs and calls into that object, so which methods work depends on what was
 * passed in. queryValues reads rows through an N1_2, obtain returns a SharedResource, e processes
 * an upload response for a c2_2, and get builds or returns objects. Only get reads type, and it
 * separates 0 from every other value.
 */
package app.upload

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.util.SparseArray
import androidx.compose.foundation.lazy.layout.N_2
import clock.WallClock
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.measurement.internal.U_2
import com.google.android.gms.measurement.internal.W_2
import com.google.android.gms.measurement.internal.Z_2
import com.google.android.gms.measurement.internal.c2_2
import com.google.android.gms.measurement.internal.d0_2
import com.google.android.gms.measurement.internal.i_2
import com.google.android.gms.measurement.internal.v0_2
import java.io.IOException
import java.util.Collections
import modules.ConfigModule
import pool.ResourceRequest
import pool.SharedResource
import providers.ResourceProvider
import settings.ProvidedConfig
import sources.ValueSource
import time.UptimeClock

class ServiceTaskHandler :
    com.google.android.datatransport.runtime.dagger.internal.b_2<Any>,
    ResourceProvider,
    W_2,
    ValueSource {

    /**
     * A negative index, or one at or past intervals.b, does nothing, so only indexes inside that
     * bound reach the element lookup and its cast.
     */
    fun validateInterval(index: Int) {
        if (index >= 0) {
            val intervals = target as N_2
            if (index < intervals.b) {
                intervals.b(index).c as androidx.compose.foundation.lazy.staggeredgrid.d_2
            }
        }
    }

    /**
     * Turns each row into a pair of strings, with column 0 as the key and column 1 as the value.
     * When a key repeats, the later row's value replaces the earlier one.
     */
    fun queryValues(): Any {
        val loader = target as N1_2
        val resolver: ContentResolver = loader.a
        val projection = N1_2.h
        val cursor: Cursor? = resolver.query(loader.b, projection, null, null, null)
        // A null cursor and a cursor with no rows both yield the same immutable empty map.
        if (cursor == null) {
            return Collections.emptyMap<String, String>()
        }
        val values: MutableMap<String?, String?> = try {
            val count = cursor.count
            if (count == 0) {
                // Returning from inside try still runs the finally block, so an empty cursor is
                // closed too.
                return Collections.emptyMap<String, String>()
            }
            // Small result sets use the compact map, larger ones a hash map.
            val map: MutableMap<String?, String?> = if (count <= 256) {
                androidx.collection.a_2(count)
            } else {
                // With load factor 1.0, the table does not rehash while it fills. For 300 rows the
                // capacity rounds up to 512, and up to 512 entries fit before a resize.
                HashMap(count, 1.0f)
            }
            while (cursor.moveToNext()) {
                map[cursor.getString(0)] = cursor.getString(1)
            }
            map
        } finally {
            cursor.close()
        }
        return values
    }

    override fun obtain(request: ResourceRequest?): SharedResource {
        // The request is ignored, and every call returns the same target object.
        return target as SharedResource
    }

    override fun e(
        source: String?,
        responseCode: Int,
        error: IOException?,
        response: ByteArray?,
        headers: Map<*, *>?,
    ) {
        // Success needs both a 200 or 204 code and a null error. Anything else, such as 200 with
        // an error or a 500, falls through the when to the failure handling below. The finally
        // block clears service.t and calls service.A() whatever happens, even when an exception
        // escapes.
        val service = target as c2_2
        var body = response
        service.a().g()
        service.g()
        try {
            if (body == null) {
                // Replaced with an empty array so that the size logged on success can be read
                // without a null check.
                body = ByteArray(0)
            }
            val queuedRowIds = service.x
            com.google.android.gms.common.internal.j_2.i(queuedRowIds)
            // The queued row ids are taken out of service.x before either outcome is handled, so
            // the field is cleared on both the success and the failure path.
            service.x = null
            when (responseCode) {
                200, 204 -> {
                    if (error == null) {
                        try {
                            // Stores the current wall-clock time in i.i and resets i.j to 0. The
                            // failure path writes the current time into that same i.j field.
                            val lastUploadTime: d0_2 = service.i.i
                            lastUploadTime.b(System.currentTimeMillis())
                            service.i.j.b(0L)
                            service.D()
                            service.b().n.c("Successful upload. Got network response. code, size", responseCode, body.size)
                            val database: i_2 = service.c
                            c2_2.I(database)
                            // M() runs before the loop, m() runs only when every row has been
                            // handled without an escaping exception, and O() runs in the finally
                            // block whatever happened.
                            database.M()
                            try {
                                for (rowId in queuedRowIds as ArrayList<Long>) {
                                    try {
                                        val queueDatabase: i_2 = service.c
                                        c2_2.I(queueDatabase)
                                        val rowIdValue: Long = rowId
                                        queueDatabase.g()
                                        queueDatabase.h()
                                        val sqLiteDatabase: SQLiteDatabase = queueDatabase.A()
                                        val whereArgs = arrayOf(rowIdValue.toString())
                                        try {
                                            // Any count other than exactly one deleted row is
                                            // turned into an SQLiteException, which is logged and
                                            // rethrown.
                                            if (sqLiteDatabase.delete("queue", "rowid=?", whereArgs) != 1) {
                                                throw SQLiteException("Deleted fewer rows from queue than expected")
                                            }
                                        } catch (deleteError: SQLiteException) {
                                            val logger: U_2 = queueDatabase.a.i
                                            v0_2.j(logger)
                                            logger.f.b("Failed to delete a bundle in a queue table", deleteError)
                                            throw deleteError
                                        }
                                    } catch (rowError: SQLiteException) {
                                        val retryRowIds = service.y
                                        // A failed row is skipped only if its id is in service.y.
                                        // Otherwise the exception leaves the loop, m() never runs,
                                        // and the catch at the end of the success branch handles
                                        // it.
                                        if ((retryRowIds == null) || (!retryRowIds.contains(rowId))) {
                                            throw rowError
                                        }
                                    }
                                }
                                val committingDatabase: i_2 = service.c
                                c2_2.I(committingDatabase)
                                committingDatabase.m()
                            } finally {
                                val closingDatabase: i_2 = service.c
                                c2_2.I(closingDatabase)
                                closingDatabase.O()
                            }

                            // Cleared only after the row loop finishes. When a database error
                            // occurs, the catch below leaves service.y unchanged.
                            service.y = null
                            val network: Z_2 = service.b
                            c2_2.I(network)
                            if ((network.l()) && (service.G())) {
                                service.t()
                            } else {
                                service.z = -1L
                                service.D()
                            }
                            // The 0 here pairs with the catch below, which stores
                            // SystemClock.elapsedRealtime() in o: a time since boot, not the
                            // wall-clock time used for the i fields.
                            service.o = 0L
                        } catch (databaseError: SQLiteException) {
                            service.b().f.b("Database error while trying to delete uploaded bundles", databaseError)
                            service.o = SystemClock.elapsedRealtime()
                            service.b().n.b("Disable upload, time", service.o)
                        }
                        // Returning skips the failure handling below, but the outer finally still
                        // runs.
                        return
                    }
                }
            }
            service.b().n.c("Network upload failed. Will retry later. code, error", responseCode, error)
            val lastFailureTime: d0_2 = service.i.j
            lastFailureTime.b(System.currentTimeMillis())
            // Only 503 and 429 also store the current time in service.i.h; every other failure
            // updates only i.j.
            if ((responseCode == 503) || (responseCode == 429)) {
                val backoffTime: d0_2 = service.i.h
                backoffTime.b(System.currentTimeMillis())
            }
            val database: i_2 = service.c
            c2_2.I(database)
            // Passes back to the database the same ids that were taken from service.x at the
            // start.
            database.P(queuedRowIds)
            service.D()
        } finally {
            service.t = false
            service.A()
        }
    }

    override fun get(): Any? {
        when (type) {
            0 -> {
                // Type 0 builds a new ContextFactory on each call from the Context held by the c_2
                // target, plus new wall-clock and uptime clocks.
                val context = (target as com.google.android.datatransport.runtime.dagger.internal.c_2<*>).a as Context
                val wallClock = WallClock()
                val uptimeClock = UptimeClock()
                return ContextFactory(context, wallClock, uptimeClock)
            }
            else -> {
                // Every type other than 0 lands here: target is cast to ConfigModule, and its
                // config goes through the null check before being returned.
                val config = (target as ConfigModule).config as ProvidedConfig?
                UptimeClock.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method")
                return config
            }
        }
    }

    /**
     * Keeps the c2_2 as target, which e casts back, and always sets type 6.
     */
    constructor(c: c2_2, s: String?) {
        this.target = c
        this.type = 6
    }

    val target: Any?
    val type: Int

    /**
     * General form: stores any target together with a caller-chosen code.
     */
    constructor(obj: Any?, index: Int) {
        target = obj
        type = index
    }

    constructor(context: Context) {
        type = 1
        // Opens the named preferences in mode 0, which is Context.MODE_PRIVATE, and keeps them as
        // target.
        target = context.getSharedPreferences("valnora_infinity", 0)
    }

    constructor(size: Int) {
        type = 2
        // Keeps a new SharedResource built from the size as target, which obtain later returns.
        target = SharedResource(size, true)
    }

    constructor() {
        type = 4
        // Type 4 starts with an empty SparseArray as target.
        target = SparseArray<Any>()
    }
}
