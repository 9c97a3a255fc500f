/*
 * Builds the database for the download table. The open helper creates tblDownload plus a master
 * table holding a hash, and on open checks that the table on disk has the expected columns,
 * reporting both layouts if they differ. getSessionDao lazily creates one DownloadDaoImpl bound to
 * this database, and m pairs that DAO with the converters it needs. When h is not null, each of
 * its entries is called after create, drop and open with the same database handle.
 */
package com.lanlania.garlador.common.core.database;

import androidx.room.a1.g_2;
import androidx.room.b0;
import androidx.room.i0;
import androidx.room.s0;

import com.lanlania.garlador.common.core.database.dao.DownloadDao;
import com.lanlania.garlador.common.core.database.dao.DownloadDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO assigned inside the lock is seen by threads reading the field outside
   * the lock in getSessionDao.
   */
  private volatile DownloadDao downloadDao;

  @Override
  public DownloadDao getSessionDao() {
    // Once the DAO exists, it is returned without taking the lock.
    if (downloadDao != null) {
      return downloadDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads that both passed the first check still
        // create only one DownloadDaoImpl.
        if(downloadDao == null) {
          downloadDao = new DownloadDaoImpl(this);
        }
        return downloadDao;
      }
    }
  }

  // Invalidation tracker watching the download table.
  @Override
  protected i0 f() {
    // Both maps stay empty because the schema declares no shadow tables or views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i0(this, _shadowTablesMap, _viewTables, "tblDownload");
  }

  // Open helper for schema version 1 with its identity hashes.
  @Override
  protected g.u.a.c g(b0 config) {
    final s0 _openCallback = new s0(config, new s0.a(1) {
      @Override
      public void a(g.u.a.b _db) {
        // IF NOT EXISTS makes a repeated run harmless, and totalBytes and status are the only NOT
        // NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblDownload` (`id` INTEGER, `info` TEXT, `imageURL` TEXT, `caption` TEXT, `firstPlayedAtUTC` INTEGER, `createdAtUTC` INTEGER, `updatedAtUTC` INTEGER, `downloadedAtUTC` INTEGER, `totalBytes` INTEGER NOT NULL, `quality` INTEGER, `duration` INTEGER, `tracks` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, and its hash string is the same first
        // hash passed to the helper at the end of this call.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb65fdc5288b13364fb591b78cfdc50d')");
      }

      @Override
      public void b(g.u.a.b _db) {
        // Only the download table is dropped before the entries of h are called.
        _db.execSQL("DROP TABLE IF EXISTS `tblDownload`");
        // A null h means no entries are called, and the same check guards the two loops below.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(g.u.a.b _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // Stores the opened database and starts invalidation tracking before notifying callbacks.
      @Override
      public void d(g.u.a.b _db) {
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.s(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      // Left empty, so nothing runs at this step.
      @Override
      public void e(g.u.a.b _db) {
      }

      @Override
      public void f(g.u.a.b _db) {
        androidx.room.a1.c.a(_db);
      }

      // Compares the expected table layout with the one found on disk.
      @Override
      protected s0.b g(g.u.a.b _db) {
        // Capacity 13 matches the thirteen columns put below, and each entry follows the CREATE
        // statement: the boolean is true only for the NOT NULL columns totalBytes and status, and
        // only id has 1 in fourth place, matching its PRIMARY KEY.
        final HashMap<String, g_2.a> _columnsTblDownload = new HashMap<String, g_2.a>(13);
        _columnsTblDownload.put("id", new g_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsTblDownload.put("info", new g_2.a("info", "TEXT", false, 0, null, 1));
        _columnsTblDownload.put("imageURL", new g_2.a("imageURL", "TEXT", false, 0, null, 1));
        _columnsTblDownload.put("caption", new g_2.a("caption", "TEXT", false, 0, null, 1));
        _columnsTblDownload.put("firstPlayedAtUTC", new g_2.a("firstPlayedAtUTC", "INTEGER", false, 0, null, 1));
        _columnsTblDownload.put("createdAtUTC", new g_2.a("createdAtUTC", "INTEGER", false, 0, null, 1));
        _columnsTblDownload.put("updatedAtUTC", new g_2.a("updatedAtUTC", "INTEGER", false, 0, null, 1));
        _columnsTblDownload.put("downloadedAtUTC", new g_2.a("downloadedAtUTC", "INTEGER", false, 0, null, 1));
        _columnsTblDownload.put("totalBytes", new g_2.a("totalBytes", "INTEGER", true, 0, null, 1));
        _columnsTblDownload.put("quality", new g_2.a("quality", "INTEGER", false, 0, null, 1));
        _columnsTblDownload.put("duration", new g_2.a("duration", "INTEGER", false, 0, null, 1));
        _columnsTblDownload.put("tracks", new g_2.a("tracks", "TEXT", false, 0, null, 1));
        _columnsTblDownload.put("status", new g_2.a("status", "INTEGER", true, 0, null, 1));
        // The expected layout has no foreign keys or indices, so both sets are empty.
        final HashSet<g_2.b> _foreignKeysTblDownload = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesTblDownload = new HashSet<g_2.d>(0);
        final g_2 _infoTblDownload = new g_2("tblDownload", _columnsTblDownload, _foreignKeysTblDownload, _indicesTblDownload);
        // Reads the layout actually present in the database under the same table name.
        final g_2 _existingTblDownload = g_2.a(_db, "tblDownload");
        if (! _infoTblDownload.equals(_existingTblDownload)) {
          // On a mismatch, the result is false with a message naming the mapped model class and
          // printing both layouts; on a match, it is true with no message.
          return new s0.b(false, "tblDownload(com.lanlania.garlador.common.repository.media.model.DownloadLocalDataModel).\n"
                  + " Expected:\n" + _infoTblDownload + "\n"
                  + " Found:\n" + _existingTblDownload);
        }
        return new s0.b(true, null);
      }
    }, "cb65fdc5288b13364fb591b78cfdc50d", "b3d06b468b5e9909ee1cdc7a2672ed30");
    // Combines values from config with the callback above, and config.a.a turns that configuration
    // into the returned helper.
    final g.u.a.c.b _configuration = g.u.a.c.b.a(config.b)
            .c(config.c)
            .b(_openCallback)
            .a();
    final g.u.a.c _helper = config.a.a(_configuration);
    return _helper;
  }

  // Type converters required by each DAO.
  @Override
  protected Map<Class<?>, List<Class<?>>> m() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // DownloadDao is the only key, and its converter list comes from DownloadDaoImpl.
    _typeConvertersMap.put(DownloadDao.class, DownloadDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
