/*
 * Builds the screen where the user picks how to authenticate: a static password, a one-time code
 * sent to a phone, or one sent to an email. The screen function reads state through the uiState
 * lambda, decides which option rows to show, and gives each row its own click callback. OptionItem
 * draws one row with a leading icon, a label and a trailing chevron. All rows share one opacity
 * modifier derived from the same state, and the title and rows are placed inside BaseAuthScreen,
 * which also receives the back callback.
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.microsoft.clarity.auth.ChangeAuthUiState
import com.microsoft.clarity.auth.StyleStackCompound
import com.microsoft.clarity.authui.AuthStyles
import com.microsoft.clarity.extensions.maskString
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.theme.TSColors
import com.microsoft.clarity.theme.TSTheme
import com.microsoft.clarity.theme.TSTypography
import com.lanlania.garlador.mobile.multiprofile.checkPassword.BaseAuthScreen

/**
 * Each row appears only when the state allows it: the password row when isStaticPasswordAvailable
 * is true, and the phone and email rows when their masks are non-null. With all three absent, only
 * the title and spacers are shown. Callbacks are passed through unchanged, and this function keeps
 * no state of its own.
 */
@Composable
fun AuthenticationOptionsScreen(
    modifier: Modifier = Modifier,
    style: StyleStackCompound,
    uiState: () -> ChangeAuthUiState,
    onStaticPasswordClick: () -> Unit,
    onOTPPhoneClick: () -> Unit,
    onOTPEmailClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Options are dimmed while none of them can be used
    val alphaModifier = Modifier.alpha(if (uiState().isAnyOptionAvailable) 1f else 0.5f)
    // verticalScroll is applied to the modifier handed to BaseAuthScreen, so the whole content can
    // scroll when the rows do not fit in the available height.
    BaseAuthScreen(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        onBackClick = onBackClick,
        content = {
            Text(
                text = stringResource(id = R.string.selection_auth),
                modifier = Modifier.fillMaxWidth(),
                style = AuthStyles.subtitleLargeBold,
                color = TSTheme.color.textPrimary
            )
            Spacer(modifier = Modifier.height(30.dp))

            if (uiState().isStaticPasswordAvailable) {
                // The opacity modifier is appended last through then, so dimming covers the row's
                // background and content. It changes only the look, and the row's clickable stays
                // attached. The first two rows carry 10.dp of bottom padding as the gap to the
                // next row, while the email row, placed last, has none.
                OptionItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                        .then(alphaModifier),
                    style = style,
                    onClick = onStaticPasswordClick,
                    text = stringResource(id = R.string.login_by_password_accounts),
                    iconRes = R.drawable.ic_password
                )
            }
            uiState().phoneNumberMask?.let { phone ->
                OptionItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                        .then(alphaModifier),
                    style = style,
                    onClick = onOTPPhoneClick,
                    text = phone.maskString(),
                    iconRes = R.drawable.ic_phone
                )
            }
            uiState().emailMask?.let { mask ->
                OptionItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(alphaModifier),
                    style = style,
                    onClick = onOTPEmailClick,
                    text = mask.maskString(),
                    iconRes = R.drawable.ic_email
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
        }
    )
}

/**
 * Draws a single selectable row. The caller sets width, spacing and opacity through modifier,
 * while style supplies the inner padding and icon size.
 */
@Composable
private fun OptionItem(
    modifier: Modifier = Modifier,
    style: StyleStackCompound,
    iconRes: Int,
    text: String,
    onClick: () -> Unit
) {
    // Modifier order matters here: clip comes before background so the fill takes the item shape,
    // and clickable comes before padding so the padded area is part of the touch target.
    Row(
        modifier = modifier
            .clip(AuthStyles.itemShape)
            .background(color = TSColors.surface)
            .clickable(onClick = onClick)
            .padding(style.padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so the label text is what identifies the option.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(style.iconSize),
            tint = com.microsoft.clarity.i2.w1.b.g()
        )
        // Fixed gap between the leading icon and the label.
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f, fill = false) lets the label take at most the space left after the icons and
        // the spacer, so a long masked value wraps instead of pushing the chevron out of the row.
        // The explicit fontSize and lineHeight override the values in the copied typography style.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false),
            text = text,
            style = TSTypography.bodyLargeBold.copy(textDirection = com.microsoft.clarity.t3.i.b.d()),
            color = TSTheme.color.textPrimary,
            fontSize = 12.sp,
            lineHeight = 20.sp,
            textAlign = com.microsoft.clarity.t3.g.b.b()
        )

        // The trailing chevron uses the same size and tint as the leading icon and sits directly
        // after the label, with no spacer between them.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron),
            contentDescription = null,
            modifier = Modifier.size(style.iconSize),
            tint = com.microsoft.clarity.i2.w1.b.g()
        )

    }
}
