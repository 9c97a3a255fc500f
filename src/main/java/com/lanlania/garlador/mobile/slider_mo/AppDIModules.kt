/*
 * Koin module providing SliderViewModel for injection.
 */
package com.lanlania.garlador.mobile.slider_mo

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val sliderModule = module {
    // Each get() resolves a dependency by type at creation.
    viewModel { SliderViewModel(get(), get(), get()) }
}
