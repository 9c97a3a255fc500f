package com.lanlania.garlador.mobile.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.lanlania.garlador.mobile.slider_mo.screen.sliderScreen

class SliderItemContent(
    val delegation: CategoryDetailDelegation,
    val sizeState: WindowSizeFlags
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Each callback is stored in the composition, so recompositions pass the same instances to
     * sliderScreen.
     */
    override fun invoke(sliderImageState: LazyItemScope, composer: Composer, it: Int) {
        val changed = it

        // Skips only when the caller reports unchanged inputs and the composer allows skipping.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val d = delegation
            val sliderHelper = d.viewModel.sliderHelper
            val pagerState = sliderHelper.pagerState

            // Composer.Empty means nothing is stored at this slot yet. The first composition
            // stores the reference, and later ones reuse it even if sliderHelper is replaced.
            composer.startReplaceableGroup(255174876)
            val it_4 = composer.rememberedValue()
            val currentCompositeKeyHash = Composer.Empty
            val invoke: Function1<*, Unit>
            if (it_4 === currentCompositeKeyHash) {
                invoke = d.viewModel.sliderHelper::changeSliderMode
                composer.updateRememberedValue(invoke)
            } else {
                invoke = it_4 as Function1<*, Unit>
            }
            composer.endReplaceableGroup()
            val entity22 = invoke

            composer.startReplaceableGroup(255178152)
            val it_10 = composer.rememberedValue()
            val invoke2: Function2<*, *, Unit>
            if (it_10 === currentCompositeKeyHash) {
                // Id 0 selects the slider-play branch of HomeDispatchLambda.
                invoke2 = HomeDispatchLambda(d, 0)
                composer.updateRememberedValue(invoke2)
            } else {
                invoke2 = it_10 as Function2<*, *, Unit>
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val entity3 = invoke2 as Function2<Any, Any, Unit>

            composer.startReplaceableGroup(255193411)
            val it_16 = composer.rememberedValue()
            val invoke3: Function1<*, Unit>
            if (it_16 === currentCompositeKeyHash) {
                invoke3 = d.sliderActionsDelegation::onItemClicked
                composer.updateRememberedValue(invoke3)
            } else {
                invoke3 = it_16 as Function1<*, Unit>
            }
            composer.endReplaceableGroup()
            val entityRef4 = invoke3

            // Recreated whenever the slider actions instance changes
            val sliderActions = d.sliderActionsDelegation
            composer.startReplaceableGroup(255198366)
            val actionsChanged = composer.changedInstance(sliderActions)
            val it_20 = composer.rememberedValue()
            val invoke4: Function1<*, Unit>
            // Unlike the other cached callbacks, this one is rebuilt when sliderActionsDelegation
            // becomes a different instance.
            if (actionsChanged || it_20 === currentCompositeKeyHash) {
                invoke4 = sliderActions::onPlaybackStateChanged
                composer.updateRememberedValue(invoke4)
            } else {
                invoke4 = it_20 as Function1<*, Unit>
            }
            composer.endReplaceableGroup()
            val entity5 = invoke4

            composer.startReplaceableGroup(255201034)
            val it_31 = composer.rememberedValue()
            val invoke6: () -> Unit
            if (it_31 === currentCompositeKeyHash) {
                invoke6 = d.sliderActionsDelegation::requestSliderLikeTag
                composer.updateRememberedValue(invoke6)
            } else {
                invoke6 = it_31 as () -> Unit
            }
            composer.endReplaceableGroup()

            // This one is not stored, so every composition creates a new reference.
            val entity7 = d.viewModel.sliderHelper::shuffleSlider

            // Compact width takes precedence over compact height. Compact in both gives 40f,
            // compact height only gives 50f, and neither gives 0f.
            val imageHeight = if (sizeState.isCompactWidth) 40f else if (sizeState.isCompactHeight) 50f else 0f

            sliderScreen(
                null,
                pagerState,
                sliderHelper.sliderItems,
                entity22,
                entity3,
                entityRef4,
                entity5,
                invoke6,
                entity7,
                imageHeight,
                composer,
                12807168
            )
        }
    }
}
