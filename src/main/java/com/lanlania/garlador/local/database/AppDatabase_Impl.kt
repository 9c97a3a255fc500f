/*
 * Concrete Room database for the single tblDownload table. createOpenHelper wraps a RoomOpenHelper
 * delegate, which creates, drops, pre-migrates, opens and validates the schema at version 2, into
 * a helper from the configured factory. onOpen keeps the opened database and starts invalidation
 * tracking for tblDownload before registered callbacks run. clearAllTables empties the table in a
 * transaction, then checkpoints and vacuums. The DAO is created lazily once and reused.
 */
package com.lanlania.garlador.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.download.dao.DownloadDao
import app.download.dao.DownloadDaoImpl

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first downloadDao() call and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first calls get the same instance.
     */
    private val _downloadDao: Lazy<DownloadDao> = lazy {
        DownloadDaoImpl(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 2 passed to Delegate is the schema version RoomOpenHelper compares with the version
        // stored in the database file.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(2) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // id is a nullable INTEGER primary key, and only totalBytes and status are NOT
                // NULL; these definitions must match onValidateSchema exactly, or validation fails
                // on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tblDownload` (`id` INTEGER, `info` TEXT, `imageURL` TEXT, `caption` TEXT, `firstPlayedAtUTC` INTEGER, `createdAtUTC` INTEGER, `updatedAtUTC` INTEGER, `downloadedAtUTC` INTEGER, `totalBytes` INTEGER NOT NULL, `quality` INTEGER, `duration` INTEGER, `tracks` TEXT, `iskid` INTEGER, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The stored hash must equal the identity hash passed to RoomOpenHelper below,
                // which it checks on each open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87bb36d43584af769f8c06ea874ff4f4')")
            }

            // Only tblDownload is dropped; room_master_table stays, and registered callbacks are
            // told of the destructive migration afterwards.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `tblDownload`")
                // mCallbacks is null when no callbacks were registered, so every forwarding loop
                // checks it first and then iterates by index.
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i in 0 until _size) {
                        mCallbacks!!.get(_i).onDestructiveMigration(db)
                    }
                }
            }

            // Tables already exist from createAllTables at this point, so this only forwards
            // onCreate to registered callbacks.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i in 0 until _size) {
                        mCallbacks!!.get(_i).onCreate(db)
                    }
                }
            }

            // mDatabase is set and invalidation tracking starts before user onOpen callbacks, so
            // those callbacks see a ready database.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i in 0 until _size) {
                        mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }

            // Runs before migrations; with no FTS tables defined here it has no triggers of this
            // schema to remove.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Builds the expected table from the entity and compares it with what read() finds in
            // the database; any difference in column names, types, nullability or primary key
            // position fails.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsTblDownload: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(14)
                // The 1 is id's position in the primary key; every other column has 0, meaning it
                // is not part of the key.
                _columnsTblDownload.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("info", TableInfo.Column("info", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("imageURL", TableInfo.Column("imageURL", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("caption", TableInfo.Column("caption", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("firstPlayedAtUTC", TableInfo.Column("firstPlayedAtUTC",
                        "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("createdAtUTC", TableInfo.Column("createdAtUTC", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("updatedAtUTC", TableInfo.Column("updatedAtUTC", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("downloadedAtUTC", TableInfo.Column("downloadedAtUTC",
                        "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("totalBytes", TableInfo.Column("totalBytes", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("quality", TableInfo.Column("quality", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("duration", TableInfo.Column("duration", "INTEGER", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("tracks", TableInfo.Column("tracks", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("iskid", TableInfo.Column("iskid", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTblDownload.put("status", TableInfo.Column("status", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                // Expected foreign keys and indices are both empty, so an index present in the
                // database would also make validation fail.
                val _foreignKeysTblDownload: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesTblDownload: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoTblDownload: TableInfo = TableInfo("tblDownload", _columnsTblDownload,
                        _foreignKeysTblDownload, _indicesTblDownload)
                val _existingTblDownload: TableInfo = read(db, "tblDownload")
                // A false result makes the open fail with this Expected/Found text, naming the
                // entity class the table belongs to.
                if (!_infoTblDownload.equals(_existingTblDownload)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "tblDownload(com.garlador.model.media.local.DownloadLocalDataModel).\n Expected:\n"
                                    + _infoTblDownload + "\n" + " Found:\n" +
                                    _existingTblDownload)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "87bb36d43584af769f8c06ea874ff4f4", "3da4c1759302e7524a6bdd684aa1563b")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openCallback).build()
        // The factory from the configuration decides which SQLite implementation backs the helper.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No shadow tables or views, so tblDownload is the only table observers can be notified about.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tblDownload")
    }

    public override fun clearAllTables() {
        // Rejects calls on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the delete back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `tblDownload`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint runs after the transaction ends to flush the write-ahead log; VACUUM
            // is skipped while an outer transaction is still open, because SQLite cannot vacuum
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
                List<Class<*>>>()
        // DownloadDao needs no type converters, so its list is empty.
        _typeConvertersMap.put(DownloadDao::class.java, emptyList())
        return _typeConvertersMap
    }

    public override fun downloadDao(): DownloadDao = _downloadDao.value
}
