/*
 * Produces a modifier for one pager page by passing the incoming modifier and a RotationLayerBlock
 * to C_2.a. Values kept in composer slots survive recomposition. The page-offset state derived
 * from pagerState and the two FloatPairs-packed pairs are created only on first composition. The
 * block is rebuilt only when its plain inputs change. Every group opened with M is closed by a
 * matching E, and removing or reordering either would unbalance the composer's groups.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.n1_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import functional.TriFunction
import functional.UnaryFunction
import packing.FloatPairs
import unnamed.PagerStateDerivation

class PagerPeekModifier(
    val pageSpacing: Float,
    val pageIndex: Int,
    val pagerState: DefaultPagerState,
) : TriFunction<androidx.compose.ui.h_2, androidx.compose.runtime.h_2, Int, androidx.compose.ui.h_2> {
    override fun invoke(
        modifier: androidx.compose.ui.h_2,
        composer: androidx.compose.runtime.h_2,
        changed: Int
    ): androidx.compose.ui.h_2 {
        // This outer group stays open until just before returning, wrapping the two nested groups
        // below.
        composer.M(-754457101)
        composer.M(2100129202)
        var pageOffsetSlot = composer.g()
        val empty = androidx.compose.runtime.h_2.a_2.a
        // The slot holds the empty marker only on first composition, so the derived offset state
        // is built once and then reused.
        if (pageOffsetSlot === empty) {
            pageOffsetSlot = h1_2.f(PagerStateDerivation(pagerState, 4))
            composer.F(pageOffsetSlot)
        }
        val pageOffset = pageOffsetSlot as n1_2

        var disableGradientPagerSlot = androidx.compose.animation.D_2.m(composer, 2100132901)
        if (disableGradientPagerSlot === empty) {
            // Packs x = 0 and y = 0.5 into a single value through FloatPairs, stored once.
            disableGradientPagerSlot = a0_2(FloatPairs.pack(0.0f, 0.5f))
            composer.F(disableGradientPagerSlot)
        }
        val disableGradientPager = (disableGradientPagerSlot as a0_2).a

        var gradientPagerToTransparentSlot = androidx.compose.animation.D_2.m(composer, 2100135237)
        if (gradientPagerToTransparentSlot === empty) {
            // The same packing as above with x = 1 and y = 0.5.
            gradientPagerToTransparentSlot = a0_2(FloatPairs.pack(1.0f, 0.5f))
            composer.F(gradientPagerToTransparentSlot)
        }
        val GradientPagerToTransparent = (gradientPagerToTransparentSlot as a0_2).a
        composer.E()

        // The layout direction is passed to the block and also acts as a rebuild key.
        val direction = composer.x(CompositionLocalsKt.n) as LayoutDirection

        composer.M(2100139366)
        // Non-short-circuit so every input is registered with the composer
        val inputsChanged = composer.h(pageSpacing) or composer.i(pageIndex) or composer.L(direction)
        var layerBlockSlot = composer.g()
        // The block is rebuilt on first composition or when pageSpacing, pageIndex or direction
        // changed. The packed pairs and pageOffset are created once, so they need no check.
        if (inputsChanged || layerBlockSlot === empty) {
            // Dp wraps the raw pageSpacing float as a dp value.
            layerBlockSlot = RotationLayerBlock(
                Dp(pageSpacing),
                pageIndex,
                direction,
                GradientPagerToTransparent,
                disableGradientPager,
                pageOffset
            )
            composer.F(layerBlockSlot)
        }
        val layerBlock = layerBlockSlot as UnaryFunction<*, *>
        composer.E()
        val modifier = androidx.compose.ui.graphics.C_2.a(
            modifier,
            layerBlock
        )
        // Closes the outer group opened at the top of invoke.
        composer.E()
        return modifier
    }
}
