/*
 * Draws a full-screen "no internet" notice with an image, a bold title, a centred description and
 * two buttons that hand control back to the caller. The function holds no state, so the `retry`
 * and `exit` lambdas are passed straight to the buttons and the caller decides what each tap does.
 * The layout nests a themed `Scaffold`, then a background `Box`, then one centred `Column`. The
 * column stacks the header row, the description and the button row, with 28 dp gaps between them.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.no_internet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R

import androidx.compose.foundation.background
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.compose.TypographyDefaults.secondaryFontFamily
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors
import com.lanlania.garlador.common_app.compose.theme.AppTheme

/**
 * Each tap calls the caller's lambda directly with no guard, so repeated taps call it repeatedly.
 */
@Composable
fun showNoInternetScreen(
    modifier: Modifier = Modifier
    , retry : () -> Unit
    , exit : () -> Unit
) {
    // Everything, the `Scaffold` included, is drawn inside `AppTheme`.
    AppTheme {
        Scaffold(
            modifier = modifier.fillMaxSize(),
        ) {
            // The `Box` paints the background over the whole `Scaffold` area and centres the
            // `Column` both ways, so the group stays in the middle on any screen size.
            Box(
                modifier = Modifier.fillMaxSize().background(AppColors.screenBackground),
                contentAlignment = Alignment.Center
            ) {
                // `it` is the padding `Scaffold` gives its content; applying it here keeps the
                // content clear of any space the `Scaffold` reserves.
                Column(
                    modifier = Modifier
                        .padding(paddingValues = it),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The image and title sit side by side and are vertically centred against each
                    // other, whatever their heights.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The image is a fixed 63 × 51 dp and does not scale with the text size.
                        Image(
                            painter = painterResource(R.drawable.ic_no_internet_image),
                            contentDescription = "no internet connection",
                            modifier = Modifier.size(
                                width = 63.dp,
                                height = 51.dp
                            )
                        )
                        Spacer(modifier = Modifier.width(13.dp))
                        Text(
                            text = stringResource(R.string.no_internet_connection),
                            modifier = Modifier,
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = secondaryFontFamily
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(28.dp))
                    // `wrapContentWidth` centres the text block within the column, and
                    // `TextAlign.Center` centres each wrapped line within that block. The 20 sp
                    // line height gives 12 sp text extra spacing between lines.
                    Text(
                        text = stringResource(R.string.no_internet_connection_description),
                        modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = secondaryFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(28.dp))
                    Row(
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Both buttons are a fixed 100 × 36 dp with zero padding, so a label
                        // longer than that width has no extra room.
                        ButtonWithIcons(
                            modifier = Modifier.size(
                                width = 100.dp,
                                height = 36.dp
                            ),
                            onClick = retry,
                            padding = PaddingValues(0.dp),
                            colors = infoButtonColors(),
                            textRes = R.string.try_again
                        )
                        Spacer(modifier = Modifier.width(13.dp))
                        // This button uses a different colour set from the retry button.
                        ButtonWithIcons(
                            modifier = Modifier.size(
                                width = 100.dp,
                                height = 36.dp
                            ),
                            onClick = exit,
                            padding = PaddingValues(0.dp),
                            colors = successButtonColors(),
                            textRes = R.string.exit_txt_
                        )
                    }
                }
            }
        }
    }
}
