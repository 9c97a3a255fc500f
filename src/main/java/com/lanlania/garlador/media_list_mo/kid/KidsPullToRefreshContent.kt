package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garlador.model.ShowShuffleIconState
import com.garlador.model.ShowShuffleIconStateKt
import com.lanlania.garlador.common_app.compose.component.topbar.MenuToolbarUiModel
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClassKt
import com.lanlania.garlador.media_list_mo.MediaListDimens
import actions.ShuffleClickAction
import app.ui.compose.ColorPalette
import toolbar.TopBarKt
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarKt as TopBarKtTopBar

class KidsPullToRefreshContent(
    private val listState: LazyListState,
    private val screenState: MediaListDimens,
    private val fragment: KidsMediaListFragment,
    private val windowSizeClass: AppWindowSizeClass,
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val topBarState: n1_2<MenuToolbarUiModel>,
    private val shuffleIconState: n1_2<ShowShuffleIconState>
) : (BoxScope, Composer, Int) -> Unit {
    /**
     * Draws the lazy list, then a top bar chosen by window size class. Compact gets a 64 high bar,
     * medium or expanded a 60 high one, and any other class gets none.
     */
    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        if (p3 and 17 == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val listModifier = androidx.compose.animation.f_2.a(SizeKt.d(1f, Modifier.Companion))
            val c = screenState
            p2.startReplaceGroup(875030120)
            // The list builder is recreated only when fragment or screenState changes by instance.
            // Otherwise the same builder is passed back to the list.
            val contentChanged = p2.changedInstance(fragment) or p2.changedInstance(c)
            var content = p2.rememberedValue()
            if (contentChanged || content === Composer.Empty) {
                content = KidsLazyColumnContent(fragment, c)
                p2.updateRememberedValue(content)
            }
            p2.endReplaceGroup()
            LazyDslKt.a(
                listModifier, listState, null, false, c.verticalArrangement,
                null, null, false, null, content as Function1<*, *>, p2, 0, 492
            )

            // Each branch opens its own replace group key, so switching size class never reuses
            // slots remembered by the other branch.
            if (AppWindowSizeClassKt.isCompact(windowSizeClass)) {
                p2.startReplaceGroup(1358363155)
                val topBarModifier = SizeKt.f(64f, modifier)
                val toolbarState = topBarState.getValue()

                p2.startReplaceGroup(875108292)
                val loginChanged = p2.changedInstance(fragment)
                var onLoginClick = p2.rememberedValue()
                if (loginChanged || onLoginClick === Composer.Empty) {
                    onLoginClick = `KidsMediaListFragment$KidMediaListScreen$3$2$1`(fragment)
                    p2.updateRememberedValue(onLoginClick)
                }
                p2.endReplaceGroup()

                p2.startReplaceGroup(875110056)
                val searchChanged = p2.changedInstance(fragment)
                var onSearchClick = p2.rememberedValue()
                if (searchChanged || onSearchClick === Composer.Empty) {
                    onSearchClick = `KidsMediaListFragment$KidMediaListScreen$3$3$1`(fragment)
                    p2.updateRememberedValue(onSearchClick)
                }

                // The menu handler is remembered with no keys, so it keeps the fragment captured
                // on first composition.
                var onMenuClick = androidx.compose.animation.D_2.m(p2, 875112830)
                if (onMenuClick === Composer.Empty) {
                    onMenuClick = KidsBottomSheetToggleHandler(fragment)
                    p2.updateRememberedValue(onMenuClick)
                }
                p2.endReplaceGroup()

                // Shuffle visibility is read from state on every recomposition, with true passed
                // in both branches.
                val shouldShowShuffleIcon = ShowShuffleIconStateKt.shouldShowShuffleIcon(shuffleIconState.getValue(), true)

                p2.startReplaceGroup(875139808)
                // Shuffle handlers are keyed on windowSizeClass as well as fragment, so a size
                // class change recreates them.
                val shuffleChanged = p2.changedInstance(fragment) or p2.changedInstance(windowSizeClass)
                var onShuffleClick = p2.rememberedValue()
                if (shuffleChanged || onShuffleClick === Composer.Empty) {
                    onShuffleClick = ShuffleClickAction(fragment, 5, windowSizeClass)
                    p2.updateRememberedValue(onShuffleClick)
                }
                p2.endReplaceGroup()

                TopBarKt.TopBar(
                    topBarModifier,
                    c,
                    toolbarState,
                    shouldShowShuffleIcon,
                    onLoginClick as Function0<*>,
                    onSearchClick as Function0<*>,
                    onShuffleClick as Function0<*>,
                    onMenuClick as Function1<*, *>,
                    backgroundColor,
                    p2,
                    12582912
                )
                p2.endReplaceGroup()
            } else if (!AppWindowSizeClassKt.isMedium(windowSizeClass) && !AppWindowSizeClassKt.isExpanded(windowSizeClass)) {
                // This branch draws nothing but still opens and closes a group under its own key.
                p2.startReplaceGroup(1361511887)
                p2.endReplaceGroup()
            } else {
                p2.startReplaceGroup(1360373102)
                val topBarModifier = SizeKt.f(60f, modifier)
                val textColor = ColorPalette.primaryText
                val toolbarState = topBarState.getValue()
                val shouldShowShuffleIcon = ShowShuffleIconStateKt.shouldShowShuffleIcon(shuffleIconState.getValue(), true)

                p2.startReplaceGroup(875196324)
                val loginChanged = p2.changedInstance(fragment)
                var onLoginClick = p2.rememberedValue()
                if (loginChanged || onLoginClick === Composer.Empty) {
                    onLoginClick = `KidsMediaListFragment$KidMediaListScreen$3$6$1`(fragment)
                    p2.updateRememberedValue(onLoginClick)
                }

                // The search handler is remembered with no keys and captures
                // menuDrawerViewModel.value from the first composition.
                var onSearchClick = androidx.compose.animation.D_2.m(p2, 875198165)
                if (onSearchClick === Composer.Empty) {
                    onSearchClick = `KidsMediaListFragment$KidMediaListScreen$3$7$1`(fragment.menuDrawerViewModel.value)
                    p2.updateRememberedValue(onSearchClick)
                }
                p2.endReplaceGroup()

                p2.startReplaceGroup(875177728)
                val shuffleChanged = p2.changedInstance(fragment) or p2.changedInstance(windowSizeClass)
                var onShuffleClick = p2.rememberedValue()
                if (shuffleChanged || onShuffleClick === Composer.Empty) {
                    // This branch uses KidsShuffleClickAction with mode 0, while the compact
                    // branch uses ShuffleClickAction with mode 5.
                    onShuffleClick = KidsShuffleClickAction(fragment, 0, windowSizeClass)
                    p2.updateRememberedValue(onShuffleClick)
                }
                p2.endReplaceGroup()

                TopBarKtTopBar.TopBar(
                    topBarModifier,
                    toolbarState,
                    textColor,
                    onSearchClick as Function0<*>,
                    shouldShowShuffleIcon,
                    onLoginClick as Function0<*>,
                    onShuffleClick as Function0<*>,
                    backgroundColor,
                    p2,
                    3072,
                    0
                )
                p2.endReplaceGroup()
            }
        }
    }
}
