/*
 * Fills a LazyListScope with one of two lists, chosen by kind, from loosely typed fields that each
 * branch casts to its own types. The top-menu branch draws every row through itemsIndexedContent;
 * the other treats items as a PagingStateSource, draws each paged entry through
 * chooseAvatarItemContent and ends with a single DimensSpacerItem.
 */
package com.lanlania.garlador.mobile.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.SwitchCaseLambda
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.ChooseAvatarDimens
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.DimensSpacerItem
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.chooseAvatarItemContent
import app.di2.ModuleDefinitionDispatcher
import app.di.support.ComposeLambdaDispatcher
import topmenu.TopMenuItem

/**
 * Field values must match the branch that kind picks; the casts check only the raw type, such as
 * List or a function's arity, so wrong element types fail later, where the values are used.
 */
class HomeListContentLambda(
    private val items: Any?,
    private val tabPosition: Function<*>,
    private val modifier: Any?,
    private val onSelectMenu: Any?,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {

        // kind 0 fills the top menu list, any other kind the avatar paging list
        when (kind) {

            0 -> {
                val items = items as List<TopMenuItem>

                lazyListScope.itemsIndexed(
                    items = items,
                    key = ModuleDefinitionDispatcher(10),
                ) { index, menu ->
                    itemsIndexedContent(
                        items = items,
                        tabPosition = tabPosition as () -> Int,
                        modifier = modifier as Modifier,
                        onSelectMenu = onSelectMenu as (Int, TopMenuItem) -> Unit,
                        index = index,
                        menu = menu,
                    )
                }
            }

            else -> {

                // In this branch the fields take other roles: tabPosition and modifier are
                // one-argument callbacks, and onSelectMenu is the ChooseAvatarDimens, which the
                // spacer reuses.
                val list = (items as PagingStateSource<*>).pagingSource
                lazyListScope.items(
                    items = list,
                    key = ComposeLambdaDispatcher(9),
                    contentType = SwitchCaseLambda(3),
                ) { item ->
                    chooseAvatarItemContent(
                        item,
                        tabPosition as (Any?) -> Unit,
                        modifier as (Any?) -> Unit,
                        onSelectMenu as ChooseAvatarDimens,
                    )
                }
                // Added once after the paged entries, even when there are none.
                lazyListScope.item {
                    DimensSpacerItem(onSelectMenu as ChooseAvatarDimens)
                }
            }
        }
    }
}
