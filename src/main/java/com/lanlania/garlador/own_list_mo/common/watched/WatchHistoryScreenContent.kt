/*
 * Acts as the composable body of the watch-history screen. It asks rememberItems, given the
 * refresh, actions and pagination inputs, for a state whose value decides whether the action menu
 * is drawn. Menu clicks are passed on to onAction.
 */
package com.lanlania.garlador.own_list_mo.common.watched

import androidx.compose.runtime.Composer
import app.compose.ActionMenuContent
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.own_list_mo.common.my_list.rememberItems

class WatchHistoryScreenContent(
    val refreshingProvider: () -> Boolean,
    val actionsProvider: () -> ActionsUiModel,
    val pagination: PaginationImpl,
    val onAction: (MenuItem2) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The body is skipped only when the low flag bits equal 2 and the composer is skipping;
        // any other combination runs it.
        if ((flags and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val items = rememberItems(refreshingProvider, actionsProvider, pagination, composer)

        if (items.value) {
            // The second argument is left to its default (changed flags 0, default mask 2)
            ActionMenuContent(actionsProvider, null, onAction, composer, 0, 2)
        }

    }
}
