/*
 * Draws the add-profile tile: a round, tappable plus button as wide as the column, with a
 * single-line bold label below it. The caller's modifier sets the tile's size and position. Within
 * this function only the circle gets the click handler; the label does not.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography
import com.microsoft.clarity.theme.Dimen

@Composable
fun AdMoreProfileItem(modifier: Modifier, onClick: () -> Unit) {
    Column(modifier = modifier) {
        // Modifier order matters here. Clipping before the background and clickable keeps the
        // surface fill and the ripple inside the circle. fillMaxWidth with aspectRatio(1f) makes
        // the circle exactly as tall as it is wide. wrapContentSize then centres the glyph, and
        // fillMaxSize(0.45f) shrinks it, so a 100dp-wide column gets a 45dp icon inside a 100dp
        // circle.
        Icon(painter = painterResource(id = R.drawable.ic_round_plus), contentDescription = stringResource(id = R.string.add_profile),
            tint = AppColors.iconTint,
            modifier =
            Modifier
                        .clip(CircleShape)
                        .background(color = AppColors.surface)
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clickable(onClick = onClick)
                        .wrapContentSize(Alignment.Center)
                        .fillMaxSize(0.45f)
        )
        // Dimen.spacing sets the vertical gap between the circle and the label.
        Spacer(modifier = Modifier.size(Dimen.spacing))
        // With maxLines = 1 and ellipsis overflow, a long translation is cut off with an ellipsis
        // rather than wrapping and pushing the tile taller than its neighbours.
        Text(text = stringResource(id = R.string.add_profile),
            style = AppTypography.body,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
