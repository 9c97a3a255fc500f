/*
 * Registers the subscription screen's view model with Koin for lookup through getModules.
 */
package com.valronor.subscription.di

import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val module = module {
    viewModel {
        // The first four arguments are resolved from the Koin graph by type. The fifth is built
        // from the current Koin scope.
        SubscriptionViewModel(
            get(),
            get(),
            get(),
            get(),
            com.microsoft.clarity.q7.s.i(com.microsoft.clarity.sy.a.a(this))
        )
    }
}

private val modules = listOf(module)

fun getModules() = modules
