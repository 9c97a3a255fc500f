/*
 * Registers the two download-list view models in a Koin module. Each factory fills its constructor
 * with types resolved through get, which must already be registered in the graph, plus one value
 * derived from the application context.
 */
package com.lanlania.garlador.mobile.appdownload.di

import com.microsoft.clarity.h6.o
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val downloadModule = module {
    viewModel {
        // The !! on o.i(androidContext()) makes creation throw a NullPointerException whenever
        // that call yields null.
        DownloadListKidsViewModel(
            get<com.microsoft.clarity.mi.a>(),
            o.i(androidContext())!!,
            get<com.microsoft.clarity.cm.b>(),
            get<com.microsoft.clarity.li.b>(),
            get<com.microsoft.clarity.ji.a>(),
            get<com.microsoft.clarity.xi.b>(),
            get<com.microsoft.clarity.gi.b>()
        )
    }
    viewModel {
        // This takes the same dependencies except the one of type cm.b, in a different order, so
        // each argument must match its parameter's position.
        DownloadListViewModel(
            get<com.microsoft.clarity.mi.a>(),
            get<com.microsoft.clarity.gi.b>(),
            get<com.microsoft.clarity.xi.b>(),
            o.i(androidContext())!!,
            get<com.microsoft.clarity.li.b>(),
            get<com.microsoft.clarity.ji.a>()
        )
    }
}
