/*
 * Builds two prompts for the comments area: a rounded panel offering sign-up and login actions,
 * and a one-line header that invites the first comment next to an icon.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.mobile.appcomment.R
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles

val ButtonSpacing = 24.dp

@Composable
fun LoginPrompt(
    modifier: Modifier,
    onRegisterClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    // Corners round by SmallSpacing (8.dp) and the fill comes from the theme's outlineColor.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(SmallSpacing),
        color = LocalAppColors.current.outlineColor,
    ) {
        // CommentActionButtons is given the two handlers and its result is invoked at once with
        // (), putting register on the primary action and login on the secondary one.
        CommentActionButtons(
            onPrimaryClick = onRegisterClick,
            onSecondaryClick = onLoginClick,
        )()
    }
}

@Composable
fun EmptyCommentHeader() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_comment_empty),
            contentDescription = stringResource(R.string.write_first_comment),
            tint = ColorPalette.grayPurple,
        )

        Spacer(modifier = Modifier.width(SmallSpacing))

        // The caption uses the theme's disabled text colour, sitting 8.dp right of the grayPurple
        // icon and centred with it vertically.
        Text(
            text = stringResource(R.string.be_the_first_one_to_comment_on_the_movie),
            color = LocalAppColors.current.disabledTextColor,
            style = ResourceTextStyles.captionTextStyle(),
        )
    }
}
