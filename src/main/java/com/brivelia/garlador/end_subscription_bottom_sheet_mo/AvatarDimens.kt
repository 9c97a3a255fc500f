/*
 * Builds the body of the end-of-subscription dialog as four stacked pieces: the logo sized by
 * styles.imageSize, a large gap, the caller's message, a small gap, then a fixed renew string.
 * Both texts are white, centred and use the title style. It emits sibling nodes with no container
 * of its own, so the caller's layout, here the AppDialog content slot, decides how they are
 * arranged.
 */
package com.brivelia.garlador.end_subscription_bottom_sheet_mo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.R

@Composable
internal fun AvatarDimens(
    styles: EndSubscriptionStyles,
    message: AnnotatedString,
) {
    Image(
        painter = painterResource(R.drawable.ic_logo),
        contentDescription = "",
        modifier = Modifier.size(size = styles.imageSize),
    )
    Spacer(Modifier.height(styles.largeSpacing))
    Text(
        text = message,
        color = ColorPalette.white,
        textAlign = TextAlign.Center,
        style = styles.titleStyle,
    )
    Spacer(Modifier.height(styles.smallSpacing))
    Text(
        text = stringResource(R.string.renew_text),
        color = ColorPalette.white,
        textAlign = TextAlign.Center,
        style = styles.titleStyle,
    )
}
