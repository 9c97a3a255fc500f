package com.brivelia.garlador.end_subscription_bottom_sheet_mo

import com.microsoft.clarity.bn.b
import org.koin.dsl.module

private val endSubscriptionModule = module {

    // One shared instance, with both dependencies resolved from Koin.
    single {
        com.microsoft.clarity.ym.a(
            get<b>(),
            get<com.microsoft.clarity.dj.b>()
        )
    }
    // Bound to the interface type, so lookups must ask for it.
    single<com.microsoft.clarity.cl.d> {
        IEndSubscriptionImpl()
    }
}

fun getModule() = endSubscriptionModule
