/*
 * Registers the download stack as Koin singletons, each built lazily on first lookup, so the order
 * of the definitions does not matter; the database feeds the DAO, and the repository gets a
 * UserApi service.
 */
package com.garlador.repository.di

import androidx.room.Room
import app.database.DatabaseMigrations
import app.download.DownloadDataSource
import app.download.dao.DownloadDao
import app.media.download.ContentLengthRepository
import app.media.download.ContentLengthSource
import com.garlador.repository.media.UserApi
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.local.database.AppDatabase
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.remote.ApiClient
import download.DownloadExpiry
import download.DownloadExpiryChecker
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import unnamed.MediaLocalRepositoryImpl

/**
 * The download store: the app's Room database and its download DAO, the local repository over it,
 * the file-size lookup and the expiry rules.
 */
val downloadDataModule = module {
    // Room opens ApplicationDB.db with only MIGRATION_1_2, so a later schema version needs its
    // migration added here, or opening the existing file fails.
    single {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, "ApplicationDB.db")
            .addMigrations(DatabaseMigrations.MIGRATION_1_2)
            .build()
    }

    single<DownloadDao> { get<AppDatabase>().downloadDao() }

    single<DownloadDataSource> {
        MediaLocalRepositoryImpl(
            get(),
            ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>())
                .create(UserApi::class.java),
            get()
        )
    }

    // A plain OkHttpClient with default settings is created for this lookup alone.
    single<ContentLengthSource> { ContentLengthRepository(OkHttpClient()) }

    single<DownloadExpiry> { DownloadExpiryChecker(get()) }
}
