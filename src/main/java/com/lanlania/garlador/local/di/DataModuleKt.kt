/*
 * Declares the Koin singletons for local storage: a Room database with one migration, a DAO taken
 * from it, and three objects built from the application context, one bound to the preference
 * manager type.
 */
package com.lanlania.garlador.local.di

import androidx.room.Room
import com.lanlania.garlador.local.database.AppDatabase
import com.lanlania.garlador.local.sharedPreference.WebEngagePreferenceManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val module = module {
	single {
		Room.databaseBuilder(
			get(),
			AppDatabase::class.java,
			"ApplicationDB.db"
		)
			.addMigrations(com.microsoft.clarity.zm.a())
			.build()
	}
	single<com.microsoft.clarity.an.a> {
		// Resolves the database singleton, so the DAO comes from the single shared database.
		get<AppDatabase>().getUserInfoDao()
	}

	single {
		com.microsoft.clarity.bn.b(androidContext())
	}

	single {
		com.microsoft.clarity.bn.a(androidContext())
	}

	single<com.microsoft.clarity.cl.f> {
		WebEngagePreferenceManagerImpl(androidContext())
	}


}

val dataModules = listOf(module)
