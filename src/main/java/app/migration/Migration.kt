/*
 * Base for one schema step from startVersion to endVersion; migrate applies that step to the given
 * database.
 */
package app.migration

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

abstract class Migration(val startVersion:Int, val endVersion:Int) {

  abstract fun migrate(database:FrameworkSQLiteDatabase)
}
