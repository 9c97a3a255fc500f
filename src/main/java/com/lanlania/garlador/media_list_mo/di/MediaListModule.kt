package com.lanlania.garlador.media_list_mo.di

import com.microsoft.clarity.gn.a
import com.lanlania.garlador.media_list_mo.kid.KidMediaListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mediaListModule = module {
    viewModel { a() }
    // Koin resolves each get() when the view model is created, so a missing use-case definition
    // fails there.
    viewModel {
        KidMediaListViewModel(
            mediaListUseCase = get(),
            contentUserUseCase = get(),
            reportUserBehavioralSettingUseCase = get(),
            reportUserSettingUseCase = get()
        )
    }
}
