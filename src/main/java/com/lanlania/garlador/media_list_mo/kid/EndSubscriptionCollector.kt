/*
 * Suspend function object that ignores its scope argument and only calls recordDialogShown on the
 * fragment view model's end-subscription helper.
 */
package com.lanlania.garlador.media_list_mo.kid

import kotlinx.coroutines.CoroutineScope

internal class EndSubscriptionCollector(private val fragment:KidsMediaListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.viewModel.endSubscriptionHelper.recordDialogShown()
    }

}
