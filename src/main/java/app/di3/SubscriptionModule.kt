package app.di3

import androidx.work.WorkManager
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

object SubscriptionModule {
    val modules: List<Module> = listOf(
        module {
            // viewModelOf fills each SubscriptionViewModel constructor parameter from other Koin
            // definitions.
            viewModelOf(::SubscriptionViewModel)
            // The view model's WorkManager, the one the androidx-startup initializer sets up.
            factory { WorkManager.getInstance(androidContext()) }
        }
    )

}
