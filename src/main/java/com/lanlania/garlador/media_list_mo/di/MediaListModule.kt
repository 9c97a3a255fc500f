package com.lanlania.garlador.media_list_mo.di

import com.lanlania.garlador.media_list_mo.adult.MediaListViewModel
import com.lanlania.garlador.media_list_mo.kid.KidMediaListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mediaListModule = module {
    viewModel { MediaListViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // Koin resolves each get() when the view model is created, so a missing repository definition
    // fails there.
    viewModel {
        KidMediaListViewModel(
            mediaRepository = get(),
            categoryGroupRepository = get(),
            sharedPreferenceManager = get(),
            postGroupRepository = get(),
            menuRepository = get(),
            userRepository = get(),
            configRepository = get(),
            logger = get(),
            multiProfileDelegate = get()
        )
    }
}
