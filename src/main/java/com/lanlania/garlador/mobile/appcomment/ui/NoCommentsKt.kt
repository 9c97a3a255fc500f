/*
 * Draws the empty state when there are no comments: a centred column holding a large grayPurple
 * illustration, a 12.dp gap and a centred message below it.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.mobile.appcomment.R
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles

@Composable
internal fun NoComments(modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration is fixed at IllustrationSize, 120.dp square, whatever size the caller's
        // modifier gives the column.
        Icon(
            painter = painterResource(R.drawable.ic_comment_default),
            contentDescription = stringResource(R.string.no_comments),
            modifier = Modifier.size(IllustrationSize),
            tint = ColorPalette.grayPurple,
        )

        Spacer(modifier = Modifier.height(MediumSpacing))

        // The explicit 32.sp lineHeight is passed alongside bodyTextStyle, and TextAlign.Center
        // keeps each wrapped line centred under the icon rather than only the text block as a
        // whole.
        Text(
            text = stringResource(R.string.there_is_no_comment_for_this_movie),
            color = LocalAppColors.current.disabledTextColor,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp,
            style = ResourceTextStyles.bodyTextStyle(),
        )
    }
}
