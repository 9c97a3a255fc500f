/*
 * Opens an SQLite database through SQLiteOpenHelper and defines a single Event table on first
 * creation; version changes in either direction leave the existing schema as it is.
 */
package eventdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventDatabaseHelper extends SQLiteOpenHelper {
   public EventDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
      super(context, name, cursorFactory, version);
   }
   @Override
   public final void onCreate(SQLiteDatabase db) {
      // SQLite assigns uid; only offline_id is required, so rows may lack json_events or
      // date_update.
      db.execSQL("CREATE TABLE `Event` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json_events` TEXT, `date_update` INTEGER, `offline_id` INTEGER NOT NULL)");

   }

   /**
    * Empty, so raising the version keeps old tables unchanged.
    */
   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }

   // Replaces the default behaviour, which throws on a downgrade.
   @Override
   public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }

}
