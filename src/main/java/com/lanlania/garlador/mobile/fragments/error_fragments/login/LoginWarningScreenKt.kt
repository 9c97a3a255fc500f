/*
 * Shows a stateless login warning screen inside ThemedScreen and a Scaffold: a column with an
 * image, a title, two message paragraphs and a button whose click runs the caller's
 * navigateToLogin. All text comes from string resources and all spacing from AppDimens, so visual
 * changes mostly happen there.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.E
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.microsoft.clarity.res.Drawables
import com.microsoft.clarity.res.Strings
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.ThemedScreen

// Renders the screen with a no-op login action.
private val loginWarningScreenPreviewContent: @Composable () -> Unit = {
    LoginWarningScreen(navigateToLogin = {})
}

/**
 * navigateToLogin is handed to AppButton as its click handler and is not called during
 * composition, so the caller alone decides what navigation happens.
 */
@Composable
fun LoginWarningScreen(navigateToLogin: () -> Unit) {
    ThemedScreen {
        // The Scaffold's paddingValues are applied first on the Column so the content stays inside
        // the area the Scaffold leaves free.
        Scaffold(modifier = Modifier.f()) { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues).f(),
                horizontalAlignment = Alignment.g()
            ) {
                // This top spacer and the bottom one both have weight 1f, so leftover height is
                // split evenly and the content block sits vertically centered.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(Drawables.loginErrorImage),
                    contentDescription = "login error",
                    modifier = Modifier.r(AppDimens.imageSize)
                )
                // Gaps run imageBottomSpacing after the image, textSpacing after the title,
                // paragraphSpacing between the messages and buttonTopSpacing before the button.
                Spacer(modifier = Modifier.i(AppDimens.imageBottomSpacing))
                Text(
                    text = stringResource(Strings.loginWarningTitle),
                    style = AppTypography.titleStyle.copy(fontWeight = FontWeight.a())
                )
                Spacer(modifier = Modifier.i(AppDimens.textSpacing))
                Text(
                    text = stringResource(Strings.loginWarningFirstMessage),
                    style = AppTypography.bodyStyle.copy(fontWeight = FontWeight.b())
                )
                Spacer(modifier = Modifier.i(AppDimens.paragraphSpacing))
                Text(
                    text = stringResource(Strings.loginWarningSecondMessage),
                    style = AppTypography.bodyStyle.copy(fontWeight = FontWeight.b())
                )
                Spacer(modifier = Modifier.i(AppDimens.buttonTopSpacing))
                // The corner radius reuses paragraphSpacing, so changing that dimension also
                // changes how rounded the button is.
                AppButton(
                    navigateToLogin,
                    Modifier.E(),
                    shape = RoundedCornerShape(AppDimens.paragraphSpacing)
                ) {
                    // maxLines = 1 keeps the label on one line, so a longer translation is cut off
                    // instead of wrapping.
                    Text(
                        text = stringResource(Strings.loginButtonText),
                        modifier = Modifier.padding(horizontal = AppDimens.textSpacing).E(),
                        maxLines = 1,
                        style = AppTypography.titleStyle.copy(fontWeight = FontWeight.a())
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
