/*
 * Registers Koin view model factories for both download lists, resolving constructor arguments
 * from the Koin graph.
 */
package com.lanlania.garlador.mobile.appdownload.di

import androidx.work.impl.WorkManagerImpl
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val downloadModule = module {

    viewModel {
        // WorkManager comes from WorkManagerImpl, not the graph, so Koin must be started with
        // androidContext set.
        DownloadListKidsViewModel(
            get(),
            WorkManagerImpl.getInstance(androidContext()),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        // Here WorkManager is the fifth constructor argument, not the second.
        DownloadListViewModel(
            get(),
            get(),
            get(),
            get(),
            WorkManagerImpl.getInstance(androidContext()),
            get()
        )
    }
}
