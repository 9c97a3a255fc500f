/*
 * Koin module that supplies the comment and countries view models to Android screens.
 */
package com.lanlania.garlador.mobile.appcomment.di

import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val commentModule = module {
    viewModel {
        // Each get() fills one constructor parameter by its type from the loaded Koin modules.
        CommentViewModel(
            get(), get(), get()
        )
    }
    viewModel {
        CountriesViewModel(
            get()
        )
    }
}
