/*
 * Builds the gesture guide: five icon-and-message cards in a horizontally scrolling row, with a
 * skip button pinned below them. GuideScreen remembers the card list once, drawGuideList turns
 * each GuideItem into a card with a staggered scale-and-fade entrance, and drawGuideItem draws one
 * rounded card. The skip button only calls the onSkip callback it is given, so all navigation is
 * left to the caller.
 */
package com.lanlania.garlador.mobile.fragments.userGuide

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.scaleFadeIn
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import components.buttonColors
import modifiers.containerStyle
import theme.AppFontFamily
import theme.BaseColor
import theme.ButtonStateBackgroundColor
import theme.CardBackgroundColor
import theme.ContentColor
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors

/**
 * Draws an 80 by 140 dp icon above centered 12 sp text on a rounded, padded card. The caller's
 * modifier comes first in the chain, so its width, height and animation apply outside the clip and
 * padding.
 */
@Composable
fun drawGuideItem(
    @DrawableRes iconRes: Int, modifier: Modifier, message: String
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(CardBackgroundColor)
            .padding(PaddingValues(12.dp)),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(DpSize(80.dp, 140.dp)),
        )

        val textStyle = TextStyle(
            fontSize = 12.sp,
            fontFamily = AppFontFamily,
            textDirection = TextDirection.Content
        )

        Text(
            message,
            color = ContentColor,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

@Composable
fun drawGuideList(guides: List<GuideItem>) {
    // Keying by index gives each card its own composition slot for its animation state. The delay
    // grows by 300 ms per card, so the fifth card (index 4) starts at 1200 ms and ends its 750 ms
    // animation at 1950 ms.
    guides.forEachIndexed { index, guide ->
        key(index) {
            // Each card fades in a little after the previous one
            val itemModifier = Modifier
                .scaleFadeIn(
                    animationSpec = tween(durationMillis = 750),
                    delayMillis = index * 300L,
                    initialScale = 0.6f
                )
                .width(170.dp)
                .fillMaxHeight()

            drawGuideItem(
                iconRes = guide.iconRes,
                modifier = itemModifier,
                message = stringResource(guide.message)
            )
        }
    }
}


/**
 * The 12 dp top and bottom padding sit outside the height cap, which limits the inner content to
 * 45 + 250 = 295 dp.
 */
@Composable
fun GuideScreen(onSkip: () -> Unit) {
    // The list is remembered so it is built only once rather than on every recomposition. Cards
    // appear left to right in this order.
    val guides = remember {
        listOf(
            GuideItem(R.string.dashTemp, R.drawable.img_guid_movecursor),
            GuideItem(R.string.dash93, R.drawable.img_guid_scroll),
            GuideItem(R.string.dash96, R.drawable.img_guid_tap),
            GuideItem(R.string.dash98, R.drawable.img_guid_doubletap),
            GuideItem(R.string.dash100, R.drawable.img_guid_longpress)
        )
    }
    ContentWrapper {
        Box(
            modifier = Modifier
                .containerStyle()
                .wrapContentSize()
                .padding(top = 12.dp)
                .padding(bottom = 12.dp)
                .heightIn(max = DpSize(100.dp, 45.dp).height + 250.dp),
            contentAlignment = Alignment.Center
        ) {

            // Padding comes after horizontalScroll, so the 50 dp side margins scroll with the
            // cards: 5 × 170 + 4 × 13 + 100 = 1002 dp of content. The bottom padding is 45 + 16 =
            // 61 dp.
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .matchParentSize()
                    .horizontalScroll(rememberScrollState())
                    // Bottom padding keeps the cards clear of the skip button
                    .padding(start = 50.dp, end = 50.dp, bottom = DpSize(100.dp, 45.dp).height + 16.dp),
                horizontalArrangement = Arrangement.spacedBy(13.dp),
                verticalAlignment = Alignment.Top
            ) {
                drawGuideList(guides)
            }

            // The 100 by 45 dp button size is repeated in the height cap and the row padding, so
            // all three must change together.
            ButtonWithIcons(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(DpSize(100.dp, 45.dp)),
                onClick = onSkip,
                colors = buttonColors(
                    strokeColor = BaseColor,
                    textColor = ContentColor,
                    backgroundColor = BaseColor,
                    stateStrokeColor = LocalAppColors.current.divider,
                    stateTextColor = BaseColor,
                    stateBackgroundColor = ButtonStateBackgroundColor,
                    pressedStateStrokeColor = BaseColor,
                    pressedStateTextColor = ContentColor
                ),
                text = stringResource(R.string.dashtNe)
            )
        }
    }
}
