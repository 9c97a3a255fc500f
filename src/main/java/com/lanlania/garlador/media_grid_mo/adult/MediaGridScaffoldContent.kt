/*
 * Scaffold body for the media grid. It pads its content by the scaffold's PaddingValues and wraps
 * it in a PullToRefreshBox driven by viewModel.isRefreshing and a remembered viewModel::refresh
 * reference. A new MediaGridRefreshContent, built from the same view model, refresh state, grid
 * state and padding, is passed as the box's content on each drawing pass.
 */
package com.lanlania.garlador.media_grid_mo.adult

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.GridInfo
import com.lanlania.garlador.common_app.compose.utils.PullToRefreshBox
import com.lanlania.garlador.media_grid_mo.base.BaseMediaGridViewModel
import dc.Callback0
import dc.ComposableFunction3
import kotlin.reflect.KFunction

class MediaGridScaffoldContent(
    val viewModel: BaseMediaGridViewModel,
    val refreshState: GridInfo,
    val gridState: LazyGridState,

    ) : ComposableFunction3<PaddingValues?, Composer?, Int?, Any> {

    override fun invoke(p1: PaddingValues?, p2: Composer?, p3: Int?): Any {
        // Bits 1 and 2 (0x6) of p3 are filled in only when both are clear: 0x4 is added when
        // p2.L(p1) is true, and 0x2 otherwise.
        var changed = p3!!
        // Record whether the scaffold padding changed since the last composition
        if (changed and 0x6 == 0) {
            changed = changed or if (p2!!.L(p1)) 0x4 else 0x2
        }
        // 0x13 keeps bits 0, 1 and 4. For example, p3 = 16 with L false gives 18, which goes on to
        // p2.t(). With L true it gives 20, and 20 and 0x13 = 16, so it draws.
        if (changed and 0x13 == 18 && p2!!.t()) {
            p2.v()
        } else {
            // p1 must be non-null here. The same padding also becomes MediaGridRefreshContent's
            // paddingState.
            val mod = Modifier.padding(p1!!)
            val isRefreshing = viewModel.isRefreshing.value
            // Remember the refresh callback until the view model instance changes
            p2!!.M(-1120282122)
            val viewModelChanged = p2.l(viewModel)
            var cachedOnRefresh = p2.g()
            // A new refresh reference is made when p2.l(viewModel) is true or the slot value
            // equals Composer.Companion.a. Otherwise the stored one is reused.
            // MediaGridRefreshContent has no viewModel test for its cached reference.
            if (viewModelChanged || cachedOnRefresh == Composer.Companion.a) {
                cachedOnRefresh = viewModel::refresh
                p2.F(cachedOnRefresh)
            }
            p2.E()
            // The arguments are positional: the refreshing flag, the refresh callback, the padding
            // modifier, false, three nulls, then the content from b(735574751, …, p2), and finally
            // p2, 12582912 and 120 as passed.
            PullToRefreshBox(
                isRefreshing,
                (cachedOnRefresh as KFunction<*>) as Callback0<Unit>,
                mod,
                false,
                null,
                null,
                null,
                b(735574751, MediaGridRefreshContent(viewModel, refreshState, gridState, p1), p2),
                p2, 12582912, 120
            )
        }
        return kotlin.Unit
    }
}
