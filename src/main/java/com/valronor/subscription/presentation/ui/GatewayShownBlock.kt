package com.valronor.subscription.presentation.ui

import android.view.View
import com.valronor.subscription.databinding.OrderDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Run in the page's lifecycle scope for each gateway added: shows the gateway group. */
class GatewayShownBlock(
    private val fragment: OrderDetailFragment,
    private val binding: OrderDetailBinding,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<*>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        if (fragment.isAdded) binding.gatewayGroup.visibility = View.VISIBLE
        return Unit
    }
}
