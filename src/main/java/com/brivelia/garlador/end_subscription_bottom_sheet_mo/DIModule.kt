/*
 * Registers a Koin module with two singletons: a SubscriptionDialogPolicy built from three
 * injected dependencies, and an IEndSubscriptionImpl bound to IEndSubscription.
 */
package com.brivelia.garlador.end_subscription_bottom_sheet_mo

import app.subscription2.SubscriptionDialogPolicy
import com.lanlania.garlador.common.interfaces.IEndSubscription
import org.koin.dsl.module

val endSubscriptionModule = module {

    // One shared instance, with its dependencies resolved from Koin.
    single {
        SubscriptionDialogPolicy(
            get(),
            get(),
            get()
        )
    }
    // Bound under the interface type, so callers must ask Koin for IEndSubscription, not the
    // implementation class.
    single<IEndSubscription> {
        IEndSubscriptionImpl()
    }
}

fun getModule() = endSubscriptionModule
