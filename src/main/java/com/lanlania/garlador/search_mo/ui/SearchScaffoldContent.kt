package com.lanlania.garlador.search_mo.ui

import android.view.MotionEvent
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.input.pointer.PointerInteropFilter_androidKt
import com.lanlania.garlador.search_mo.SearchViewModel
import focusing.FocusManagerLambda
import app.collections.immutable.a_2
import app.screen.ScreenConfiguration
import app.ui.model.ContentState
import app.di.events.SuggestionItem

class SearchScaffoldContent(
    val screenConfig: ScreenConfiguration,
    val gridState: LazyGridState,
    val suggestionsState: n1_2<a_2<SuggestionItem>>,
    val historyState: n1_2<SnapshotStateList<String>>,
    val screenState: n1_2<ContentState>,
    val searchBar: ComposableLambdaImpl,
    val focusManager: m_2,
    val viewModel: SearchViewModel,
    val onBack: () -> Unit
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(
        p1: PaddingValues,
        p2: Composer,
        p3: Int
    ) {
        // The padding values follow the same change-bit rule. They are compared only when the
        // caller has not already marked them.
        val dirty = if ((p3 and 6) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3

        if ((dirty and 19) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val fillModifier = SizeKt.d(1.0F, Modifier)

            // The touch handler is remembered per focus manager instance and is recreated only
            // when that instance changes.
            p2.startReplaceableGroup(-581691516)

            val focusManager = this.focusManager

            val changed = p2.changedInstance(focusManager)

            var onTouch = p2.rememberedValue()

            if (changed || onTouch === Composer.Empty) {
                onTouch = FocusManagerLambda(focusManager, 10)
                p2.updateRememberedValue(onTouch)
            }

            val onTouchEvent = onTouch as Function1<MotionEvent, Boolean>

            p2.endReplaceableGroup()

            // The touch filter sits outside the scaffold padding, so touches in the padded area
            // also reach it.
            val modifier = PaddingKt.f(PointerInteropFilter_androidKt.b(fillModifier, onTouchEvent), p1)

            // The constraints content derives the grid metrics from the measured width, so they
            // are recomputed when the constraints change.
            BoxWithConstraintsKt.a(
                modifier,
                androidx.compose.ui.c_2.a_2.b,
                false,
                androidx.compose.runtime.internal.e_2.b(
                    1814485986,
                    SearchBoxWithConstraintsContent(screenConfig, gridState, suggestionsState, historyState, screenState, searchBar, focusManager, viewModel, onBack),
                    p2
                ),
                p2,
                3120,
                4
            )
        }
    }
}
