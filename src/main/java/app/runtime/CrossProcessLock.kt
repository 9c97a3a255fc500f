/*
 * Holds two untyped fields, and whichever constructor built the instance decides what they
 * contain; each method casts them back to the types its matching constructor stored. The companion
 * open() takes an exclusive lock on generatefid.lock in the app's files directory and returns an
 * instance holding the channel and the lock, which close() releases. Other methods run calls
 * against WorkDatabase_Impl inside optional Sentry spans, hand a bitmap to an ImageTask, cache
 * TypeHandler values per class behind soft references, and track an integer start position from a
 * text buffer. Calling a method on an instance built by a different constructor throws
 * ClassCastException.
 */
package app.runtime

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.l0_2
import androidx.compose.ui.semantics.u_2
import androidx.compose.ui.text.F_2
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.q_2
import androidx.work.impl.model.r_2
import androidx.work.impl.model.s_2
import app.db.DbUtils
import app.functions.Action
import app.functions.Transform
import app.imaging.BitmapCallback
import app.imaging.ImageTask
import app.typecache.CacheEntry
import app.typecache.ClassValueMap
import app.typecache.SoftCell
import app.typecache.TypeCache
import app.types.TypeHandler
import app.util2.CompatUtils
import com.google.android.gms.internal.measurement.B_2
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.u1_2
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileUtils
import io.sentry.D1_2
import io.sentry.SpanStatus
import io.sentry.U_2
import io.sentry.android.core.N_2
import io.sentry.c1_2
import io.sentry.l1_2
import io.sentry.protocol.o_2
import java.io.IOException
import java.io.RandomAccessFile
import java.io.File
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.SoftReference
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import kotlin.reflect.KClass

/**
 * Each interface method works only on an instance from the constructor whose field types it casts
 * to, so pairing constructor and method correctly is the caller's job.
 */
class CrossProcessLock : androidx.compose.foundation.text.input.b_2, r_2, C_2, BitmapCallback, TypeCache {
    // Both fields hold different objects depending on the constructor used.
    val channel: Any?
    val lock: Any?

    constructor(task: ImageTask?, target: B_2?) {
        // The arguments are stored crosswise, the task in lock and the target in channel, and
        // onBitmap relies on exactly this placement.
        lock = task
        channel = target
    }

    /**
     * open() uses this constructor with a FileChannel and its FileLock, and close() casts the
     * fields back in that order.
     */
    constructor(channel: Any?, lock: Any?) {
        this.channel = channel
        this.lock = lock
    }

    /**
     * The database stays in channel and its s_2 wrapper goes in lock; both b and d cast to these
     * types.
     */
    constructor(database: WorkDatabase_Impl) {
        channel = database
        lock = s_2(database)
    }

    constructor() {
        channel = androidx.compose.runtime.collection.c_2(arrayOfNulls<Reference<*>>(16), 0)
        lock = ReferenceQueue<Any>()
    }

    /**
     * Null checks run before each field is set, so a missing header fails with its own message
     * before items are checked.
     */
    constructor(header: l1_2?, items: List<*>?) {
        EditProfileUtils.requireNonNull(header, "SentryEnvelopeHeader is required.")
        channel = header
        EditProfileUtils.requireNonNull(items, "SentryEnvelope items are required.")
        lock = items
    }

    /**
     * The factory is not called here; get invokes it lazily, once per class, on the first lookup
     * or after a soft reference is cleared.
     */
    constructor(factory: Transform) {
        channel = factory
        lock = ClassValueMap<Any?>()
    }

    /**
     * A header is built from the id and info with a null third argument, and the single item is
     * wrapped in a list of size one.
     */
    constructor(headerId: io.sentry.protocol.q_2?, headerInfo: o_2?, item: D1_2?) {
        channel = l1_2(headerId, headerInfo, null)
        val items = ArrayList<D1_2?>(1)
        items.add(item)
        lock = items
    }

    /**
     * The tracked value starts at -1, the same value updateState(-1) writes when the buffer no
     * longer qualifies.
     */
    constructor(onChange: Action) {
        channel = onChange
        lock = Y0_2.c(-1)
    }

    override fun D(receiver: u_2) {}

    /**
     * A start position is tracked only when all four checks on the buffer pass. Any other buffer
     * state resets the stored value to -1.
     */
    override fun E(buffer: androidx.compose.foundation.text.input.e_2) {
        if (buffer.a().a.d == 1 && F_2.d(buffer.a().d()) == 1 && F_2.d(buffer.a().c()) == 0 && F_2.c(buffer.e)) {
            val start = F_2.f(buffer.a().d())
            // The action fires only when the start changes, so repeated events with the same start
            // do not fire it again. The action runs before the new value is stored.
            if ((lock as l0_2).intValue != start) {
                (channel as Action).invoke()
                updateState(start)
            }
            return
        }
        updateState(-1)
    }

    override fun F(): androidx.compose.foundation.text.j_2? {
        return null
    }

    /**
     * The key and value are written into the object returned by e(), along with a true flag under
     * the same key in its d map, and that object is returned.
     */
    override fun a(value: p_2): u1_2 {
        val copy = (channel as u1_2).e()
        val key = lock as String
        copy.i(key, value)
        (copy.d as HashMap<Any?, Any?>)[key] = true
        return copy
    }

    /**
     * o() runs only if e(workName) returns normally, so the span is marked OK only on success. The
     * calls in finally, j() and the span's k(), run whether or not e threw.
     */
    override fun b(workName: q_2) {
        val parent: U_2? = c1_2.c()
        // The span exists only when c1_2.c() returns a parent, so every later span call is
        // null-safe.
        val span: U_2? = parent?.y("db.sql.room", "androidx.work.impl.model.WorkNameDao")
        val database: RoomDatabase = channel as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (lock as s_2).e(workName)
            database.o()
            span?.a(SpanStatus.OK)
        } finally {
            database.j()
            span?.k()
        }
    }

    /**
     * The bitmap is stored on the target and the target set as the task's result before finish()
     * is called, so whatever finish triggers already sees the result.
     */
    override fun onBitmap(bitmap: Bitmap) {
        val target = channel as B_2
        target.c = bitmap
        val task = lock as ImageTask
        task.result = target
        task.finish()
    }

    /**
     * Binds workSpecId to the single parameter and collects column 0 of each row in cursor order.
     * For example, two matching rows give a list of two names.
     */
    override fun d(workSpecId: String): ArrayList<String> {
        val parent: U_2? = c1_2.c()
        val span: U_2? = parent?.y("db.sql.room", "androidx.work.impl.model.WorkNameDao")
        val query = androidx.room.p_2.f(1, "SELECT name FROM workname WHERE work_spec_id=?")
        query.n(1, workSpecId)
        val database: RoomDatabase = channel as WorkDatabase_Impl
        database.b()
        val cursor = DbUtils.query(database, query, false)
        val names = try {
            val result = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0))
            }
            result
        } finally {
            cursor.close()
            span?.k()
            query.g()
        }
        return names
    }

    /**
     * IOExceptions are logged and swallowed, so close() does not report a failure to its caller.
     */
    fun close() {
        try {
            (lock as FileLock).release()
            (channel as FileChannel).close()
        } catch (e: IOException) {
            N_2.d("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Reads the soft reference without locking first. Only when it is empty does it lock the cell,
     * check again and build the entry, so concurrent callers create at most one entry per cell. If
     * the garbage collector clears the reference, the next call rebuilds the entry from the
     * factory.
     */
    override fun get(kClass: KClass<*>): TypeHandler {
        val cell = (lock as ClassValueMap<*>).get(CompatUtils.getJavaClass(kClass)) as SoftCell
        var entry: Any? = cell.reference.get()
        if (entry == null) {
            synchronized(cell) {
                entry = cell.reference.get()
                if (entry == null) {
                    entry = CacheEntry<Any?>((channel as Transform).invoke(kClass) as TypeHandler)
                    cell.reference = SoftReference(entry)
                }
            }
        }
        return (entry as CacheEntry<*>).value
    }

    fun updateState(value: Int) {
        (lock as l0_2).intValue = value
    }

    companion object {
    /**
     * A null context throws from !!, and that NullPointerException propagates because it is not
     * one of the tolerated types. channel.lock() blocks until the file lock is granted.
     */
    fun open(context: Context?): CrossProcessLock? {
        var lockFile: File
        var channel: FileChannel? = null
        var lock: FileLock? = null
        try {
            lockFile = File(context!!.filesDir, "generatefid.lock")
            channel = RandomAccessFile(lockFile, "rw").channel
            lock = channel.lock()

            return CrossProcessLock(channel, lock)
        } catch (e: Throwable) {
            // Only I/O failures, errors and overlapping locks are tolerated.
            if (e !is IOException && e !is Error && e !is OverlappingFileLockException) throw e

            N_2.d("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
        }
        // After a tolerated failure, whatever was acquired is released, the lock before the
        // channel, and IOExceptions during cleanup are ignored.
        if (lock != null) {
            try {
                lock!!.release()
            } catch (ignored: IOException) {

            }
        }
        if (channel != null) {
            try {
                channel.close()
            } catch (ignored: IOException) {


            }
        }
        // A null result means no lock is held, and the caller must handle it.
        return null
    }
    }
}
