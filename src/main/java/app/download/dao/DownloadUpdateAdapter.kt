/*
 * Turns one download record into the parameters of an update that rewrites every column of the row
 * with the same id. bind fills the fourteen SET placeholders the same way the insert adapter does.
 * It then binds the id again as the fifteenth placeholder, for the WHERE clause.
 */
package app.download.dao

import androidx.room.RoomDatabase
import androidx.room.EntityDeletionOrUpdateAdapter
import com.google.gson.Gson
import com.garlador.model.media.local.DownloadLocalDataModel
import androidx.sqlite.db.SupportSQLiteStatement

class DownloadUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<DownloadLocalDataModel>(database) {
    /**
     * OR ABORT makes a constraint clash stop this statement and undo its changes, unlike the
     * insert's REPLACE.
     */
    override fun createQuery() =
        "UPDATE OR ABORT `tblDownload` SET `id` = ?,`info` = ?,`imageURL` = ?,`caption` = ?,`firstPlayedAtUTC` = ?,`createdAtUTC` = ?,`updatedAtUTC` = ?,`downloadedAtUTC` = ?,`totalBytes` = ?,`quality` = ?,`duration` = ?,`tracks` = ?,`iskid` = ?,`status` = ? WHERE `id` = ?"

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: DownloadLocalDataModel
    ) {
        // The same id fills both the SET and the WHERE placeholder, so an update never moves a row
        // to another id.
        if (entity.id == null) statement.bindNull(1) else statement.bindLong(1, entity.id!!)
        // Every column is overwritten, so a null info or tracks on the entity replaces the stored
        // value with NULL.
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
        // The integer written here must match the ordinal used by the insert adapter, or the same
        // status would be stored differently.
        if (statusOrdinal == null) statement.bindNull(14) else statement.bindLong(
            14,
            statusOrdinal.toLong()
        )
        // With a null id the WHERE clause compares against NULL, which SQL never treats as equal,
        // so no row is updated.
        if (entity.id == null) statement.bindNull(15) else statement.bindLong(15, entity.id!!)
    }

}
