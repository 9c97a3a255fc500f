/*
 * Composes the slider inside the list's first item. It wires the slider helper's pager state and
 * items to the slider actions delegation. The slider is invoked with the composer and the change
 * flags, and it skips itself under the same masked-flag test that PullToRefreshContent uses.
 */
package com.lanlania.garlador.mobile.category_mo.detail.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.mobile.category_mo.CategoryDimens
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderHelper
import com.lanlania.garlador.mobile.slider_mo.screen.SliderScreen

internal class SliderItemContent(
    private val sliderHelper: SliderHelper,
    private val sliderActionsDelegation: SliderActionsDelegation,
    private val windowSizeClass: AppWindowSizeClass,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        int: Int
    ) {
        if ((int and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The handler is remembered without keys, so it keeps the delegation seen on the first
            // composition of this item, even though invoke is handed a new SliderItemContent on
            // each rebuild. Kind 0 makes it route play clicks.
            val onPlayClicked = remember {
                DetailActionHandler(
                    sliderActionsDelegation,
                    0
                )
            }
            CategoryDimens.smallGap
            // The first argument is null. Pager state, items and page count come from the slider
            // helper, and a general click starts the helper's play task.
            SliderScreen(
                null,
                sliderPagerState = sliderHelper.sliderPagerState,
                sliderItems = sliderHelper.sliderItems,
                onPageCount = sliderHelper::onPageCount,
                onPlayClicked = onPlayClicked,
                onSelected = sliderActionsDelegation::onItemSelected,
                onActionClick = sliderActionsDelegation::onPlayActionClicked,
                onTrailerClick = sliderActionsDelegation::onTrailerClicked,
                onClick = { sliderHelper.sliderPlayTask() },
                captionMaxLine = if (windowSizeClass.isCompactWindow()) {
                    // captionMaxLine is 40f on compact windows and 48f on all others.
                    40f
                } else 48f
            )
        }
    }
}
