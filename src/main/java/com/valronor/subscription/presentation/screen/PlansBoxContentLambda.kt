/*
 * Lays out the subscription plans as a centred lazy list. PlansBoxContent takes its width from the
 * enclosing BoxWithConstraints scope and caps it. It then fills the column through plansList,
 * which emits the header, one PlanItemCard per plan, an optional gift-code button and a bottom
 * note. Every click leaves as a ScreenAction passed to onAction, and all sizes and text styles
 * come from one PlansDimens.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionPlan
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import digits.localizeDigits
import price.formatPrice
import zb.asString

@Composable
fun PlansBoxContent(
  scope: BoxWithConstraintsScope,
  style: PlansDimens,
  plans: ImmutableSnapshotList<SubscriptionPlan>,
  onAction: (ScreenAction) -> Unit,
  listener: SubscriptionScreen,
) {
    // Available width in dp, minus the content padding on both sides. With a 600 dp box and a
    // padding of 16 this is 568, which the next line caps to 480. A 360 dp box gives 328, which is
    // kept as is.
    val cardWidth = scope.maxWidth.value - style.contentPadding * 2
    // Cards are limited to a width of 480.
    val maxWidth = if (cardWidth.compareTo(480.0F) >= 0) 480.0F else cardWidth
    // The list is centred in the box and takes the capped width and the full height, so on wide
    // screens the space on either side stays empty.
    val modifier = with(scope) { Modifier.align(Alignment.Center) }.width(maxWidth.dp).fillMaxHeight()
    LazyColumn(modifier) {
        plansList(plans, listener, style, onAction)
    }
}

/**
 * The plans page's list: the header, one card per plan (a click chooses the plan), the gift-code
 * button when the screen supports codes, then the closing note.
 */
fun LazyListScope.plansList(
  plans: ImmutableSnapshotList<SubscriptionPlan>,
  listener: SubscriptionScreen,
  style: PlansDimens,
  onAction: (ScreenAction) -> Unit,
) {
    item { HeaderTitleItem(style)() }
    val onPlanClick = PlanSelectionHandler(onAction)
    // Lazy list keys must be unique, so no two plans may share a productCode.
    items(plans, key = { it.productCode }) { plan ->
        ScreenSpacers.addSpacer(size = style.smallSpacing.dp)
        PlanItemCard(plan, style, onClick = { onPlanClick(plan) })
    }
    // When gift codes aren't supported, the list goes straight from the last card to the bottom
    // note.
    if (listener.supportGiftCode) {
        item {
            ScreenSpacers.addSpacer(size = style.largeSpacing.dp)
            // With a code applied the same button removes it.
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onAction(if (listener.isGiftCodeAdded) ScreenAction.RemoveGiftCode else ScreenAction.AddGiftCode)
                },
            ) {
                Text(text = listener.giftCodeTitle.asString(), style = style.titleStyle)
            }
        }
    }
    item { BottomNoteItem(style)(this) }
}

/**
 * One plan: its title, its price (the full price struck through above it when discounted) and the
 * texts of its promotions.
 */
@Composable
fun PlanItemCard(plan: SubscriptionPlan, style: PlansDimens, onClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(style.mediumSpacing.dp)) {
            Text(text = plan.title, style = style.titleStyle)
            // With no discount, only the actual price is shown.
            if (plan.hasDiscount) {
                Text(
                    text = localizeDigits(plan.priceWithoutDiscount.toFloat().formatPrice()),
                    style = style.priceStyle,
                    textDecoration = TextDecoration.LineThrough,
                )
            }
            Text(text = localizeDigits(plan.actualPrice.toFloat().formatPrice()), style = style.priceStyle)
            // Adds one text line per promotion, in list order. An empty list adds nothing.
            plan.promotions.forEach { promotion ->
                Text(text = promotion.value, style = style.priceStyle)
            }
        }
    }
}
