/*
 * Room database base class whose only DAO accessor, getSessionDao, returns a DownloadDao.
 */
package com.lanlania.garlador.common.core.database

import androidx.room.RoomDatabase
import com.lanlania.garlador.common.core.database.dao.DownloadDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getSessionDao(): DownloadDao
}
