/*
 * Renders one page of the highlight pager. It looks up the page's ImmutableHighlightUiModel, wraps
 * it in a composed pager modifier, a rounded card effect and tap and press gestures, and hands it
 * to HighlightPage.Content. Each cached value follows one pattern: it is read with composer.g(),
 * then rebuilt and passed to composer.F only when its change checks fire or the read returns the
 * shared empty marker. The click lambdas depend on both the listener and the highlight, while the
 * press handlers depend on the listener alone.
 */
package com.lanlania.garlador.story.ui

import androidx.compose.animation.core.g_2
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.pager.o_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.n1_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.platform.InspectableValueKt

import com.lanlania.garlador.common_app.compose.common.ComposedModifierFactory
import com.lanlania.garlador.common_app.compose.common.RoundedCardEffectFactory
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.ui.highlight_screen.HighlightPage
import com.lanlania.garlador.story.utils.highlightGestures

import kotlin.reflect.KFunction

import com.lanlania.garlador.common_app.compose.theme.AppColors

/**
 * Implements the four-argument item content type (scope, page index, composer, change flags), and
 * storyLookup may return null for a page.
 */
class HighlightPagerContent(
    val pagerState: DefaultPagerState,
    val isMuted: n1_2<Boolean>,
    val highlightCallbacks: StoryActionListener,
    val screenPadding: HighlightScreenPadding,
    val storyLookup: (Int) -> ImmutableHighlightUiModel?) : (o_2, Int, h_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(pagerScope: o_2, page: Int, composer: h_2, changed: Int) {
        // Each cached value sits between an M call with its own constant and a matching E, so keep
        // the pairs balanced and in this order.
        composer.M(389633414)
        // Bits 0x30 of changed decide whether page must be checked. With 0x20 the holder is
        // rebuilt outright and with 0x30 it is not. With 0x70, the xor gives 0x40, which is above
        // 32, so composer.i(page) decides.
        val invalid = (changed and 0x70 xor 0x30) > 32 && composer.i(page) || (changed and 0x30) == 32
        var highlightState = composer.g()
        val empty = h_2.a_2.a
        if (invalid || highlightState === empty) {
            // The lambda calls storyLookup(page), and its result is later read through n1_2.value;
            // page is captured, so a new page needs a new holder.
            highlightState = h1_2.f { storyLookup(page) }
            composer.F(highlightState)
        }
        val highlightHolder = highlightState as n1_2<ImmutableHighlightUiModel?>
        composer.E()
        val highlight = highlightHolder.value
        // A page whose lookup gives null renders nothing.
        if (highlight != null) {
            val pagerModifier = ComposedModifierKt.a(androidx.compose.ui.h_2.a_2.a, InspectableValueKt.a,
                ComposedModifierFactory(15, page, pagerState))
            // The card effect follows isMuted, read each time the lambda runs rather than once
            // here.
            val cardEffectEnabled: () -> Boolean = { isMuted.value }
            val cardColor = v_2.b(AppColors.overlay, 0.5f)
            val cardAnimation = g_2.e(500, 0, null, 6)
            val cardModifier = ComposedModifierKt.a(pagerModifier, InspectableValueKt.a,
                RoundedCardEffectFactory(cardEffectEnabled, cardAnimation, cardColor, 8, 0.97f, 24))

            composer.M(389653353)
            val listener = highlightCallbacks
            // Both click lambdas capture listener and highlight, so a change in either one
            // rebuilds them.
            val leftClickChanged = composer.l(listener) or composer.L(highlight)
            var leftClick = composer.g()
            if (leftClickChanged || leftClick === empty) {
                leftClick = { listener.onLeftClick(highlight) }
                composer.F(leftClick)
            }
            val onLeftClick = leftClick as () -> Unit
            composer.E()

            composer.M(389658186)
            val rightClickChanged = composer.l(listener) or composer.L(highlight)
            var rightClick = composer.g()
            if (rightClickChanged || rightClick === empty) {
                rightClick = { listener.onRightClick(highlight) }
                composer.F(rightClick)
            }
            val onRightClick = rightClick as () -> Unit
            composer.E()

            composer.M(389663036)
            val pressStartedChanged = composer.l(listener)
            var pressStarted = composer.g()
            if (pressStartedChanged || pressStarted === empty) {
                // A bound reference ties the handler to this listener, and the cast to () -> Unit
                // below needs onPressStarted to take no arguments.
                pressStarted = listener::onPressStarted
                composer.F(pressStarted)
            }
            val pressStartedRef = pressStarted as KFunction<*>
            composer.E()
            val onPressStarted = pressStartedRef as () -> Unit

            composer.M(389665503)
            val pressReleasedChanged = composer.l(listener)
            var pressReleased = composer.g()
            if (pressReleasedChanged || pressReleased === empty) {
                pressReleased = listener::onPressReleased
                composer.F(pressReleased)
            }
            val pressReleasedRef = pressReleased as KFunction<*>
            composer.E()
            val onPressReleased = pressReleasedRef as () -> Unit

            // Gestures are added after the card effect, so they go on the chain that already holds
            // the pager and card modifiers.
            val gestureModifier = cardModifier.highlightGestures(
                onLeftClick = onLeftClick,
                onRightClick = onRightClick,
                onPressStarted = onPressStarted,
                onPressReleased = onPressReleased)
            HighlightPage.Content(gestureModifier,
                highlightCallbacks,
                screenPadding,
                highlight,
                composer,
                0)
        }
    }
}
