/*
 * Shows a full-screen, vertically centered offline notice: an image and heading side by side, a
 * message below, and a row of two equal-width buttons. The screen holds no state and does no
 * connectivity checks. Tapping the first button calls retry and tapping the second calls exit, so
 * the caller decides what retrying or leaving does.
 */
package com.lanlania.garlador.mobile.no_internet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.ScreenWrapper

/**
 * The preview passes no-op lambdas, so both buttons render but do nothing when tapped.
 */
@Preview
@Composable
private fun NoInternetConnectionScreenPreview() {
    NoInternetConnectionScreen(retry = {}, exit = {})
}

/**
 * No-internet connection screen with retry and exit actions.
 */
@Composable
fun NoInternetConnectionScreen(
    retry: () -> Unit,
    exit: () -> Unit,
) {
    ScreenWrapper {
        // The Scaffold hands its inner padding to the content lambda as it, and the Column applies
        // that padding before fillMaxSize so the content stays clear of the scaffold's insets.
        Scaffold(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Weighted spacers keep the content vertically centered.
                Spacer(modifier = Modifier.weight(1f))
                // This Row has no width modifier, so it wraps its children, and the Column's
                // CenterHorizontally alignment centers the whole image-and-heading pair.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The image is always drawn at 100dp square whatever the size of its source.
                    // Its content description is a literal string rather than a string resource,
                    // so screen readers announce the same text in every locale.
                    Image(
                        painter = painterResource(com.microsoft.clarity.tk.c.J),
                        contentDescription = "no internet connection",
                        modifier = Modifier.size(100.dp),
                    )
                    Spacer(modifier = Modifier.width(com.microsoft.clarity.bl.a.b()))
                    Text(
                        text = stringResource(com.microsoft.clarity.tk.h.y1),
                        modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                        style = com.microsoft.clarity.bl.f.a(),
                    )
                }
                Spacer(modifier = Modifier.height(com.microsoft.clarity.bl.a.d()))
                Text(
                    text = stringResource(com.microsoft.clarity.tk.h.x1),
                    modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                    style = com.microsoft.clarity.bl.f.c(),
                )
                Spacer(modifier = Modifier.height(com.microsoft.clarity.bl.a.e()))
                // The button row is limited to 35% of the column width. For example, a 400dp-wide
                // column gives a 140dp row, and what remains after the middle spacer is split
                // evenly because both buttons use weight(1f).
                Row(
                    modifier = Modifier.fillMaxWidth(0.35f),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    AppButton(
                        onClick = retry,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(com.microsoft.clarity.bl.a.j()),
                    ) {
                        // A maxLines value of 1 keeps each label on a single line, so a long
                        // translated label is cut off instead of wrapping and making the buttons
                        // different heights.
                        Text(
                            text = stringResource(com.microsoft.clarity.tk.h.a3),
                            modifier = Modifier.padding(vertical = com.microsoft.clarity.bl.a.l()),
                            maxLines = 1,
                            style = com.microsoft.clarity.bl.f.c(),
                        )
                    }
                    Spacer(modifier = Modifier.width(com.microsoft.clarity.bl.a.f()))
                    // The exit button matches the retry button in weight, shape and label padding,
                    // and differs only in the colors argument.
                    AppButton(
                        onClick = exit,
                        modifier = Modifier.weight(1f),
                        colors = com.microsoft.clarity.cl.c.c(),
                        shape = RoundedCornerShape(com.microsoft.clarity.bl.a.j()),
                    ) {
                        Text(
                            text = stringResource(com.microsoft.clarity.tk.h.s),
                            modifier = Modifier.padding(vertical = com.microsoft.clarity.bl.a.l()),
                            maxLines = 1,
                            style = com.microsoft.clarity.bl.f.c(),
                        )
                    }
                }
                // This spacer has the same weight as the top one, so leftover height is split
                // evenly above and below the content.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
