/*
 * Holds the SQL that Room compiles once and reuses for each delete and update on tblDownload.
 * Callers bind the values to the placeholders in order: the new value first where there is one,
 * then the row id.
 */
package app.download.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.garlador.model.media.local.DownloadLocalDataModel

/**
 * The prepared statements of DownloadDaoImpl; every value is bound as a parameter.
 */
class DeleteDownloadByIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM tblDownload WHERE id = ?"
}

class UpdateDownloadTimesStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * The first placeholder takes firstPlayedAtUTC and the second takes the row id.
     */
    override fun createQuery() = "UPDATE tblDownload SET firstPlayedAtUTC = ? WHERE id = ?"
}

class UpdateDownloadTracksStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "UPDATE tblDownload SET tracks = ? WHERE id = ?"
}

class UpdateDownloadStatusStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "UPDATE tblDownload SET status = ? WHERE id = ?"
}

class UpdateDownloadCountStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * The first placeholder takes downloadedAtUTC and the second takes the row id.
     */
    override fun createQuery() = "UPDATE tblDownload SET downloadedAtUTC = ? WHERE id = ?"
}

class DeleteAllDownloadsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Removes every row and binds no parameters.
     */
    override fun createQuery() = "DELETE FROM tblDownload"
}

/**
 * Deletes entities one at a time, matching each by its primary key.
 */
class DownloadDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<DownloadLocalDataModel>(database) {
    override fun createQuery() = "DELETE FROM `tblDownload` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: DownloadLocalDataModel) {
        val id = entity.id
        // Placeholders count from 1. A null id binds NULL, and "id = NULL" matches no row, so
        // nothing is deleted.
        if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
    }
}
