/*
 * Shows a full-screen login prompt: a themed scaffold with a centered column holding a shield
 * image, three lines of text and a login button. The composable keeps no state. Tapping the button
 * only calls the navigateToLogin lambda supplied by the caller, so where the user goes next is
 * decided outside this screen. Weighted spacers above and below the content keep the whole block
 * centered vertically.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors

@Composable
fun LoginWarning(
    navigateToLogin: () -> Unit,
) {
    AppTheme {

        // The content lambda's `it` is the scaffold's inner padding. The column applies it so the
        // content is laid out inside the area the scaffold reserves.
        Scaffold(
            modifier = Modifier
                .fillMaxWidth(1f),
        ) {

            Column(
                modifier = Modifier.padding(paddingValues = it).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This spacer and the one at the end both have weight 1f. They split the leftover
                // column height equally, which centers the image, texts and button vertically.
                // Removing either one pushes the content to the top or bottom edge.
                Spacer(
                    modifier = Modifier.weight(weight = 1f, fill = true)
                )

                // The icon is a fixed square sized by the size_48 dimension resource.
                Image(
                    painter = painterResource(id = R.drawable.ic_shield_cross),
                    contentDescription = "login error",
                    modifier = Modifier.size(dimensionResource(id = R.dimen.size_48))
                )

                Spacer(
                    modifier = Modifier.height(height = dimensionResource(id = R.dimen.margin_16))
                )

                // The headline copies the subtitle style and forces a bold weight, overriding
                // whatever weight that style carries.
                Text(
                    text = stringResource(id = R.string.you_need_to_login_to_watch_content),
                    style = ResourceTextStyles.subtitleTextStyle().copy(fontWeight = FontWeight.Bold),
                )

                Spacer(
                    modifier = Modifier.height(height = dimensionResource(id = R.dimen.margin_11))
                )

                Text(
                    text = stringResource(id = R.string.login_and_enjoy_the_magic),
                    style = ResourceTextStyles.bodyTextStyle().copy(fontWeight = FontWeight.Medium),
                )

                Spacer(
                    modifier = Modifier.height(height = dimensionResource(id = R.dimen.margin_17))
                )

                Text(
                    text = stringResource(id = R.string.you_will_have_access_to_a_lot_of_movies_series_documentaries_and_news),
                    style = ResourceTextStyles.bodyTextStyle().copy(fontWeight = FontWeight.Medium),
                )

                Spacer(
                    modifier = Modifier.height(height = dimensionResource(id = R.dimen.margin_13))
                )

                // With wrapContentWidth the button takes its own label's width instead of
                // stretching across the column. The label comes from the common_app module's R,
                // not this module's R.
                ButtonWithIcons(
                    modifier = Modifier
                        .wrapContentWidth(),
                    onClick = navigateToLogin,
                    colors = infoButtonColors(),
                    textRes = com.lanlania.garlador.common_app.R.string.login,
                )

                Spacer(
                    modifier = Modifier.weight(weight = 1f, fill = true)
                )
            }

        }

    }
}
