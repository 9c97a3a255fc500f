/*
 * Shows a full-screen dimmed overlay with a fixed-width dialog in the centre that asks the user to
 * log in and offers close and login buttons side by side. LoginScreen draws the overlay and passes
 * both callbacks unchanged to LoginDialog. LoginDialog passes close to CloseButton and login to
 * LoginButton. Nothing here keeps state, so what each button does is decided entirely by the
 * caller.
 */
package com.lanlania.garlador.mobile.fragments.media_question.login_required

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttonstyles.closeButtonColors
import buttonstyles.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.fragments.media_question.CloseButton
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@Composable
fun LoginScreen(
    modifier: Modifier,
    close : () -> Unit,
    login: () -> Unit
) {
    // Tapping the dimmed backdrop is swallowed without a ripple and never calls close, so only the
    // close button dismisses the dialog. The remembered interaction source keeps one instance
    // across recompositions.
    Box(
        modifier = modifier.fillMaxSize(1f)
            // Consumes clicks so they don't reach what lies beneath the overlay
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
            }
            .background(colorResource(id = R.color.translucentContetxtColor)),
        contentAlignment = Alignment.Center
    ){
        LoginDialog(close = close, login = login)
    }
}


@Composable
fun LoginDialog(
    close: () -> Unit,
    login: () -> Unit,
) {
    // The card width is a fixed 570 dp rather than a fraction of the screen.
    Card(
        modifier = Modifier.width(570.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors().copy(
            containerColor = ColorPalette.deepBlue
        )
    ) {
        ContentWrapper {
            // The 20 dp padding applies on every side, so the image, text and buttons sit inside a
            // margin.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = 2131231427),
                    contentDescription = null,
                    modifier = Modifier.size(90.dp)
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(id = R.string.login_description),
                    color = ColorPalette.lightGray,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = ResourceTextStyles.bodyTextStyle()
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Both buttons use weight 1f with fill set to true, so they split the row width
                // left after the 20 dp spacer equally. For example, 530 dp of row leaves 510 dp,
                // or 255 dp per button.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                ) {
                    CloseButton(Modifier.weight(1f, true), closeButtonColors(), close)
                    Spacer(modifier = Modifier.width(20.dp))
                    LoginButton(
                        modifier = Modifier.weight(1f, true),
                        login = login
                    )
                }
            }
        }
    }
}

/**
 * The button takes its width from the caller's modifier (a row weight here) and fixes only the
 * height at 39 dp. Inner padding is zeroed on all four sides, and the label comes from the
 * login_caption string.
 */
@Composable
fun LoginButton(modifier: Modifier, login: () -> Unit) {
    ButtonWithIcons(
        modifier = modifier
            .height(39.dp),
        shape = RoundedCornerShape(12.dp),
        colors = infoButtonColors(),
        padding = PaddingValues(
            start = 0.dp,
            end = 0.dp,
            top = 0.dp,
            bottom = 0.dp,
        ),
        onClick = login,
        textRes = R.string.login_caption
    )
}
