/*
 * Turns one download record into the parameters of a single insert into tblDownload. createQuery
 * supplies the SQL with fourteen placeholders, and bind fills them in column order. It writes NULL
 * for absent fields, JSON text for info and tracks, and integers for numbers and the status.
 */
package app.download.dao

import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import com.google.gson.Gson
import com.garlador.model.media.local.DownloadLocalDataModel
import androidx.sqlite.db.SupportSQLiteStatement

class DownloadInsertionAdapter(database: RoomDatabase) :
    EntityInsertionAdapter<DownloadLocalDataModel>(database) {
    /**
     * OR REPLACE means a row that clashes with an existing one on a unique or primary key replaces
     * the old row instead of failing.
     */
    override fun createQuery() =
        "INSERT OR REPLACE INTO `tblDownload` (`id`,`info`,`imageURL`,`caption`,`firstPlayedAtUTC`,`createdAtUTC`,`updatedAtUTC`,`downloadedAtUTC`,`totalBytes`,`quality`,`duration`,`tracks`,`iskid`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(
        statement: SupportSQLiteStatement,
        entity: DownloadLocalDataModel
    ) {
        // Placeholder indices start at 1 and must follow the same order as the column list in
        // createQuery.
        if (entity.id == null) statement.bindNull(1) else statement.bindLong(1, entity.id!!)
        // A new Gson instance serialises info to JSON; a null info skips the let block and binds
        // NULL, not the text "null".
        val stringInfo = entity.info?.let { Gson().toJson(it) }
        if (stringInfo == null) statement.bindNull(2) else statement.bindString(2, stringInfo)
        if (entity.imageURL == null) statement.bindNull(3) else statement.bindString(3, entity.imageURL!!)
        if (entity.caption == null) statement.bindNull(4) else statement.bindString(4, entity.caption!!)
        if (entity.firstPlayedAtUTC == null) statement.bindNull(5) else statement.bindLong(
            5,
            entity.firstPlayedAtUTC!!
        )
        if (entity.createdAtUTC == null) statement.bindNull(6) else statement.bindLong(
            6,
            entity.createdAtUTC!!
        )
        if (entity.updatedAtUTC == null) statement.bindNull(7) else statement.bindLong(
            7,
            entity.updatedAtUTC!!
        )
        if (entity.downloadedAtUTC == null) statement.bindNull(8) else statement.bindLong(
            8,
            entity.downloadedAtUTC!!
        )
        // totalBytes is bound without a null check, so this column is always written.
        statement.bindLong(9, entity.totalBytes)
        if (entity.quality == null) statement.bindNull(10) else statement.bindLong(
            10,
            entity.quality!!.toLong()
        )
        if (entity.duration == null) statement.bindNull(11) else statement.bindLong(
            11,
            entity.duration!!.toLong()
        )
        val stringResult = entity.tracks?.let { Gson().toJson(it) }
        if (stringResult == null) statement.bindNull(12) else statement.bindString(12, stringResult)
        if (entity.iskid == null) statement.bindNull(13) else statement.bindLong(
            13,
            entity.iskid!!.toLong()
        )
        // The status is stored by its ordinal
        val statusOrdinal = entity.status?.ordinal
        // Reordering or inserting constants in the status enum changes what the integers in
        // existing rows refer to.
        if (statusOrdinal == null) statement.bindNull(14) else statement.bindLong(
            14,
            statusOrdinal.toLong()
        )
    }
}
