/*
 * Lays out the media detail screen inside a BoxWithConstraints. It publishes the box bounds to
 * shared states, draws a collapsing top bar over shadowed overlays, and composes the fragment's
 * adult body in a vertically scrolling column. It then places a translucent overlay TopBar last.
 * One scrollState is shared by the collapsing bar, the scroll modifier, the body and the overlay
 * bar's offset lambda. Every click or back handler is a method reference cached in its own replace
 * group, so it is rebuilt only when the fragment or the view model it is bound to changes.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.m_2
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.component.topbar.CoverTopBarState
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.component.topbar.rememberTopBarStyle
import com.lanlania.garlador.common_app.compose.component.topbar.selectImageUrl
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.bottomShadow
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.topShadow
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar.CollapsingTopBar
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar.selectTitle
import com.lanlania.garlador.mobile.singlepagesapp.ui.maxWidthState
import com.lanlania.garlador.mobile.singlepagesapp.ui.rememberTopBar
import com.lanlania.garlador.mobile.singlepagesapp.ui.rowHeight
import com.lanlania.garlador.mobile.singlepagesapp.ui.shadowSize
import com.lanlania.garlador.mobile.singlepagesapp.ui.spacingState
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import app.ui.compose.ColorPalette

class MediaDetailContentLambda(
    val isDimmed: Boolean,
    val scrollState: ScrollState,
    val fragment: MediaDetailFragment,
    val topBarHeight: Float,
    val menuState: AppWindowSizeClass,
    val topBarState: State<CoverTopBarState>,
    val focusRequester: m_2,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        // Records whether the scope changed before deciding to skip.
        var dirty = changed
        // When bits 2 and 4 of changed are both clear, the composer is asked whether scope
        // changed, and 4 or 2 is ORed into dirty.
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // For example, changed = 16 with an unchanged scope gives dirty = 18, which matches, so a
        // skipping composer jumps ahead. A changed scope gives dirty = 20, which masks to 16, so
        // the layout is recomposed.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each composition of this body overwrites maxWidthState with the box's maxWidth and
            // spacingState with its maxHeight.
            maxWidthState.value = scope.maxWidth
            spacingState.value = scope.maxHeight
            val topBarStyle = rememberTopBar(composer)
            // Shadows are stacked bottom first, then top. The top shadow gets 0.5 when isDimmed is
            // true and 1 otherwise.
            val background =
                Modifier
                    .bottomShadow(ColorPalette.overlayColor, shadowSize, 0, null, 60)
                    .topShadow(
                        ColorPalette.overlayColor,
                        if (isDimmed) 0.5f else 1f,
                        0,
                        0f,
                        false,
                        null,
                        60,
                    )
            // topBarState.value is read three times here, which subscribes this body to
            // topBarState. The image URL and the title are chosen from it together with isDimmed.
            CollapsingTopBar(
                modifier = background,
                topBarStyle = topBarStyle,
                scrollState = scrollState,
                imageUrl = selectImageUrl(topBarState.value, isDimmed, composer),
                title = selectTitle(topBarState.value, isDimmed, composer),
                isEndOfSale = topBarState.value.isEndOfSale,
                composer = composer,
                changed = 64,
            )
            // The same scrollState drives this modifier, CollapsingTopBar, mediaDetailAdultBody
            // and MediaDetailBodyLambda, so all of them observe one scroll position.
            val scrollModifier =
                SizeKt
                    .d(1.0f, Modifier)
                    .verticalScroll(scrollState)
                    .let {
                        // The top padding is the bar width times landscapeRatio when isExpanded is
                        // true, and times portraitRatio otherwise. For example, a width of 400
                        // with a ratio of 0.5 pads by 200.
                        val padding = if (topBarStyle.isExpanded) topBarStyle.landscapeRatio else topBarStyle.portraitRatio
                        // animateContentSize follows the padding, so switching between the two
                        // ratios animates the size change instead of jumping.
                        it.padding(top = topBarStyle.size.width * padding)
                            .animateContentSize()
                    }
            composer.startReplaceGroup(-418969561)
            // The four body handlers below are fragment method references. Each is cached
            // separately and rebuilt only when the fragment instance changes.
            val onBackClick = composer.cache(composer.changedInstance(fragment)) { fragment::onBackClick }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-418967510)
            val onInfoButtonClick = composer.cache(composer.changedInstance(fragment)) { fragment::onInfoClick }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-418965525)
            val onAddToPlaylistClick = composer.cache(composer.changedInstance(fragment)) { fragment::onAddToPlaylistClick }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-418963425)
            val onReportClick = composer.cache(composer.changedInstance(fragment)) { fragment::onReportClick }
            composer.endReplaceGroup()
            // The body content wraps MediaDetailBodyLambda with the same focusRequester,
            // scrollState and topBarHeight. With a fixed key and tracking enabled,
            // composableLambda keeps one lambda instance across recompositions and swaps in the
            // new block.
            fragment.mediaDetailAdultBody(
                modifier = scrollModifier,
                topBarHeight = topBarHeight,
                scrollState = scrollState,
                onBackClick = onBackClick,
                onInfoButtonClick = onInfoButtonClick,
                onAddToPlaylistClick = onAddToPlaylistClick,
                onReportClick = onReportClick,
                body = composableLambda(
                    composer,
                    -31153116,
                    true,
                    MediaDetailBodyLambda(focusRequester, fragment, scrollState, topBarHeight),
                ),
                composer = composer,
                changed = 12582912,
            )
            // The overlay bar gets size modifiers built from rowHeight and a 1.0 fraction, over a
            // black rectangle background at 0.1 alpha. Because it is emitted last in the box, it
            // is drawn above the body.
            val topBarModifier = SizeKt.f(rowHeight, SizeKt.e(1.0f, Modifier))
            val topBarBackground = Modifier.background(ColorPalette.black.copy(alpha = 0.1f), ShapeFactory.rectangle)
            val barStyle = rememberTopBarStyle(ColorPalette.overlayColor, composer, 55)
            // isMenuVisible is true exactly when isCompactWindow reports the width size class as
            // compact.
            val isMenuVisible = isCompactWindow(menuState.widthSizeClass)
            // sharedStateViewModel.value is read on each composition. The drawer action is rebuilt
            // whenever that read yields a different view model instance.
            val menuDrawerViewModel: MenuDrawerViewModel = fragment.sharedStateViewModel.value
            composer.startReplaceGroup(-418892933)
            val onDrawerAction = composer.cache(composer.changedInstance(menuDrawerViewModel)) {
                menuDrawerViewModel::showLeftDrawer
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-418901561)
            // scrollOffset is a lambda, not an Int, so scrollState.value is read only when TopBar
            // calls it and not while this body composes.
            val scrollOffset = composer.cache(composer.changed(scrollState)) { { scrollState.value } }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-418894961)
            // The overlay bar's back action calls onBackActionWithVpnCheck, while the body
            // receives onBackClick.
            val onBackAction = composer.cache(composer.changedInstance(fragment)) { fragment::onBackActionWithVpnCheck }
            composer.endReplaceGroup()
            TopBar(
                topBarModifier,
                topBarBackground,
                barStyle,
                isMenuVisible,
                scrollOffset,
                onBackAction,
                onDrawerAction,
                false,
                composer,
                390,
            )
        }
    }
}
