package com.lanlania.garlador.search_mo.ui

import B3.b_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.H_2
import androidx.compose.material3.I_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Q_2
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.ui.component.SearchTopBar
import kotlin.reflect.KFunction
import app.screen.ScreenConfiguration

class SearchBarContent(val horizontalPadding: Long, val viewModel: SearchViewModel, val queryText: n1_2<String>, val searchState: ScreenConfiguration, val onBack: () -> Unit, val onClear: () -> Unit) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val horizontalPadding = this.horizontalPadding
            // The same padding value is used for start and end. Top and bottom come from dimension
            // resources.
            val start = X.h_2.b(horizontalPadding)
            val end = X.h_2.b(horizontalPadding)

            val modifier = BackgroundKt.b(
                PaddingKt.j(Modifier, start, b_2.z(p1, 2131166664), end, b_2.z(p1, 2131166656)),
                (p1.consume(I_2.a) as H_2).n,
                Q_2.a
            )

            // Reading the state here means a query change recomposes this content.
            val value = queryText.value

            p1.startReplaceableGroup(-581718465)

            val viewModel = this.viewModel

            val changed = p1.changedInstance(viewModel)

            var onQueryChange = p1.rememberedValue()

            // The query callback is rebuilt only when the view model instance changes. Otherwise
            // the remembered one is reused, so SearchTopBar does not get a new lambda on every
            // pass.
            if (changed || onQueryChange === Composer.Empty) {
                onQueryChange = SearchBarContentFunction(viewModel)
                p1.updateRememberedValue(onQueryChange)
            }

            val onQueryChangeFunction = onQueryChange as KFunction<*>

            p1.endReplaceableGroup()

            SearchTopBar(
                modifier,
                value,
                onQueryChangeFunction as Function1<String, Unit>,
                viewModel.isSearching.value as Boolean,
                androidx.compose.runtime.internal.e_2.b(-1251672660, SearchTopBarContent(viewModel, searchState, onBack, onClear), p1),
                p1,
                24576,
                0
            )
        }
    }
}
