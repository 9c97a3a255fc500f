/*
 * Builds the sheet that hosts the highlight pager. The modifier chain has, in order, the
 * overscroll effect, a layer tied to the HorizontalOverScrollDetector, the nested-scroll modifier
 * with that detector, and the StoryExpandableState graphics layer. Pages are keyed by their title
 * and drawn by HighlightPagerContent, which receives the pager state, mute state, callbacks,
 * padding and story lookup unchanged.
 */
package com.lanlania.garlador.story.ui

import androidx.compose.foundation.K_2
import androidx.compose.foundation.OverscrollKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import androidx.compose.runtime.n1_2
import androidx.compose.ui.graphics.C_2

import com.lanlania.garlador.common_app.util.HorizontalOverScrollDetector
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.ui.component.StoryExpandableState

import kotlin.reflect.KFunction

class HighlightSheetContent(
    val overscrollEffect: K_2,
    val screenState: HorizontalOverScrollDetector,
    val sheetContent: StoryExpandableState,
    val pagerState: DefaultPagerState,
    val titleLookup: (Int) -> String,
    val isMuted: n1_2<Boolean>,
    val highlightCallbacks: StoryActionListener,
    val screenPadding: HighlightScreenPadding,
    val storyLookup: (Int) -> ImmutableHighlightUiModel?) : (m_2, h_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(containerScope: m_2, composer: h_2, changed: Int) {
        // With changed at 0x10, the bits 0x11 equal 16, so if composer.t() is true only
        // composer.v() runs and nothing is emitted. A value of 0x11 or 0x01 always takes the build
        // path.
        if ((changed and 0x11) == 16 && composer.t()) {
            composer.v()
        } else {
            val sizeModifier = OverscrollKt.a(SizeKt.d(1.0f, androidx.compose.ui.h_2.a_2.a), overscrollEffect)
            composer.M(-507105166)
            val detector = screenState
            val detectorChanged = composer.l(detector)
            var overscrollLayer = composer.g()
            val empty = h_2.a_2.a
            // The overscroll layer captures the detector, so a different detector instance
            // rebuilds it.
            if (detectorChanged || overscrollLayer === empty) {
                overscrollLayer = androidx.compose.material3.q_2(detector, 13)
                composer.F(overscrollLayer)
            }
            composer.E()
            val scrollModifier = androidx.compose.ui.input.nestedscroll.b_2.a(
                C_2.a(sizeModifier, overscrollLayer.uncheckedCast()), detector, null)
            composer.M(-507090662)
            var sheetLayer = composer.g()
            // No input is checked here: the graphics layer reference is built only while the slot
            // reads back the empty marker.
            if (sheetLayer === empty) {
                sheetLayer = sheetContent::applyGraphicsLayer
                composer.F(sheetLayer)
            }
            val sheetLayerRef = sheetLayer as KFunction<*>
            composer.E()
            val sheetModifier = C_2.a(scrollModifier, sheetLayerRef.uncheckedCast())
            composer.M(-507087836)
            val lookup = titleLookup
            val lookupChanged = composer.L(lookup)
            var pageKey = composer.g()
            // Each page's key is its title from titleLookup, and the key lambda is rebuilt when
            // titleLookup itself changes.
            if (lookupChanged || pageKey === empty) {
                pageKey = { page: Int -> lookup(page) }
                composer.F(pageKey)
            }
            val pageKeyFunction = pageKey as (Int) -> Any
            composer.E()
            // A new HighlightPagerContent with the current fields is created on every run of this
            // build path.
            val content: ComposableLambdaImpl = e_2.b(1072785633,
                HighlightPagerContent(pagerState,
                    isMuted,
                    highlightCallbacks,
                    screenPadding,
                    storyLookup),
                composer)
            PagerKt.a(pagerState, sheetModifier, null, null, 0, 0.0f, null, null, false, false, pageKeyFunction,
                null, null, null, content, composer, 0, 24576, 15356)
        }
    }
}

/**
 * The cast is unchecked because T is erased, so a wrong type fails only where the result is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
