package app.compose.lambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.price.CurrencyLocale
import app.price.PriceDisplayStyled
import app.subscription.SubscriptionPlan

/**
 * Price block of a subscription plan: the price before discount, struck through,
 * when the plan has a discount, then the actual price aligned to the end.
 */

@Composable
fun GiftCodeItemContent(modifier: Modifier,item: SubscriptionPlan,style:
 CardStyle) {
    // Both prices use the same locale, so their currency formatting matches; only the actual price
    // is aligned to the end.
    Column(
        modifier = modifier,
    ) {

            // Price before discount, struck through
            if (item.hasDiscount) {
                // Shown only for discounted plans.
                PriceDisplayStyled(
                    item.priceWithoutDiscount,
                    locale = CurrencyLocale.Tooman,
                    modifier = Modifier.padding(style.contentPadding),
                    discountedPrice = style.border,
                    textStyle = style.secondaryTextStyle,
                    strike = true,
                )
            }

            // Sits outside the discount check, so the actual price keeps an itemSpacing gap above
            // it even without a struck-through price.
            Spacer(
                modifier = Modifier.Companion.height(
                    style.itemSpacing,
                )
            )

            // Actual price
            PriceDisplayStyled(
                item.actualPrice,
                locale = CurrencyLocale.Tooman,
                modifier = Modifier.Companion.align(Alignment.End).padding(style.contentPadding),
                textStyle = style.bodyStyle,
            )
    }
}
