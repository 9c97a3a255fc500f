/*
 * Lays out a centred, full-screen message made of an image, a title, a subtitle and a retry
 * button, stacked vertically with spacers between them. The text and button colours switch on the
 * dark-theme check. The button's enabled state is read from the isEnabled lambda during
 * composition, and clicks go straight to onRetryClicked.
 */
package com.lanlania.garlador.search_mo.ui.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.microsoft.clarity.bl.a
import com.microsoft.clarity.bl.f
import com.microsoft.clarity.tk.h
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.isDarkTheme
import com.lanlania.garlador.search_mo.ui.screenHorizontalPadding

/**
 * Padding is applied twice: the screen padding before fillMaxSize, then an extra horizontal inset
 * after it, so both insets surround the content. isEnabled defaults to always returning true.
 */
@Composable
fun NoInternetConnectionPage(
    isEnabled: () -> Boolean = { true },
    onRetryClicked: () -> Unit
) = Column(
    modifier = Modifier
        .padding(
            start = screenHorizontalPadding(),
            end = screenHorizontalPadding()
        )
        .fillMaxSize()
        .padding(
            horizontal = a.c()
        ),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Center
) {

    // contentDescription is null, so accessibility services skip the image and the text below
    // carries the message.
    Image(
        modifier = Modifier
            .size(a.o()),
        painter = painterResource(
            id = com.microsoft.clarity.tk.c.J
        ),
        contentDescription = null
    )

    Spacer(
        modifier = Modifier
            .height(a.b())
    )

    // Title colour follows the dark-theme check; the subtitle and the button repeat the same check
    // to pick their own colours.
    Text(
        text = stringResource(h.y1),
        textAlign = TextAlign.Center,
        color =
        if (MaterialTheme.isDarkTheme())
            AppColors.titleDark
        else
            AppColors.titleLight,
        style = f.c()
    )

    Spacer(
        modifier = Modifier
            .height(a.h())
    )

    Text(
        text = stringResource(h.x1),
        textAlign = TextAlign.Center,
        style = f.e(),
        color =
        if (MaterialTheme.isDarkTheme())
            AppColors.subtitleDark
        else
            AppColors.subtitleLight
    )

    Spacer(
        modifier = Modifier
            .height(a.b())
    )

    // The button width is 70% of the column width left after both paddings, so it scales with the
    // screen rather than using a fixed size.
    AppButton(
        modifier = Modifier
            .fillMaxWidth(0.7f),
        colors =
        if (MaterialTheme.isDarkTheme())
            com.microsoft.clarity.cl.c.a()
        else
            com.microsoft.clarity.cl.c.e(),
        isEnabled = isEnabled(),
        contentPadding = PaddingValues(
            vertical = a.t()
        ),
        onClk = onRetryClicked,
        label = {
            Text(
                text = stringResource(h.a3),
                style = f.c()
            )
        }
    )
}


/**
 * Both previews render the same page with a no-op retry handler and the default enabled state.
 */
@Preview
@Composable
fun NoInternetConnectionPagePreview() =
    NoInternetConnectionPage {}


@Preview
@Composable
fun NoInternetConnectionPagePreviewAlt() =
    NoInternetConnectionPage {}
