/*
 * Emits one StyledText chip per promo item into an enclosing FlowRow scope, blue for codes and
 * yellow for links, in list order; an empty list emits nothing.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.subscription.PromoItem

@OptIn(ExperimentalLayoutApi::class)
private class ItemsFlowContent(val items: List<PromoItem>) {
    @Composable
    fun FlowRowScope.Content() { for (item in items) { when (item) {
        is PromoItem.PromoCode -> StyledText(text = item.value, style = ChipStyle.Blue())
        is PromoItem.PromoLink -> StyledText(text = item.value, style = ChipStyle.Yellow())
    } } }
}
