/*
 * Room database contract exposing a single DownloadDao accessor, implemented by AppDatabase_Impl.
 */
package com.lanlania.garlador.local.database

import androidx.room.RoomDatabase
import app.download.dao.DownloadDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
}
