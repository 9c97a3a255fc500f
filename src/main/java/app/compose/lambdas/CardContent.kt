/*
 * Draws one subscription plan card inside a caller-supplied BoxScope: a column painted with a
 * drawable background holds a row with the plan title and a styled card element, followed by the
 * plan's promotions when there are any. The instance holds the style and the plan, and the
 * operator invoke draws them when composable code calls it with the box scope. All sizes, paddings
 * and text styles come from the CardStyle.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.subscription.SubscriptionPlan
import com.valronor.subscription.presentation.screen.ScreenSpacers

class CardContent(
    val cardStyle: CardStyle,
    val item: SubscriptionPlan
) {

    @Composable
    operator fun invoke(
        scope: BoxScope
    ) {
        val style = cardStyle
        val shadow = painterResource(R.drawable.hazmatgold)
        val item = item

        // Entering the BoxScope is what makes align(Alignment.Center) available on the column's
        // modifier.
        with(scope) {
            // Modifier order matters here: paint comes before padding, so the image covers the
            // whole column including the padded area, while the children are inset by
            // contentPadding.
            Column(
                modifier = Modifier
                    .paint(shadow, alignment = Alignment.CenterStart, contentScale = style.backgroundScale)
                    .padding(style.contentPadding)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title the row's leftover width once StyledCard is
                    // measured, so a long title wraps instead of pushing the card out of the row.
                    Text(
                        text = item.title,
                        modifier = Modifier
                            .padding(style.titlePadding)
                            .weight(1f),
                        textAlign = TextAlign.Start,
                        style = style.titleStyle,
                    )
                    StyledCard(null, style, item)
                }
                // With an empty promotions list both the spacer and the promotion flow are
                // skipped, so no gap is left under the title row.
                if (item.promotions.isNotEmpty()) {
                    ScreenSpacers.addSpacer(style.promotionSpacing, 0, currentComposer, null)
                    PromotionFlow(null, item.promotions, style)
                }
            }
        }
    }
}
