/*
 * Renders a centred full-screen notice that the service is unavailable in the user's country, with
 * an exit button. jalnoViaDesc builds the body text as an AnnotatedString. JalnoViaScreen stacks
 * an image, a bold title, that body and the button in one Column, and hands onExitClick to the
 * button unchanged. showEmail reaches only the body text, where it picks the line-break variant;
 * the support address is appended in both variants. The preview shows the screen with showEmail
 * true and a no-op exit handler.
 */
package com.lanlania.garlador.common_app.core.out_of_region

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.microsoft.clarity.fm.a
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton

/**
 * Builds the out-of-region message followed by the highlighted support e-mail address.
 * [showEmail] selects the variant without the extra line break inside the sentence.
 */
@Composable
fun jalnoViaDesc(showEmail: Boolean): AnnotatedString = buildAnnotatedString {
    // Both variants end with a newline, so the styled address below always starts on its own line.
    append(
        if (showEmail) "Sorry, ExampleTV is not available in your country.\nIf you are in the service area and believe you've received this message in error, please email us at:\n"
        else "Sorry, ExampleTV is not available in your country.\nIf you are in the service area and believe you've received\n this message in error, please email us at:\n"
    )
    // Only the address gets this colour span; the text before it keeps the colour set by the
    // calling Text. colorResource needs a composition, which is why this builder is @Composable.
    withStyle(SpanStyle(color = colorResource(com.microsoft.clarity.kl.a.x))) {
        append("support@exampletv.example")
    }
}

@Composable
fun JalnoViaScreen(
    onExitClick: () -> Unit,
    showEmail: Boolean,
    modifier: Modifier = Modifier
) {
    // Centred arrangement and alignment keep the whole group in the middle of the screen, and the
    // horizontal padding insets it from the edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = d.g()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription means accessibility services skip the image. Clip comes before
        // padding, so the rounded corners cover the top padding too.
        Image(
            painter = painterResource(com.microsoft.clarity.kl.c.E0),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .width(a.d())
                .height(a.b())
                .clip(RoundedCornerShape(a.c()))
                .padding(top = d.g())
        )
        Spacer(modifier = Modifier.height(d.c()))
        // copy keeps every attribute of the base style and overrides only the weight.
        Text(
            text = stringResource(com.microsoft.clarity.kl.h.U2),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.onBackground,
            style = m.g().copy(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(d.e()))
        // The span colour on the address overrides the color given here, which sets the rest.
        // TextAlign.Center centres each line of the multi-line body.
        Text(
            text = jalnoViaDesc(showEmail),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            lineHeight = a.e(),
            style = m.c().copy(fontWeight = FontWeight.Normal)
        )
        Spacer(modifier = Modifier.height(d.f()))
        // The background comes after the padding, so the primary colour fills only the inset area
        // and not the full width.
        AppButton(
            onExitClick,
            modifier = Modifier
                .width(a.a())
                .height(d.f())
                .padding(horizontal = d.g())
                .background(MaterialTheme.colors.primary),
            shape = RoundedCornerShape(d.i())
        ) {
            Text(
                text = stringResource(com.microsoft.clarity.kl.h.e1),
                style = m.f().copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}

@Preview
@Composable
private fun JalnoViaScreenPreview() {
    JalnoViaScreen(onExitClick = {}, showEmail = true)
}
