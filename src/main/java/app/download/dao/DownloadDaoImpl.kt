/*
 * Reads and writes download records in the Room table tblDownload, turning each row into a
 * DownloadLocalDataModel and back. Each read acquires a RoomSQLiteQuery, runs it on the calling
 * thread, maps columns by name, and closes the cursor and releases the query in a finally block.
 * Each write uses an adapter or statement built once as a field, binds its arguments and runs
 * inside a database transaction. Every method opens a child span under the current Sentry span
 * when there is one and finishes it in finally, and writes mark it OK only on success. The info
 * and tracks columns hold JSON handled by Gson, and status is stored as an enum ordinal.
 */
package app.download.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.gson.Gson
import com.garlador.model.media.local.DownloadInfoDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.DownloadTracksDataModel
import com.garlador.model.media.local.toDowloadStatusType
import com.lanlania.garlador.local.database.AppDatabase_Impl
import io.sentry.SpanStatus
import io.sentry.Sentry

/**
 * Holds one database and the adapters and statements it builds once at construction and reuses on
 * every call; since the same statement object is shared, each use is bracketed by acquire and
 * release so a pooled statement is never used by two calls at once.
 */
class DownloadDaoImpl(
    val database: AppDatabase_Impl
) : DownloadDao {

    /**
     * Used only by updateDownload, through handle.
     */
    val upsertAdapter = DownloadUpdateAdapter(database)

    init {
        // Constructed but not kept as a field.
        DownloadDeletionAdapter(database)
    }

    /**
     * Used only by insertDownload, which acquires a statement from it, binds the model and
     * releases the statement again.
     */
    val insertAdapter = DownloadInsertionAdapter(database)
    /**
     * Used by deleteDownload, with the row id bound to parameter 1.
     */
    val deleteByIdStatement = DeleteDownloadByIdStatement(database)
    /**
     * Used by updateFirstPlayedAt, with the timestamp bound to parameter 1 and the id to parameter
     * 2.
     */
    val updateTimesStatement = UpdateDownloadTimesStatement(database)
    /**
     * Used by updateDownloadTracks, with the tracks JSON bound to parameter 1 and the id to
     * parameter 2.
     */
    val updateTracksStatement = UpdateDownloadTracksStatement(database)
    /**
     * Used by updateDownloadStatus, with the ordinal bound to parameter 1 and the id to parameter
     * 2.
     */
    val updateStatusStatement = UpdateDownloadStatusStatement(database)
    /**
     * Used by updateDownloadDate, the only write here whose row count reaches the caller.
     */
    val updateCountStatement = UpdateDownloadCountStatement(database)

    init {
        // Constructed but not kept as a field.
        DeleteAllDownloadsStatement(database)
    }

    /**
     * Returns every row, newest createdAtUTC first; an empty table gives an empty list rather than
     * null.
     */
    override fun getAllDownloads(): ArrayList<DownloadLocalDataModel> {
        val span = Sentry.getSpan()
        val childSpan = span?.startChild("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        // The second argument is the number of bind parameters, zero here since the SQL has no
        // placeholders; the query comes from Room's pool and must go back through release in the
        // finally block.
        val st = RoomSQLiteQuery.acquire(
            "SELECT * from tblDownload ORDER BY createdAtUTC DESC",
            0
        )
        // Room's guard against running this blocking query while a suspending transaction is
        // active on the database.
        database.assertNotSuspendingTransaction()
        // Runs the query with no cursor copy and no cancellation signal, so the cursor reads
        // straight from the database.
        val cur = query(database, st, false, null)
        try {
            // Column indexes are looked up once by name before the loop, and a missing column
            // throws here, so a renamed column fails loudly instead of being read from the wrong
            // position.
            val colId = getColumnIndexOrThrow(cur, "id")
            val colInfo = getColumnIndexOrThrow(cur, "info")
            val colImageURL = getColumnIndexOrThrow(cur, "imageURL")
            val colCaption = getColumnIndexOrThrow(cur, "caption")
            val colFirstPlayedAtUTC = getColumnIndexOrThrow(cur, "firstPlayedAtUTC")
            val colCreatedAtUTC = getColumnIndexOrThrow(cur, "createdAtUTC")
            val colUpdatedAtUTC = getColumnIndexOrThrow(cur, "updatedAtUTC")
            val colDownloadedAtUTC = getColumnIndexOrThrow(cur, "downloadedAtUTC")
            val colTotalBytes = getColumnIndexOrThrow(cur, "totalBytes")
            val colQuality = getColumnIndexOrThrow(cur, "quality")
            val colDuration = getColumnIndexOrThrow(cur, "duration")
            val colTracks = getColumnIndexOrThrow(cur, "tracks")
            val colIskid = getColumnIndexOrThrow(cur, "iskid")
            val colStatus = getColumnIndexOrThrow(cur, "status")
            // cur.count sizes the list up front, so it does not grow while rows are added.
            val list = ArrayList<DownloadLocalDataModel>(cur.count)
            while (cur.moveToNext()) {
                list.add(
                    DownloadLocalDataModel().apply {
                        this.id = if (cur.isNull(colId)) null else cur.getLong(colId)
                        // A new Gson instance parses the JSON text into DownloadInfoDataModel for
                        // each row; only an SQL NULL maps to a null info.
                        this.info = if (cur.isNull(colInfo)) null else Gson().fromJson(cur.getString(colInfo), DownloadInfoDataModel::class.java)
                        this.imageURL = if (cur.isNull(colImageURL)) null else cur.getString(colImageURL)
                        this.caption = if (cur.isNull(colCaption)) null else cur.getString(colCaption)
                        this.firstPlayedAtUTC = if (cur.isNull(colFirstPlayedAtUTC)) null else cur.getLong(colFirstPlayedAtUTC)
                        this.createdAtUTC = if (cur.isNull(colCreatedAtUTC)) null else cur.getLong(colCreatedAtUTC)
                        this.updatedAtUTC = if (cur.isNull(colUpdatedAtUTC)) null else cur.getLong(colUpdatedAtUTC)
                        this.downloadedAtUTC = if (cur.isNull(colDownloadedAtUTC)) null else cur.getLong(colDownloadedAtUTC)
                        this.totalBytes = cur.getLong(colTotalBytes)
                        this.quality = if (cur.isNull(colQuality)) null else cur.getInt(colQuality)
                        this.duration = if (cur.isNull(colDuration)) null else cur.getInt(colDuration)
                        // If updateDownloadTracks stored the JSON text null, the column is not SQL
                        // NULL, and Gson parses that text back to null, so the field still ends up
                        // null.
                        this.tracks = if (cur.isNull(colTracks)) null else Gson().fromJson(cur.getString(colTracks), DownloadTracksDataModel::class.java)
                        this.iskid = if (cur.isNull(colIskid)) null else cur.getInt(colIskid)
                        // Status comes back as a nullable int and goes through toDowloadStatusType. It is read
                        // from the same column that updateDownloadStatus fills with the ordinal.
                        this.status = toDowloadStatusType(if (cur.isNull(colStatus)) null else cur.getInt(colStatus)) ?: DownloadStatusType.None
                    }
                )
            }
            return list
        } finally {
            // Cleanup order is cursor, then span, then query, and it runs on return or on any
            // throw from the mapping, such as malformed JSON.
            cur.close()
            childSpan?.finish()
            st.release()
        }
    }

    /**
     * Same mapping as getAllDownloads, limited to rows whose iskid is exactly 1; rows with 0 or
     * NULL are left out, because NULL = 1 is not true in SQL.
     */
    override fun getKidsDownloads(): ArrayList<DownloadLocalDataModel> {
        val span = Sentry.getSpan()
        val childSpan = span?.startChild("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        val st = RoomSQLiteQuery.acquire(
            "SELECT * from tblDownload WHERE iskid = 1 ORDER BY createdAtUTC DESC",
            0
        )
        database.assertNotSuspendingTransaction()
        val cur = query(database, st, false, null)
        try {
            val colId = getColumnIndexOrThrow(cur, "id")
            val colInfo = getColumnIndexOrThrow(cur, "info")
            val colImageURL = getColumnIndexOrThrow(cur, "imageURL")
            val colCaption = getColumnIndexOrThrow(cur, "caption")
            val colFirstPlayedAtUTC = getColumnIndexOrThrow(cur, "firstPlayedAtUTC")
            val colCreatedAtUTC = getColumnIndexOrThrow(cur, "createdAtUTC")
            val colUpdatedAtUTC = getColumnIndexOrThrow(cur, "updatedAtUTC")
            val colDownloadedAtUTC = getColumnIndexOrThrow(cur, "downloadedAtUTC")
            val colTotalBytes = getColumnIndexOrThrow(cur, "totalBytes")
            val colQuality = getColumnIndexOrThrow(cur, "quality")
            val colDuration = getColumnIndexOrThrow(cur, "duration")
            val colTracks = getColumnIndexOrThrow(cur, "tracks")
            val colIskid = getColumnIndexOrThrow(cur, "iskid")
            val colStatus = getColumnIndexOrThrow(cur, "status")
            val list = ArrayList<DownloadLocalDataModel>(cur.count)
            while (cur.moveToNext()) {
                list.add(
                    DownloadLocalDataModel().apply {
                        this.id = if (cur.isNull(colId)) null else cur.getLong(colId)
                        this.info = if (cur.isNull(colInfo)) null else Gson().fromJson(cur.getString(colInfo), DownloadInfoDataModel::class.java)
                        this.imageURL = if (cur.isNull(colImageURL)) null else cur.getString(colImageURL)
                        this.caption = if (cur.isNull(colCaption)) null else cur.getString(colCaption)
                        this.firstPlayedAtUTC = if (cur.isNull(colFirstPlayedAtUTC)) null else cur.getLong(colFirstPlayedAtUTC)
                        this.createdAtUTC = if (cur.isNull(colCreatedAtUTC)) null else cur.getLong(colCreatedAtUTC)
                        this.updatedAtUTC = if (cur.isNull(colUpdatedAtUTC)) null else cur.getLong(colUpdatedAtUTC)
                        this.downloadedAtUTC = if (cur.isNull(colDownloadedAtUTC)) null else cur.getLong(colDownloadedAtUTC)
                        this.totalBytes = cur.getLong(colTotalBytes)
                        this.quality = if (cur.isNull(colQuality)) null else cur.getInt(colQuality)
                        this.duration = if (cur.isNull(colDuration)) null else cur.getInt(colDuration)
                        this.tracks = if (cur.isNull(colTracks)) null else Gson().fromJson(cur.getString(colTracks), DownloadTracksDataModel::class.java)
                        this.iskid = if (cur.isNull(colIskid)) null else cur.getInt(colIskid)
                        this.status = toDowloadStatusType(if (cur.isNull(colStatus)) null else cur.getInt(colStatus)) ?: DownloadStatusType.None
                    }
                )
            }
            return list
        } finally {
            cur.close()
            childSpan?.finish()
            st.release()
        }
    }

    /**
     * Looks up one row by id and returns null when no row matches.
     */
    override fun getDownloadById(id: Long): DownloadLocalDataModel? {
        val span = Sentry.getSpan()
        val childSpan = span?.startChild("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        val st = RoomSQLiteQuery.acquire(
            "SELECT * from tblDownload WHERE id = ?",
            1
        )
        // Bind indexes start at 1, and this SQL has a single placeholder.
        st.bindLong(1, id)
        database.assertNotSuspendingTransaction()
        val cur = query(database, st, false, null)
        try {
            val colId = getColumnIndexOrThrow(cur, "id")
            val colInfo = getColumnIndexOrThrow(cur, "info")
            val colImageURL = getColumnIndexOrThrow(cur, "imageURL")
            val colCaption = getColumnIndexOrThrow(cur, "caption")
            val colFirstPlayedAtUTC = getColumnIndexOrThrow(cur, "firstPlayedAtUTC")
            val colCreatedAtUTC = getColumnIndexOrThrow(cur, "createdAtUTC")
            val colUpdatedAtUTC = getColumnIndexOrThrow(cur, "updatedAtUTC")
            val colDownloadedAtUTC = getColumnIndexOrThrow(cur, "downloadedAtUTC")
            val colTotalBytes = getColumnIndexOrThrow(cur, "totalBytes")
            val colQuality = getColumnIndexOrThrow(cur, "quality")
            val colDuration = getColumnIndexOrThrow(cur, "duration")
            val colTracks = getColumnIndexOrThrow(cur, "tracks")
            val colIskid = getColumnIndexOrThrow(cur, "iskid")
            val colStatus = getColumnIndexOrThrow(cur, "status")
            // Only the first row is mapped; moveToFirst returns false on an empty result, which
            // gives the null branch.
            return if (cur.moveToFirst()) {
                DownloadLocalDataModel().apply {
                    this.id = if (cur.isNull(colId)) null else cur.getLong(colId)
                    this.info = if (cur.isNull(colInfo)) null else Gson().fromJson(cur.getString(colInfo), DownloadInfoDataModel::class.java)
                    this.imageURL = if (cur.isNull(colImageURL)) null else cur.getString(colImageURL)
                    this.caption = if (cur.isNull(colCaption)) null else cur.getString(colCaption)
                    this.firstPlayedAtUTC = if (cur.isNull(colFirstPlayedAtUTC)) null else cur.getLong(colFirstPlayedAtUTC)
                    this.createdAtUTC = if (cur.isNull(colCreatedAtUTC)) null else cur.getLong(colCreatedAtUTC)
                    this.updatedAtUTC = if (cur.isNull(colUpdatedAtUTC)) null else cur.getLong(colUpdatedAtUTC)
                    this.downloadedAtUTC = if (cur.isNull(colDownloadedAtUTC)) null else cur.getLong(colDownloadedAtUTC)
                    this.totalBytes = cur.getLong(colTotalBytes)
                    this.quality = if (cur.isNull(colQuality)) null else cur.getInt(colQuality)
                    this.duration = if (cur.isNull(colDuration)) null else cur.getInt(colDuration)
                    this.tracks = if (cur.isNull(colTracks)) null else Gson().fromJson(cur.getString(colTracks), DownloadTracksDataModel::class.java)
                    this.iskid = if (cur.isNull(colIskid)) null else cur.getInt(colIskid)
                    this.status = toDowloadStatusType(if (cur.isNull(colStatus)) null else cur.getInt(colStatus)) ?: DownloadStatusType.None
                }
            } else {
                null
            }
        } finally {
            cur.close()
            childSpan?.finish()
            st.release()
        }
    }

    /**
     * Writes the model as a new row inside a transaction; nothing is returned to the caller.
     */
    override fun insertDownload(data: DownloadLocalDataModel) {
        val span = Sentry.getSpan()
        val childSpan = span?.startChild("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The inner finally hands the statement back to the adapter even when bind or
            // executeInsert throws, before the outer finally ends the transaction.
            val st = insertAdapter.acquire()
            try {
                insertAdapter.bind(st, data)
                // If this throws, setTransactionSuccessful is skipped, so endTransaction rolls the
                // write back and the exception reaches the caller.
                st.executeInsert()
            } finally {
                insertAdapter.release(st)
            }
            // Reached only when the write did not throw. database.endTransaction() in the finally runs either
            // way, and the span is marked OK only on this path.
            database.setTransactionSuccessful()
            childSpan?.status = SpanStatus.OK
        } finally {
            database.endTransaction()
            childSpan?.finish()
        }
    }

    /**
     * Passes the whole model to the upsert adapter, which runs inside this transaction; an
     * exception from handle rolls back everything it wrote.
     */
    override fun updateDownload(data: DownloadLocalDataModel) {
        val span = Sentry.getSpan()
        val childSpan = span?.startChild("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The whole upsert runs between database.beginTransaction() and database.endTransaction(), and the span is marked
            // OK only if it completes.
            upsertAdapter.handle(data)
            database.setTransactionSuccessful()
            childSpan?.status = SpanStatus.OK
        } finally {
            database.endTransaction()
            childSpan?.finish()
        }
    }

    override fun updateDownloadStatus(id: Long, status: DownloadStatusType) {
        val span = Sentry.getSpan()
        val childSpan = span?.startChild("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.assertNotSuspendingTransaction()
        // The statement is taken and bound before database.beginTransaction() and handed back in the finally,
        // after database.endTransaction() and the span finish.
        val st = updateStatusStatement.acquire()
        when (status) {
            null -> st.bindNull(1)
            else -> st.bindLong(1, status.ordinal.toLong())
        }
        st.bindLong(2, id)
        database.beginTransaction()
        try {
            // The count of affected rows is dropped, so the caller cannot tell whether any row had
            // this id.
            st.executeUpdateDelete()
            database.setTransactionSuccessful()
            childSpan?.status = SpanStatus.OK
        } finally {
            database.endTransaction()
            childSpan?.finish()
            updateStatusStatement.release(st)
        }
    }

    /**
     * Replaces the tracks column of one row with the JSON form of tracks.
     */
    override fun updateDownloadTracks(id: Long, tracks: DownloadTracksDataModel?) {
        val span = Sentry.getSpan()
        val childSpan = span?.startChild("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.assertNotSuspendingTransaction()
        val st = updateTracksStatement.acquire()
        // Gson turns a null tracks into the text null, so bindString always receives a non-null
        // string and the column holds that text rather than an SQL NULL.
        st.bindString(1, Gson().toJson(tracks))
        st.bindLong(2, id)
        database.beginTransaction()
        try {
            st.executeUpdateDelete()
            database.setTransactionSuccessful()
            childSpan?.status = SpanStatus.OK
        } finally {
            database.endTransaction()
            childSpan?.finish()
            updateTracksStatement.release(st)
        }
    }

    /**
     * Removes the row with this id inside a transaction; the affected-row count is not passed
     * back.
     */
    override fun deleteDownload(id: Long) {
        val span = Sentry.getSpan()
        val childSpan = span?.startChild("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.assertNotSuspendingTransaction()
        val st = deleteByIdStatement.acquire()
        st.bindLong(1, id)
        database.beginTransaction()
        try {
            st.executeUpdateDelete()
            database.setTransactionSuccessful()
            childSpan?.status = SpanStatus.OK
        } finally {
            database.endTransaction()
            childSpan?.finish()
            deleteByIdStatement.release(st)
        }
    }

    /**
     * Writes the caller's firstPlayedAt value as is, with no conversion, into the row with this
     * id.
     */
    override fun updateFirstPlayedAt(id: Long, firstPlayedAt: Long) {
        val span = Sentry.getSpan()
        val childSpan = span?.startChild("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.assertNotSuspendingTransaction()
        val st = updateTimesStatement.acquire()
        st.bindLong(1, firstPlayedAt)
        st.bindLong(2, id)
        database.beginTransaction()
        try {
            st.executeUpdateDelete()
            database.setTransactionSuccessful()
            childSpan?.status = SpanStatus.OK
        } finally {
            database.endTransaction()
            childSpan?.finish()
            updateTimesStatement.release(st)
        }
    }

    /**
     * Runs the statement held in updateCountStatement with the two dates and returns how many rows
     * it changed.
     */
    override fun updateDownloadDate(
        fromDate: Long,
        toDate: Long
    ): Int {
        val span = Sentry.getSpan()
        val childSpan = span?.startChild("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.assertNotSuspendingTransaction()
        val st = updateCountStatement.acquire()
        // toDate is bound to parameter 1 and fromDate to parameter 2, and this order must match
        // the placeholders of the statement behind updateCountStatement. The method returns
        // the number of rows the statement changed.
        st.bindLong(1, toDate)
        st.bindLong(2, fromDate)
        database.beginTransaction()
        try {
            // The return in the try still runs the finally, so the transaction is ended, and
            // committed because setTransactionSuccessful came first, before the caller gets
            // rowCount.
            val rowCount = st.executeUpdateDelete()
            database.setTransactionSuccessful()
            childSpan?.status = SpanStatus.OK
            return rowCount
        } finally {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so this rolls
            // back and no count is returned.
            database.endTransaction()
            childSpan?.finish()
            updateCountStatement.release(st)
        }
    }
}
