package app.download.dao

import Dc.o_2
import androidx.room.p_2
import com.google.gson.Gson
import com.garlador.model.media.local.DownloadInfoDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.DownloadTracksDataModel
import com.lanlania.garlador.local.database.AppDatabase_Impl
import io.sentry.SpanStatus
import io.sentry.c1_2

class DownloadDaoImpl(
    val database: AppDatabase_Impl
) : DownloadDao {

    val upsertAdapter = DownloadUpsertAdapter(database, 0)

    init {
        // Constructed but not kept as a field.
        DownloadDeletionAdapter(database)
    }

    val insertAdapter = DownloadInsertAdapter(database)
    val deleteByIdStatement = DeleteDownloadByIdStatement(database, 0)
    val updateTimesStatement = UpdateDownloadTimesStatement(database, 0)
    val updateTracksStatement = UpdateDownloadTracksStatement(database, 0)
    val updateStatusStatement = UpdateDownloadStatusStatement(database, 0)
    val updateCountStatement = UpdateDownloadCountStatement(database)

    init {
        // Constructed but not kept as a field.
        DeleteAllDownloadsStatement(database, 0)
    }

    override fun getAllDownloads(): ArrayList<DownloadLocalDataModel> {
        // c1_2.c() may give null, in which case no child span is made and every span call is
        // skipped.
        val span = c1_2.c()
        val childSpan = span?.y("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        val st = p_2.f(
            0,
            "SELECT * from tblDownload ORDER BY createdAtUTC DESC"
        )
        database.b()
        val cur = i2.b_2.b(database, st, false)
        try {
            // Column indexes are looked up by name once before the loop, so the mapping does not
            // depend on the column order of SELECT *.
            val colId = i2.a_2.b(cur, "id")
            val colInfo = i2.a_2.b(cur, "info")
            val colImageURL = i2.a_2.b(cur, "imageURL")
            val colCaption = i2.a_2.b(cur, "caption")
            val colFirstPlayedAtUTC = i2.a_2.b(cur, "firstPlayedAtUTC")
            val colCreatedAtUTC = i2.a_2.b(cur, "createdAtUTC")
            val colUpdatedAtUTC = i2.a_2.b(cur, "updatedAtUTC")
            val colDownloadedAtUTC = i2.a_2.b(cur, "downloadedAtUTC")
            val colTotalBytes = i2.a_2.b(cur, "totalBytes")
            val colQuality = i2.a_2.b(cur, "quality")
            val colDuration = i2.a_2.b(cur, "duration")
            val colTracks = i2.a_2.b(cur, "tracks")
            val colIskid = i2.a_2.b(cur, "iskid")
            val colStatus = i2.a_2.b(cur, "status")
            // The list is sized to the row count. With no rows the method returns an empty list,
            // never null.
            val list = ArrayList<DownloadLocalDataModel>(cur.count)
            while (cur.moveToNext()) {
                list.add(
                    DownloadLocalDataModel().apply {
                        this.setId(if (cur.isNull(colId)) null else cur.getLong(colId))
                        // info and tracks hold JSON text, and a new Gson is built for each such
                        // column on every row.
                        this.setInfo(if (cur.isNull(colInfo)) null else Gson().b(DownloadInfoDataModel::class.java, cur.getString(colInfo)))
                        this.setImageURL(if (cur.isNull(colImageURL)) null else cur.getString(colImageURL))
                        this.setCaption(if (cur.isNull(colCaption)) null else cur.getString(colCaption))
                        this.setFirstPlayedAtUTC(if (cur.isNull(colFirstPlayedAtUTC)) null else cur.getLong(colFirstPlayedAtUTC))
                        this.setCreatedAtUTC(if (cur.isNull(colCreatedAtUTC)) null else cur.getLong(colCreatedAtUTC))
                        this.setUpdatedAtUTC(if (cur.isNull(colUpdatedAtUTC)) null else cur.getLong(colUpdatedAtUTC))
                        this.setDownloadedAtUTC(if (cur.isNull(colDownloadedAtUTC)) null else cur.getLong(colDownloadedAtUTC))
                        // totalBytes is the one column read with no null check, so it is always
                        // set from a plain long.
                        this.setTotalBytes(cur.getLong(colTotalBytes))
                        this.setQuality(if (cur.isNull(colQuality)) null else cur.getInt(colQuality))
                        this.setDuration(if (cur.isNull(colDuration)) null else cur.getInt(colDuration))
                        this.setTracks(if (cur.isNull(colTracks)) null else Gson().b(DownloadTracksDataModel::class.java, cur.getString(colTracks)))
                        this.setIskid(if (cur.isNull(colIskid)) null else cur.getInt(colIskid))
                        // Status comes back as a nullable int and goes through o_2.J. It is read
                        // from the same column that updateDownloadStatus fills with the ordinal.
                        this.setStatus(o_2.J(if (cur.isNull(colStatus)) null else cur.getInt(colStatus)))
                    }
                )
            }
            return list
        } finally {
            // This runs even if mapping a row throws. The cursor is closed and the span finished
            // before the query object is released.
            cur.close()
            childSpan?.k()
            st.g()
        }
    }

    override fun getPendingDownloads(): ArrayList<DownloadLocalDataModel> {
        val span = c1_2.c()
        val childSpan = span?.y("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        // Selects only rows with iskid = 1, newest createdAtUTC first.
        val st = p_2.f(
            0,
            "SELECT * from tblDownload WHERE iskid = 1 ORDER BY createdAtUTC DESC"
        )
        database.b()
        val cur = i2.b_2.b(database, st, false)
        try {
            val colId = i2.a_2.b(cur, "id")
            val colInfo = i2.a_2.b(cur, "info")
            val colImageURL = i2.a_2.b(cur, "imageURL")
            val colCaption = i2.a_2.b(cur, "caption")
            val colFirstPlayedAtUTC = i2.a_2.b(cur, "firstPlayedAtUTC")
            val colCreatedAtUTC = i2.a_2.b(cur, "createdAtUTC")
            val colUpdatedAtUTC = i2.a_2.b(cur, "updatedAtUTC")
            val colDownloadedAtUTC = i2.a_2.b(cur, "downloadedAtUTC")
            val colTotalBytes = i2.a_2.b(cur, "totalBytes")
            val colQuality = i2.a_2.b(cur, "quality")
            val colDuration = i2.a_2.b(cur, "duration")
            val colTracks = i2.a_2.b(cur, "tracks")
            val colIskid = i2.a_2.b(cur, "iskid")
            val colStatus = i2.a_2.b(cur, "status")
            val list = ArrayList<DownloadLocalDataModel>(cur.count)
            while (cur.moveToNext()) {
                list.add(
                    DownloadLocalDataModel().apply {
                        this.setId(if (cur.isNull(colId)) null else cur.getLong(colId))
                        this.setInfo(if (cur.isNull(colInfo)) null else Gson().b(DownloadInfoDataModel::class.java, cur.getString(colInfo)))
                        this.setImageURL(if (cur.isNull(colImageURL)) null else cur.getString(colImageURL))
                        this.setCaption(if (cur.isNull(colCaption)) null else cur.getString(colCaption))
                        this.setFirstPlayedAtUTC(if (cur.isNull(colFirstPlayedAtUTC)) null else cur.getLong(colFirstPlayedAtUTC))
                        this.setCreatedAtUTC(if (cur.isNull(colCreatedAtUTC)) null else cur.getLong(colCreatedAtUTC))
                        this.setUpdatedAtUTC(if (cur.isNull(colUpdatedAtUTC)) null else cur.getLong(colUpdatedAtUTC))
                        this.setDownloadedAtUTC(if (cur.isNull(colDownloadedAtUTC)) null else cur.getLong(colDownloadedAtUTC))
                        this.setTotalBytes(cur.getLong(colTotalBytes))
                        this.setQuality(if (cur.isNull(colQuality)) null else cur.getInt(colQuality))
                        this.setDuration(if (cur.isNull(colDuration)) null else cur.getInt(colDuration))
                        this.setTracks(if (cur.isNull(colTracks)) null else Gson().b(DownloadTracksDataModel::class.java, cur.getString(colTracks)))
                        this.setIskid(if (cur.isNull(colIskid)) null else cur.getInt(colIskid))
                        this.setStatus(o_2.J(if (cur.isNull(colStatus)) null else cur.getInt(colStatus)))
                    }
                )
            }
            return list
        } finally {
            cur.close()
            childSpan?.k()
            st.g()
        }
    }

    override fun getDownloadById(id: Long): DownloadLocalDataModel? {
        val span = c1_2.c()
        val childSpan = span?.y("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        val st = p_2.f(
            1,
            "SELECT * from tblDownload WHERE id = ?"
        )
        st.n0(1, id)
        database.b()
        val cur = i2.b_2.b(database, st, false)
        try {
            val colId = i2.a_2.b(cur, "id")
            val colInfo = i2.a_2.b(cur, "info")
            val colImageURL = i2.a_2.b(cur, "imageURL")
            val colCaption = i2.a_2.b(cur, "caption")
            val colFirstPlayedAtUTC = i2.a_2.b(cur, "firstPlayedAtUTC")
            val colCreatedAtUTC = i2.a_2.b(cur, "createdAtUTC")
            val colUpdatedAtUTC = i2.a_2.b(cur, "updatedAtUTC")
            val colDownloadedAtUTC = i2.a_2.b(cur, "downloadedAtUTC")
            val colTotalBytes = i2.a_2.b(cur, "totalBytes")
            val colQuality = i2.a_2.b(cur, "quality")
            val colDuration = i2.a_2.b(cur, "duration")
            val colTracks = i2.a_2.b(cur, "tracks")
            val colIskid = i2.a_2.b(cur, "iskid")
            val colStatus = i2.a_2.b(cur, "status")
            // Only the first matching row is mapped, and null means no row has this id.
            return if (cur.moveToFirst()) {
                DownloadLocalDataModel().apply {
                    this.setId(if (cur.isNull(colId)) null else cur.getLong(colId))
                    this.setInfo(if (cur.isNull(colInfo)) null else Gson().b(DownloadInfoDataModel::class.java, cur.getString(colInfo)))
                    this.setImageURL(if (cur.isNull(colImageURL)) null else cur.getString(colImageURL))
                    this.setCaption(if (cur.isNull(colCaption)) null else cur.getString(colCaption))
                    this.setFirstPlayedAtUTC(if (cur.isNull(colFirstPlayedAtUTC)) null else cur.getLong(colFirstPlayedAtUTC))
                    this.setCreatedAtUTC(if (cur.isNull(colCreatedAtUTC)) null else cur.getLong(colCreatedAtUTC))
                    this.setUpdatedAtUTC(if (cur.isNull(colUpdatedAtUTC)) null else cur.getLong(colUpdatedAtUTC))
                    this.setDownloadedAtUTC(if (cur.isNull(colDownloadedAtUTC)) null else cur.getLong(colDownloadedAtUTC))
                    this.setTotalBytes(cur.getLong(colTotalBytes))
                    this.setQuality(if (cur.isNull(colQuality)) null else cur.getInt(colQuality))
                    this.setDuration(if (cur.isNull(colDuration)) null else cur.getInt(colDuration))
                    this.setTracks(if (cur.isNull(colTracks)) null else Gson().b(DownloadTracksDataModel::class.java, cur.getString(colTracks)))
                    this.setIskid(if (cur.isNull(colIskid)) null else cur.getInt(colIskid))
                    this.setStatus(o_2.J(if (cur.isNull(colStatus)) null else cur.getInt(colStatus)))
                }
            } else {
                null
            }
        } finally {
            cur.close()
            childSpan?.k()
            st.g()
        }
    }

    override fun insertDownload(data: DownloadLocalDataModel) {
        val span = c1_2.c()
        val childSpan = span?.y("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.b()
        database.c()
        try {
            val st = insertAdapter.a()
            // The inner finally hands the statement back to insertAdapter even when the insert
            // throws, before the outer finally ends the database call.
            try {
                insertAdapter.d(st, data)
                st.V()
            } finally {
                insertAdapter.c(st)
            }
            // Reached only when the write did not throw. database.j() in the finally runs either
            // way, and the span is marked OK only on this path.
            database.o()
            childSpan?.a(SpanStatus.OK)
        } finally {
            database.j()
            childSpan?.k()
        }
    }

    override fun updateDownload(data: DownloadLocalDataModel) {
        val span = c1_2.c()
        val childSpan = span?.y("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.b()
        database.c()
        try {
            // The whole upsert runs between database.c() and database.j(), and the span is marked
            // OK only if it completes.
            upsertAdapter.e(data)
            database.o()
            childSpan?.a(SpanStatus.OK)
        } finally {
            database.j()
            childSpan?.k()
        }
    }

    override fun updateDownloadStatus(id: Long, status: DownloadStatusType?) {
        val span = c1_2.c()
        val childSpan = span?.y("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.b()
        // The statement is taken and bound before database.c() and handed back in the finally,
        // after database.j() and the span finish.
        val st = updateStatusStatement.a()
        // Status is stored as the enum's ordinal, so reordering or inserting DownloadStatusType
        // constants changes the meaning of rows already saved. A null status is stored as SQL
        // NULL.
        when (status) {
            null -> st.X0(1)
            else -> st.n0(1, status.ordinal.toLong())
        }
        st.n0(2, id)
        database.c()
        try {
            st.V()
            database.o()
            childSpan?.a(SpanStatus.OK)
        } finally {
            database.j()
            childSpan?.k()
            updateStatusStatement.c(st)
        }
    }

    override fun updateDownloadTracks(id: Long, tracks: DownloadTracksDataModel) {
        val span = c1_2.c()
        val childSpan = span?.y("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.b()
        val st = updateTracksStatement.a()
        // Tracks are stored as Gson JSON text. The readers parse that text back into
        // DownloadTracksDataModel, so writer and readers must agree on its shape.
        st.n(1, Gson().i(tracks))
        st.n0(2, id)
        database.c()
        try {
            st.V()
            database.o()
            childSpan?.a(SpanStatus.OK)
        } finally {
            database.j()
            childSpan?.k()
            updateTracksStatement.c(st)
        }
    }

    override fun deleteDownload(id: Long) {
        val span = c1_2.c()
        val childSpan = span?.y("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.b()
        val st = deleteByIdStatement.a()
        st.n0(1, id)
        database.c()
        try {
            st.V()
            database.o()
            childSpan?.a(SpanStatus.OK)
        } finally {
            database.j()
            childSpan?.k()
            deleteByIdStatement.c(st)
        }
    }

    override fun updateFirstPlayedAt(id: Long, firstPlayedAt: Long) {
        val span = c1_2.c()
        val childSpan = span?.y("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.b()
        val st = updateTimesStatement.a()
        // Parameter 1 is the first-played time and parameter 2 the row id.
        st.n0(1, firstPlayedAt)
        st.n0(2, id)
        database.c()
        try {
            st.V()
            database.o()
            childSpan?.a(SpanStatus.OK)
        } finally {
            database.j()
            childSpan?.k()
            updateTimesStatement.c(st)
        }
    }

    override fun countDownloadsSince(
        fromDate: Long,
        toDate: Long
    ): Int {
        val span = c1_2.c()
        val childSpan = span?.y("db.sql.room", "com.lanlania.garlador.local.database.daos.IDownloadDao")
        database.b()
        val st = updateCountStatement.a()
        // toDate is bound to parameter 1 and fromDate to parameter 2, and this order must match
        // the placeholders of the statement behind updateCountStatement. The method returns
        // whatever V() gives for that statement.
        st.n0(1, toDate)
        st.n0(2, fromDate)
        database.c()
        try {
            val rowCount = st.V()
            database.o()
            childSpan?.a(SpanStatus.OK)
            return rowCount
        } finally {
            database.j()
            childSpan?.k()
            updateCountStatement.c(st)
        }
    }
}
