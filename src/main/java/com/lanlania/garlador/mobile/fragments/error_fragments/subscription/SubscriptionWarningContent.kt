/*
 * Draws a vertically centred column for a subscription warning: an icon, a bold title, a body
 * message and a button whose click runs the callback passed to the constructor. The class holds
 * only that callback. Its invoke operator is the composable, so callers build an instance and call
 * it with the padding from an enclosing Scaffold.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.videoPlayer.R
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors

/**
 * The callback is a private val that invoke reads on each composition, so changing the action
 * means building a new instance.
 */
class SubscriptionWarningContent(
    private val onButtonClick: () -> Unit) {

    @Composable
    operator fun invoke(it: PaddingValues) {
        // Padding is applied before fillMaxSize, so the column fills only the area left inside the
        // Scaffold's insets.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This weighted spacer and the one at the end split the leftover height equally, which
            // keeps the fixed-size block centred. Because the weights take all the free space, the
            // Center arrangement has nothing left to distribute.
            Spacer(modifier = Modifier.weight(1f, fill = true))

            Image(
                painter = painterResource(id = R.drawable.ic_subscription_warning),
                contentDescription = "login error",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.spacing24x))
            )

            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.spacing20x))
            )

            // The title uses the same string as the button label below.
            Text(
                text = stringResource(id = R.string.see_all_plans),
                style = ResourceTextStyles.titleTextStyle().copy(fontWeight = FontWeight.Bold)
            )

            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.spacing12x))
            )

            Text(
                text = stringResource(id = R.string.you_dont_have_suitable_subscription_mobile),
                style = ResourceTextStyles.bodyTextStyle().copy(fontWeight = FontWeight.Normal)
            )

            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.spacing24x))
            )

            // Clicking runs onButtonClick directly. The label comes from textRes rather than from
            // a Text child.
            ButtonWithIcons(
                modifier = Modifier.wrapContentHeight(),
                onClick = onButtonClick,
                shape = RoundedCornerShape(dimensionResource(R.dimen.button_radius)),
                colors = primaryButtonColors(),
                textRes = R.string.see_all_plans
            )
            Spacer(modifier = Modifier.weight(1f, fill = true))
        }
    }
}
