package com.lanlania.garlador.search_mo.ui

import B3.b_2
import android.content.res.Configuration
import androidx.compose.animation.D_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import com.lanlania.garlador.common_app.compose.common.rememberStateReader
import com.lanlania.garlador.search_mo.SearchModeFlags
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.ui.page.history.SearchHistoryScreen
import emptystate.EmptyResultContent
import app.collections.immutable.a_2
import kotlin.math.roundToInt
import kotlin.reflect.KFunction
import app.screen.ScreenConfiguration
import app.screen.ScreenWidthBreakpoint
import app.ui.model.AgeRestrictionCardUiModel
import app.ui.model.ContentState
import app.ui.model.SearchScreenConfiguration
import app.di.events.SuggestionItem

class SearchBoxWithConstraintsContent(
    val screenConfig: ScreenConfiguration,
    val gridState: LazyGridState,
    val suggestionsState: n1_2<a_2<SuggestionItem>>,
    val historyState: n1_2<SnapshotStateList<String>>,
    val screenState: n1_2<ContentState>,
    val searchBar: ComposableLambdaImpl,
    val focusManager: m_2,
    val viewModel: SearchViewModel,
    val onBack: () -> Unit
) :
        Function3<i_2, Composer, Int, Unit> {

    override fun invoke(
        p1: i_2,
        p2: Composer,
        p3: Int
    ) {
        // The default is four columns. The small-breakpoint check selects 3 and the
        // large-breakpoint check selects 5. The small check is tested first and wins if both hold.
        var columns = 4

        // If the caller has not already marked the scope, it is compared here: 4 means changed and
        // 2 means unchanged.
        val dirty = if ((p3 and 6) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3

        // Mask 19 covers the scope bits and the skip bit. A result of 18 means no input changed.
        if ((dirty and 19) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            var maxWidth = p1.g()

            val screenConfig = this.screenConfig

            // Grid metrics: column count from the screen width, item height at 1.5 times the item width
            p2.startReplaceableGroup(1216058446)

            val horizontalSpacing = X.h_2.b(SearchModeFlags.toFlags(screenConfig))

            val verticalSpacing = X.h_2.a(SearchModeFlags.toFlags(screenConfig))

            val smallWidth = ScreenWidthBreakpoint.small

            val screenWidth = screenConfig.screenWidth

            if (X.f_2.a(screenWidth, smallWidth)) {
                columns = 3
            } else if (X.f_2.a(screenWidth, ScreenWidthBreakpoint.large)) {
                columns = 5
            }

            p2.startReplaceableGroup(269536049)

            // At medium width and above, the measured constraint width is replaced by a value
            // derived from the screen width in dp and the content max width.
            if (screenWidth.compareTo(ScreenWidthBreakpoint.medium) >= 0) {
                val screenWidthDp = (p2.consume(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp.toFloat()

                val contentMaxWidth = ContentMaxWidthHolder.contentMaxWidth

                maxWidth = ic.k_2.M(screenWidthDp - contentMaxWidth, contentMaxWidth)
            }

            p2.endReplaceableGroup()

            val density = p2.consume(CompositionLocalsKt.h) as X.c_2

            val widthPx = density.d1(maxWidth)

            val spacingPx = density.d1(horizontalSpacing)

            // Outer spacing is removed from both sides before the width is split into columns.
            val contentWidthPx = widthPx - spacingPx * 2

            // Example: a width of 1080 with spacing 24 and 4 columns gives a content width of
            // 1032, an item width of (1032 - 72) / 4 = 240, and an item height of 360.
            val itemWidthPx = (contentWidthPx - (columns - 1) * spacingPx) / columns

            // The item height is 1.5 times the item width, rounded to the nearest pixel.
            val itemHeightPx = (itemWidthPx * 1.5F).roundToInt()

            val gridMetrics = SearchScreenConfiguration(horizontalSpacing, verticalSpacing, columns, maxWidth, widthPx, spacingPx, contentWidthPx, itemWidthPx, itemHeightPx)

            p2.endReplaceableGroup()

            val state = screenState.value

            val viewModel = this.viewModel

            // Each state opens its own replaceable group with a distinct key. Switching states
            // therefore drops the remembered values of the previous branch instead of reusing
            // them.
            if (state == ContentState.ShowContent) {

                p2.startReplaceableGroup(1613751182)

                EmptyResultContent(PaddingKt.i(Modifier, b_2.z(p2, 2131166658), 0.0F, 2), viewModel.ageRestrictionState.value as AgeRestrictionCardUiModel, onBack, p2, 0)

                p2.endReplaceableGroup()

            } else if (state == ContentState.NoInternet) {
                p2.startReplaceableGroup(1614093918)

                focusManager.u(false)

                searchBar.invoke(p2, 0)

                p2.endReplaceableGroup()

            } else {
                val empty = Composer.Empty

                // This state shows the paged search feed, wired with five remembered callbacks.
                if (state == ContentState.SearchHistory) {

                    p2.startReplaceableGroup(1614268975)

                    val pagingState = viewModel.searchResultPagingState()

                    val ageRestriction = viewModel.ageRestrictionState.value as AgeRestrictionCardUiModel

                    p2.startReplaceableGroup(-1749029496)

                    val changed1 = p2.changedInstance(viewModel)

                    var function1 = p2.rememberedValue()

                    // Callbacks one to three are rebuilt whenever the view model instance changes.
                    if (changed1 || function1 === empty) {
                        function1 = SearchBoxSearchFunction1(viewModel)
                        p2.updateRememberedValue(function1)
                    }

                    val interceptor = function1 as KFunction<*>

                    p2.endReplaceableGroup()

                    p2.startReplaceableGroup(-1749026579)

                    val changed2 = p2.changedInstance(viewModel)

                    var function2 = p2.rememberedValue()

                    if (changed2 || function2 === empty) {
                        function2 = SearchBoxSearchFunction2(viewModel)
                        p2.updateRememberedValue(function2)
                    }

                    val interceptor1 = function2 as KFunction<*>

                    p2.endReplaceableGroup()

                    val suggestions = rememberStateReader(suggestionsState, p2, 0)

                    p2.startReplaceableGroup(-1749021793)

                    val changed3 = p2.changedInstance(viewModel)

                    var function3 = p2.rememberedValue()

                    if (changed3 || function3 === empty) {
                        function3 = SearchBoxSearchFunction3(viewModel)
                        p2.updateRememberedValue(function3)
                    }

                    val interceptor2 = function3 as KFunction<*>

                    var function4 = D_2.m(p2, -1749017055)

                    // This callback and the next one are created only on first composition. A
                    // later view model instance does not replace them.
                    if (function4 === empty) {
                        function4 = SearchBoxSearchFunction4(viewModel)
                        p2.updateRememberedValue(function4)
                    }

                    val interceptor3 = function4 as KFunction<*>

                    var function5 = D_2.m(p2, -1749012281)

                    if (function5 === empty) {
                        function5 = SearchBoxSearchFunction5(viewModel)
                        p2.updateRememberedValue(function5)
                    }

                    val interceptor4 = function5 as KFunction<*>

                    p2.endReplaceableGroup()

                    SearchFeed(
                        pagingState,
                        gridState,
                        viewModel.extraResults,
                        gridMetrics,
                        ageRestriction,
                        onBack,
                        interceptor as Function1<String, Unit>,
                        interceptor1 as Function1<String, Unit>,
                        suggestions,
                        interceptor2 as Function1<String, Unit>,
                        interceptor3 as Function1<String, Unit>,
                        interceptor4 as Function1<String, Unit>,
                        p2,
                        8,
                        54
                    )

                    p2.endReplaceableGroup()

                } else {
                    // Any state outside the four handled ones closes an empty group and throws
                    // NoWhenBranchMatchedException. A new ContentState value needs its own branch
                    // here.
                    if (state != ContentState.SearchHistoryItems) {
                        p2.startReplaceableGroup(-1749059060)

                        p2.endReplaceableGroup()

                        throw NoWhenBranchMatchedException()
                    }

                    p2.startReplaceableGroup(1615397437)

                    val ageRestriction = viewModel.ageRestrictionState.value as AgeRestrictionCardUiModel

                    val history = rememberStateReader(historyState, p2, 0)

                    p2.startReplaceableGroup(-1748992418)

                    val changed6 = p2.changedInstance(viewModel)

                    var function6 = p2.rememberedValue()

                    if (changed6 || function6 === empty) {
                        function6 = SearchBoxSearchFunction6(viewModel)
                        p2.updateRememberedValue(function6)
                    }

                    val interceptor5 = function6 as KFunction<*>

                    p2.endReplaceableGroup()

                    p2.startReplaceableGroup(-1748989984)

                    val changed7 = p2.changedInstance(viewModel)

                    var function7 = p2.rememberedValue()

                    if (changed7 || function7 === empty) {
                        function7 = SearchBoxSearchFunction7(viewModel)
                        p2.updateRememberedValue(function7)
                    }

                    val interceptor6 = function7 as KFunction<*>

                    p2.endReplaceableGroup()

                    SearchHistoryScreen(
                        null,
                        ageRestriction,
                        history,
                        viewModel.historyUiState,
                        gridMetrics,
                        interceptor6 as Function1<String, Unit>,
                        interceptor5 as Function1<String, Unit>,
                        onBack,
                        p2,
                        0
                    )

                    p2.endReplaceableGroup()
                }
            }
        }
    }
}
