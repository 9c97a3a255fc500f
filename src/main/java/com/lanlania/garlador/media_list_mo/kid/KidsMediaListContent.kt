package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.FlowExtKt
import app.mediarow.KidTopMenu

internal class KidsMediaListContent(
    private val fragment: KidsMediaListFragment,
    private val viewModel: KidMediaListViewModel
) : (Composer, Int) -> Unit {
    /**
     * Collects the selected index and the menu items with lifecycle awareness, then hands both to
     * MenuTabs.
     */
    override fun invoke(p: Composer, changed: Int) {
        if (changed and 3 == 2 && p.skipping) {
            p.skipToGroupEnd()
        } else {
            val owner = fragment
            val collectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle(
                owner.kidViewModel.selectedIndex,
                null,
                null,
                null,
                p,
                0,
                7
            )
            val collectAsStateWithLifecycle1 = FlowExtKt.collectAsStateWithLifecycle(
                owner.kidViewModel.menuItemsFlow,
                null,
                null,
                null,
                p,
                0,
                7
            )
            val modifier = Modifier.fillMaxWidth().wrapContentHeight()
            // A new state list is built from the collected items each time this body runs. Edits
            // to it do not reach topMenuItems.
            val list = collectAsStateWithLifecycle1.value.toMutableStateList()
            p.startReplaceableGroup(1417306047)
            val currentState = collectAsStateWithLifecycle
            val pageState = p.changed(currentState)
            // The label provider is kept until the selected-index state object itself changes.
            var pageLabel = p.rememberedValue()
            if (pageState || pageLabel === Composer.Empty) {
                pageLabel = SliderDelegateProvider(currentState, 1)
                p.updateRememberedValue(pageLabel)
            }
            p.endReplaceableGroup()
            p.startReplaceableGroup(1417285966)
            val owner1 = owner
            val fragmentState = p.changedInstance(owner1)
            val v1 = viewModel
            val vmState = p.changedInstance(v1)
            val selectedIndex = fragmentState or vmState
            // Rebuilt when either the fragment or the view model instance changes. Both are
            // compared by identity.
            var itemClickHandler = p.rememberedValue()
            if (selectedIndex || itemClickHandler === Composer.Empty) {
                itemClickHandler = KidsMenuItemClickHandler(owner1, v1)
                p.updateRememberedValue(itemClickHandler)
            }
            p.endReplaceableGroup()
            MenuTabs(
                modifier,
                list,
                pageLabel as () -> Any?,
                itemClickHandler as (Int, KidTopMenu) -> Unit,
                p,
                6
            )
        }
    }
}
