/*
 * Content placed inside the pull-to-refresh box. It passes paddingState.a() as the padding, keeps
 * one viewModel::onItemClick reference in the composer across passes, and hands the view model,
 * refreshState, gridState and padding to showMediaGrid.
 */
package com.lanlania.garlador.media_grid_mo.adult

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import com.lanlania.garlador.common_app.compose.utils.GridInfo
import com.lanlania.garlador.media_grid_mo.base.BaseMediaGridViewModel
import dc.ComposableFunction3
import dc.Function1
import kotlin.reflect.KFunction

class MediaGridRefreshContent(
    val viewModel: BaseMediaGridViewModel,
    val refreshState: GridInfo,
    val gridState: LazyGridState,
    val paddingState: PaddingValues,
) : ComposableFunction3<BoxScope?, Composer?, Int?, Any> {

    override fun invoke(p1: BoxScope?, p2: Composer?, p3: Int?): Any {
        // Masks bits 0 and 4 of p3 (0x11) and needs only bit 4 set. For example, p3 = 16 or 18
        // gives 16 and goes on to p2.t(), while p3 = 17 or 0 goes straight to drawing.
        if ((p3!! and 0x11) == 16 && p2!!.t()) {
            p2.v()
        } else {
            val paddingValues = paddingState.a()
            // Remember the item callback across recompositions
            p2!!.M(-196311116)
            var cachedOnItemClick = p2.g()
            // The value from p2.g() is reused unless it equals Composer.Companion.a. Only then is
            // a new reference made and passed to p2.F, so later passes receive the same object.
            if (cachedOnItemClick == Composer.Companion.a) {
                cachedOnItemClick = viewModel::onItemClick
                p2.F(cachedOnItemClick)
            }
            p2.E()
            // The stored reference is cast through KFunction to a one-argument callback on Any?,
            // and the type arguments are not checked at runtime.
            showMediaGrid(
                viewModel = viewModel,
                refreshState = refreshState,
                gridState = gridState,
                paddingValues = paddingValues,
                onItemClick = (cachedOnItemClick as KFunction<*>) as Function1<Any?, Unit>,
                composer = p2, changed = 24576
            )
        }
        return kotlin.Unit
    }
}
