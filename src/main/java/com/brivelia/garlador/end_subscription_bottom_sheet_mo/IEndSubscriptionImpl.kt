/*
 * Implements IEndSubscription as a KoinComponent, lazily injecting SubscriptionDialogPolicy;
 * getKidsAllAction registers it as a single.
 */
package com.brivelia.garlador.end_subscription_bottom_sheet_mo

import com.lanlania.garlador.common.interfaces.IEndSubscription
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.subscription2.SubscriptionDialogPolicy

/**
 * Koin-backed implementation of [IEndSubscription].
 */
class IEndSubscriptionImpl : IEndSubscription, KoinComponent {
    private val viewModel: SubscriptionDialogPolicy by inject()
}
