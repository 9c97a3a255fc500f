/*
 * Composes the kid media-detail screen inside a BoxWithConstraints scope. It publishes the box
 * size to LayoutSizes and draws a collapsing top bar whose shadow, logo and title follow the
 * collapsed flag. It lays out the scrollable body, pushed down by the bar's height, and composes
 * TopBar with back, profile and menu actions. Callbacks that wrap fragment or view-model methods
 * are remembered in separate replace groups, so recompositions reuse the same instances. The tab
 * area is delegated to MediaDetailTabContent, which receives the same fragment, scrollState,
 * offset and uiState.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.z3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n1_2
import androidx.compose.ui.Modifier
import callbacks.FragmentAction
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.component.topbar.CoverTopBarState
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.component.topbar.getLogoForMediaDetail
import com.lanlania.garlador.common_app.compose.component.topbar.rememberTopBarStyle
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.bottomShadow
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.common_app.compose.utils.topShadow
import com.lanlania.garlador.mobile.singlepagesapp.ui.LayoutSizes
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar.CollapsingTopBar
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar.selectTitle
import app.ui.compose.ColorPalette

class MediaDetailKidScreenContent2(
    private val collapsed: Boolean,
    private val scrollState: ScrollState,
    private val fragment: MediaDetailKidFragment,
    private val offset: Float,
    private val uiState: AppWindowSizeClass,
    private val topBarState: n1_2<CoverTopBarState>
) :
    (
        BoxWithConstraintsScope,
        Composer,
        Int,
    ) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        @Suppress("NAME_SHADOWING") var changed = changed
        // If the caller left the scope bits of changed unset, they are filled from
        // composer.changed(scope): 0x4 when the scope differs from the last composition, 0x2 when
        // it is the same.
        if ((changed and 0x6) == 0) changed = changed or if (composer.changed(scope)) 0x4 else 0x2
        // Skip when the scope is unchanged and the composer allows skipping
        if ((changed and 0x13) == 0x12 && composer.skipping) composer.skipToGroupEnd()
        else {
            val maxWidth = scope.maxWidth
            val maxHeight = scope.maxHeight
            // Each composition overwrites these shared LayoutSizes values with the current
            // constraints; spacingState receives the height, not a width.
            LayoutSizes.maxWidthState.value = maxWidth
            LayoutSizes.spacingState.value = maxHeight

            // The bar data supplies the size, expanded flag and ratios used below, both by
            // CollapsingTopBar and by the body's top padding.
            val topBar = LayoutSizes.rememberTopBar(composer)

            val topBarBackgroundColor = ColorPalette.indigo
            // Both shadows use the indigo bar colour; only the bottom shadow depends on collapsed,
            // dropping to half opacity while the bar is collapsed.
            val topBarModifier = Modifier
                .topShadow(
                    color = topBarBackgroundColor,
                    alpha = LayoutSizes.disabledAlpha
                )
                .bottomShadow(
                    color = topBarBackgroundColor,
                    alpha = if (collapsed) 0.5f else 1f
                )
            // Logo URL and title are picked from the current CoverTopBarState according to
            // collapsed; isEndOfSale is passed through as it is.
            val logoImageUrl = topBarState.value.getLogoForMediaDetail(collapsed, composer)
            val logoTitle = topBarState.value.selectTitle(collapsed, composer)
            val isEndOfSale = topBarState.value.isEndOfSale
            // The bar receives the same scrollState that drives the body's verticalScroll, so both
            // observe one scroll position.
            CollapsingTopBar(
                modifier = topBarModifier,
                topBarData = topBar,
                scrollState = scrollState,
                logoImageUrl = logoImageUrl,
                logoTitle = logoTitle,
                isEndOfSale = isEndOfSale,
                composer = composer,
                changed = 64
            )

            val scrollModifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
            val size = topBar.getSize()
            // The body sits below the bar by the bar height times the ratio for its state; for
            // example, a 200dp bar with expandedRatio 0.8 gives 160dp of top padding, and
            // animateContentSize animates the change when isExpanded flips.
            val ratio = if (topBar.isExpanded) topBar.expandedRatio else topBar.collapsedRatio
            val contentModifier = scrollModifier
                .padding(top = size.height * ratio)
                .animateContentSize()

            // Each callback is cached per fragment instance across recompositions
            composer.startReplaceGroup(-1319457602)
            // changedInstance compares the fragment by identity, so a new fragment instance
            // replaces the bound method reference, while the same instance keeps it.
            val fragmentChanged = composer.changedInstance(fragment)
            // On the first composition the slot holds Composer.Empty, which forces the reference
            // to be created once.
            var onFetchRelatedSuggestions = composer.rememberedValue()
            if (fragmentChanged || onFetchRelatedSuggestions === Composer.Empty) {
                onFetchRelatedSuggestions = fragment::onFetchRelatedSuggestions
                composer.updateRememberedValue(onFetchRelatedSuggestions)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1319455743)
            val fragmentChangedForEpisodes = composer.changedInstance(fragment)
            var onFetchEpisodes = composer.rememberedValue()
            if (fragmentChangedForEpisodes || onFetchEpisodes === Composer.Empty) {
                onFetchEpisodes = fragment::onFetchEpisodes
                composer.updateRememberedValue(onFetchEpisodes)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1319453950)
            val fragmentChangedForLive = composer.changedInstance(fragment)
            var onFetchLiveSuggestions = composer.rememberedValue()
            if (fragmentChangedForLive || onFetchLiveSuggestions === Composer.Empty) {
                onFetchLiveSuggestions = fragment::onFetchLiveSuggestions
                composer.updateRememberedValue(onFetchLiveSuggestions)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1319452036)
            val fragmentChangedForComments = composer.changedInstance(fragment)
            var onFetchComments = composer.rememberedValue()
            if (fragmentChangedForComments || onFetchComments === Composer.Empty) {
                onFetchComments = fragment::onFetchComments
                composer.updateRememberedValue(onFetchComments)
            }
            composer.endReplaceGroup()

            // The tab content object is passed to e_2.b with its own key, and the result goes to
            // mediaDetailBody together with the four remembered fetch callbacks.
            val tabsContent = androidx.compose.runtime.internal.e_2.b(
                -625159537,
                MediaDetailTabContent(
                    fragment = fragment,
                    scrollState = scrollState,
                    offset = offset,
                    uiState = uiState
                ),
                composer
            )
            // The casts restore the function types of the untyped remembered values; the related
            // and episodes fetchers take one argument, while the live and comments fetchers take
            // none.
            fragment.mediaDetailBody(
                contentModifier,
                offset,
                scrollState,
                onFetchRelatedSuggestions as (Any?) -> Unit,
                onFetchEpisodes as (Any?) -> Unit,
                onFetchLiveSuggestions as () -> Unit,
                onFetchComments as () -> Unit,
                tabsContent,
                composer,
                12582912
            )

            // Both modifiers go to TopBar below: a full-width strip LayoutSizes.rowHeight tall,
            // and a black background at 10 percent alpha.
            val bottomFooterModifier = Modifier
                .fillMaxWidth()
                .height(LayoutSizes.rowHeight)
            val bottomFooterBackground = Modifier
                .background(
                    color = ColorPalette.black.copy(alpha = 0.1f),
                    shape = s.h_2.a
                )
            val isMedium = isMediumWidth(uiState.widthSizeClass)
            val topBarStyle = rememberTopBarStyle(topBarBackgroundColor, composer, 55)
            // The menu view model is read from fragment.sharedViewModel on each composition, and
            // the openMenu reference is rebuilt whenever that instance differs.
            val menuDrawerViewModel: MenuDrawerViewModel = fragment.sharedViewModel.value

            composer.startReplaceGroup(-1319362760)
            val menuChanged = composer.changedInstance(menuDrawerViewModel)
            var onOpenMenuFragment = composer.rememberedValue()
            if (menuChanged || onOpenMenuFragment === Composer.Empty) {
                onOpenMenuFragment = menuDrawerViewModel::openMenu
                composer.updateRememberedValue(onOpenMenuFragment)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1319369308)
            // The back action depends only on scrollState, so it is keyed with
            // changed(scrollState) rather than on the fragment.
            val scrollChanged = composer.changed(scrollState)
            var onBackPress = composer.rememberedValue()
            if (scrollChanged || onBackPress === Composer.Empty) {
                onBackPress = z3_2(scrollState, 17)
                composer.updateRememberedValue(onBackPress)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1319365067)
            val fragmentChangedForProfile = composer.changedInstance(fragment)
            var onOpenProfileFragment = composer.rememberedValue()
            if (fragmentChangedForProfile || onOpenProfileFragment === Composer.Empty) {
                onOpenProfileFragment = FragmentAction(fragment, 14)
                composer.updateRememberedValue(onOpenProfileFragment)
            }
            composer.endReplaceGroup()

            // TopBar is composed after the body, so inside the box it draws over the scrolling
            // content.
            TopBar(
                bottomFooterModifier,
                bottomFooterBackground,
                topBarStyle,
                isMedium,
                onBackPress as () -> Unit,
                onOpenProfileFragment as () -> Unit,
                onOpenMenuFragment as () -> Unit,
                false,
                composer,
                0x186
            )
        }
    }
}
