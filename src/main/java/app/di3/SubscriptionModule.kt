package app.di3

import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

object SubscriptionModule {
    val modules: List<Module> = listOf(
        module {
            // viewModelOf fills each SubscriptionViewModel constructor parameter from other Koin
            // definitions.
            viewModelOf(::SubscriptionViewModel)
        }
    )

}
