/*
 * Declares a Koin module whose viewModel factory builds SplashViewModel from five
 * container-resolved dependencies plus one WorkManager.
 */
package com.lanlania.garlador.splash_mo.di

import androidx.work.WorkManager
import com.lanlania.garlador.splash_mo.SplashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val splashModule = module {
    viewModel {
        SplashViewModel(
            get(),
            get(),
            get(),
            get(),
            WorkManager.getInstance(androidContext()),
            get(),
        )
    }
}
