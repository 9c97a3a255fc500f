/*
 * Defines the Room migration from schema 1 to 2, adding a nullable iskid column to tblDownload.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE tblDownload ADD COLUMN iskid INTEGER DEFAULT null")
        }
    }
}
