package app.di.modules2

import com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel.PardisDiscountOrGiftCodeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module that registers the discount or gift code view model, built on the subscription API.
 */
val PardisViewModelModule = module {
    viewModel {
        PardisDiscountOrGiftCodeViewModel(get())
    }
}
