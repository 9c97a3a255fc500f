/*
 * Declares a Koin module telling the dependency graph how to build the view models for the media
 * detail, kid, live, episodes, related-tab and download-option screens. Koin resolves each get()
 * by the constructor parameter's type when a screen requests the view model, so modules providing
 * those types must be loaded too.
 */
package com.lanlania.garlador.mobile.singlepagesapp.di

import androidx.work.impl.WorkManagerImpl
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel
import com.lanlania.garlador.mobile.singlepagesapp.common.DownloadOptionsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidViewModel
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.SingleLiveViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val mediaDetailModule: Module = module {

        viewModel{
            MediaDetailViewModel(get(),get(),get())
        }
        viewModel{SingleLiveViewModel(get(),get())}

        viewModel{ RelatedTabViewModel(get(),get()) }

        viewModel{
            DetailEpisodesKidsViewModel(get(),get(),get())
        }

        viewModel{ MediaDetailKidViewModel(get(),get(),get(),get(),get()) }

        viewModel{
            // The WorkManager instance comes from androidContext(), which fails unless Koin was
            // started with an Android context.
            DownloadOptionsViewModel(get(),get(),get(),get(),WorkManagerImpl.getInstance(androidContext()))
        }

    }
