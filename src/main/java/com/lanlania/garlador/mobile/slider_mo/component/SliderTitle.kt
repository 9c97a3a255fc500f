package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.badge2.gradientText

/**
 * A composable that displays the title of the slider item, optionally preceded by a badge.
 *
 * @param modifier The modifier to be applied to the component.
 * @param title The title of the slider item.
 * @param textAlign The alignment of the title text.
 * @param isShowAgeLimit Whether the badge is shown before the title.
 */
@Composable
fun TitleText(
    modifier: Modifier,
    title: String?,
    textAlign: TextAlign = TextAlign.Center,
    isShowAgeLimit: Boolean,
) {
    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge and its spacer are added only when isShowAgeLimit is true; otherwise the title
        // sits centred on its own in the row.
        if (isShowAgeLimit) {
            gradientText()
            Spacer(Modifier.width(SliderDefaults.spacing))
        }
        // A null title renders as empty text, and long titles are cut at two lines with an
        // ellipsis instead of growing the row taller.
        Text(
            text = title ?: "",
            textAlign = textAlign,
            style = SliderDefaults.titleStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
