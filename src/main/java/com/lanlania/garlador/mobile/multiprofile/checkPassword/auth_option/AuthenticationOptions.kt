/*
 * Draws the screen for picking an authentication method: a heading, then up to three tappable
 * option rows, placed in the timerSection slot of CheckPasswordTopBar along with its back action.
 * AuthenticationOptions reads an AuthOptionsUIModel through the uiState lambda to decide which
 * rows appear and how opaque they are, and passes each row's tap to its own callback.
 * AuthOptionItem draws every row, taking padding and icon size from AuthOptionsDimens.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordTextStyles
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordTopBar
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.multiprofile.R
import zb.asString

/**
 * uiState is called again at each use instead of once, so every check reads the model current at
 * that point. With showStaticPasswordOption false and both OTP texts null, only the heading and
 * spacers are drawn.
 */
@Composable
fun AuthenticationOptions(
    modifier: Modifier,
    style: AuthOptionsDimens,
    uiState: () -> AuthOptionsUIModel,
    onStaticPasswordClick: () -> Unit,
    onOTPPhoneClick: () -> Unit,
    onOTPEmailClick: () -> Unit,
    onBackClick: () -> Unit,
) {

    // Options are shown at half opacity unless the state marks them enabled
    val optionModifier = Modifier.alpha(if (uiState().isOptionsEnable) 1f else 0.5f)

    // The caller's modifier gets a vertical scroll with a remembered position before it is handed
    // to the top bar.
    CheckPasswordTopBar(
        modifier = modifier.verticalScroll(rememberScrollState()),
        timerSection = {
            Text(
                text = stringResource(id = R.string.select_authentication_method),
                modifier = Modifier
                    .fillMaxWidth(1f),
                color = LocalAppColors.current.disabledTextColor,
                style = CheckPasswordTextStyles.titleStyle
            )

            Spacer(modifier = Modifier.height(30.dp))

            if (uiState().showStaticPasswordOption) {
                // The bottom padding sits before the clip and background that AuthOptionItem
                // appends, so it forms a 10 dp gap between cards rather than space inside one.
                AuthOptionItem(
                    modifier = Modifier.fillMaxWidth(1f).padding(bottom = 10.dp).then(optionModifier),
                    style = style,
                    icon = R.drawable.ic_password_auth_option,
                    title = stringResource(id = R.string.static_password),
                    onClick = onStaticPasswordClick
                )
            }
            uiState().otpPhoneText?.let {
                // The phone row exists only when otpPhoneText is non-null, and that value, passed
                // through asString(), becomes its title.
                AuthOptionItem(
                    modifier = Modifier.fillMaxWidth(1f).padding(bottom = 10.dp).then(optionModifier),
                    style = style,
                    icon = R.drawable.ic_otp_phone_auth_option,
                    title = it.asString(),
                    onClick = onOTPPhoneClick
                )
            }
            uiState().otpEmailText?.let {
                // As the last row, email has no bottom padding. The dimming changes only opacity,
                // and the click handler stays attached whatever isOptionsEnable holds.
                AuthOptionItem(
                    modifier = Modifier.fillMaxWidth(1f).then(optionModifier),
                    style = style,
                    icon = R.drawable.ic_otp_email_auth_option,
                    title = it.asString(),
                    onClick = onOTPEmailClick
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        },
        onBackClick = onBackClick
    )
}

/**
 * Clip comes before background so the fill takes the 12 dp rounded corners. Clickable follows clip
 * so touch feedback stays inside them. contentPadding comes last so taps on the padded edge also
 * count.
 */
@Composable
fun AuthOptionItem(
    modifier: Modifier,
    style: AuthOptionsDimens,
    icon: Int,
    title: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(color = ColorPalette.slateBlue)
            .clickable(onClick = onClick)
            .padding(style.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both icons are sized from style.cornerRadius. Color.Unspecified keeps the drawable's own
        // colors, and a null contentDescription marks them as decorative.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(style.cornerRadius.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f, fill = false) together with fillMaxWidth gives the title the space between
        // the two icons, which keeps the chevron at the end. TextAlign.End pushes the text toward
        // the chevron, and Ltr keeps left-to-right order in any locale.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f, fill = false),
            color = LocalAppColors.current.disabledTextColor,
            fontSize = 12.sp,
            textAlign = TextAlign.End,
            lineHeight = 20.sp,
            style = ResourceTextStyles.secondaryTextStyle.copy(textDirection = TextDirection.Ltr)
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_cheveron_right),
            contentDescription = null,
            modifier = Modifier.size(style.cornerRadius.dp),
            tint = Color.Unspecified
        )
    }
}
