/*
 * Holds a single composable lambda that draws a loading placeholder with KidsBackgroundAnimation.
 * The top offset comes from a dimension resource, and aspectRatio(0.60F) keeps width at 0.6 of
 * height, so an item 300 wide is 500 tall.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.lanlania.garlador.common_app.compose.customUI.KidsBackgroundAnimation
import resources.DimensionResources

object SearchLoadingItems {

    /**
     * Every use of this lambda shares the one LoadingItemContent object, which holds no fields of
     * its own.
     */
    val loadingItemContent = ComposableLambdaImpl(
        1218536440,
        LoadingItemContent,
        false
    )

    object LoadingItemContent : (k_2, h_2, Int) -> Unit {
        override fun invoke(p1: k_2, p2: h_2, p3: Int) {
            val composer = p2

            // The animation is composed unless the masked p3 bits equal 0x10 and composer.t() is
            // true.
            if ((p3 and 0x11 xor 0x10 != 0 || !composer.t())) {
                KidsBackgroundAnimation(
                    SizeKt.e(
                        1.0F,
                        PaddingKt.k(
                            androidx.compose.ui.h_2.a_2.a,
                            0.0F,
                            DimensionResources.dimension(composer, 2131166654),
                            0.0F,
                            0.0F,
                            13
                        )
                    ).aspectRatio(0.60F),
                    composer,
                    0
                )
            } else {
                composer.v()
            }

        }
    }
}
