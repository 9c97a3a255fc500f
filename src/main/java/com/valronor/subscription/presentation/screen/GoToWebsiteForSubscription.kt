/*
 * Shows a full-screen scaffold with a header whose back action calls onBack, over the overlay
 * background colour. It centres a column holding an image, a centred message and the contact
 * block. Spacing, side padding and text style come from the SubscriptionScreenDimens passed in, or
 * from one remembered for the composition when none is given. The caller's modifier is applied to
 * the inner column, not to the scaffold.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.valronor.subscription.ui_components.ContactUsTwentyFourSeven
import com.valronor.subscription.ui_components.SubscriptionHeader

@Composable
fun GoToWebsiteForSubscription(
    modifier: Modifier = Modifier,
    layoutState: SubscriptionScreenDimens = remember { SubscriptionScreenDimens() },
    onBack: () -> Unit,
) {
    // Scaffold hands the top bar's space back as paddingValues, and applying them to the box keeps
    // the content below the header.
    Scaffold(
        topBar = {
            SubscriptionHeader(
                onBack = onBack
            ) {}
        },
        backgroundColor = LocalApplicationColors.current.overlayColor,
    ) { paddingValues ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Content width is derived from the available width
            // (the width less both side paddings, at most 480dp)
            val contentWidth = minOf(this@BoxWithConstraints.maxWidth - layoutState.sidePadding * 2, 480.dp)
            // With a maxWidth of 400dp and a 16dp sidePadding, the column is 368dp wide. On a
            // 1000dp screen it stops at 480dp.
            Column(
                modifier = modifier
                    .align(Alignment.Center)
                    .fillMaxHeight()
                    .width(contentWidth),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The weights 1.6 and 2.85 split the leftover height, which places the content
                // above the vertical centre. With 445dp to spare, 160dp goes above and 285dp
                // below.
                Spacer(modifier = Modifier.weight(1.6f))
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = 2131231714),
                    contentDescription = "",
                )
                SpaceVertical(size = layoutState.topSpacing)
                Text(
                    text = stringResource(id = 2132084262),
                    style = layoutState.textStyle,
                    textAlign = TextAlign.Center,
                )
                // This gap reuses imageSize from the dimens as a height.
                Spacer(modifier = Modifier.height(layoutState.imageSize))
                ContactUsTwentyFourSeven()
                Spacer(modifier = Modifier.weight(2.85f))
            }
        }
    }
}
