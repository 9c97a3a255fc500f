package com.lanlania.garlador.mobile.category_mo

import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val categoryModule = module {
    viewModel { CategoryViewModel(get(), get(), get()) }

    // Koin gives each view-model owner its own instance, built from its injected dependencies.
    viewModel { CategoryDetailViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}
