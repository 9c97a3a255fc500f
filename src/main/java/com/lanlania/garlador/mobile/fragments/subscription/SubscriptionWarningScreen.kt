/*
 * Builds the subscription warning layout as a vertically centred column holding an icon, a bold
 * title, a message and one button. The caller supplies the button's only action as
 * navigateToBuySubscription. AppSurface wraps a full-size Scaffold, and the column takes the
 * Scaffold's content padding before filling the space.
 */
package com.lanlania.garlador.mobile.fragments.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.AppSurface
import com.lanlania.garlador.mobile.R

/**
 * Holds the screen with a no-op click so it can be drawn without any navigation.
 */
private val previewContent: @Composable () -> Unit = {
    SubscriptionWarningScreen(navigateToBuySubscription = {})
}

@Composable
fun SubscriptionWarningScreen(
    navigateToBuySubscription: () -> Unit
) {
    AppSurface {
        Scaffold(modifier = Modifier.fillMaxSize(), content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // This spacer and the one at the bottom split the leftover height equally. With a
                // 600dp column and 300dp of content, each gets 150dp, which centres the block.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.login_error),
                    contentDescription = "login error",
                    modifier = Modifier.size(AppDimens.spacingLarge)
                )
                Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
                // copy keeps the theme headline style and overrides only its weight.
                Text(
                    text = stringResource(R.string.subscription_warning_title),
                    style = AppTypography.headline.copy(fontWeight = FontWeight.Bold)
                )
                // Title and message sit closer together than icon and title, using the small
                // spacing.
                Spacer(modifier = Modifier.height(AppDimens.spacingSmall))
                Text(
                    text = stringResource(R.string.subscription_warning_message),
                    style = AppTypography.body.copy(fontWeight = FontWeight.Normal)
                )
                // The largest gap separates the text from the button.
                Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
                // wrapContentWidth sizes the button to its label instead of the column width.
                AppButton(
                    onClick = navigateToBuySubscription,
                    modifier = Modifier.wrapContentWidth(),
                    shape = RoundedCornerShape(AppDimens.cornerRadius)
                ) {
                    // The label reuses the title string and is held to a single line.
                    Text(
                        text = stringResource(R.string.subscription_warning_title),
                        modifier = Modifier
                            .padding(horizontal = AppDimens.spacingSmall)
                            .wrapContentWidth(),
                        maxLines = 1,
                        style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        })
    }
}
