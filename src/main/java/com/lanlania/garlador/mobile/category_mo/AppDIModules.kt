package com.lanlania.garlador.mobile.category_mo

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val categoryModule = module {
    viewModel { CategoryViewModel(get(), get(), get()) }

    // Koin gives each view-model owner its own instance, built from one injected dependency.
    viewModel { com.microsoft.clarity.fo.a(get()) }
}
