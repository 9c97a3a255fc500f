/*
 * Provides the tabs of a detail tab row as a composable lambda. For each DetailTab it emits a
 * TabItem labelled from the tab's string resource. The item is selected when the pager's current
 * page equals the tab's index, and a click animates the pager to that page.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.ImmutableList
import app.download.state.DetailTab
import com.lanlania.garlador.mobile.singlepagesapp.ui.LayoutSizes

class TabRowContent(
    private val tabs: ImmutableList<DetailTab>,
    private val scope: CoroutineScope,
    private val pagerState: UpdatablePagerState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tabs.forEachIndexed { index, tab ->
            val modifier = Modifier.heightIn(min = LayoutSizes.avatarSize)
            // The click lambda is remembered per scope, pager and index, so the same instance is
            // reused until one of these changes.
            val onTabClick: () -> Unit = remember(scope, pagerState, index) {
                {
                    // The launch is needed because animateScrollToPage is a suspend function.
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
            TabItem(
                modifier.clickWithoutRipple(onClick = onTabClick),
                stringResource(tab.title),
                pagerState.currentPage == index
            )
        }
    }
}
