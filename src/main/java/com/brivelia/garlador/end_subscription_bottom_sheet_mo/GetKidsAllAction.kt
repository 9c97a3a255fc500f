package com.brivelia.garlador.end_subscription_bottom_sheet_mo

import com.lanlania.garlador.common.interfaces.IEndSubscription
import org.koin.dsl.module

/**
 * Koin module for dependencies used by subscription status bottom sheet UI.
 */
val getKidsAllAction =
    module {
        // A single shared instance is used for the whole Koin application.
        single<IEndSubscription> { IEndSubscriptionImpl() }
    }
