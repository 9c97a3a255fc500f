/*
 * Shows a media title in a row that is centered horizontally, with an optional free badge and
 * spacer in front of it. A click anywhere in the row calls openMediaDetail, with no ripple.
 */
package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge

@Composable
fun MediaNameWithFreeBadge(
    modifier: Modifier = Modifier,
    text: String?,
    textAlign: TextAlign = TextAlign.Center,
    isFreeBadge: Boolean = false,
    openMediaDetail: () -> Unit
) {
    Row(
        modifier = modifier
            .clickWithoutRipple(onClick = openMediaDetail)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge and its spacer appear together or not at all, so no gap is left before the
        // text when isFreeBadge is false.
        if (isFreeBadge) {
            FreeBadge()

            Spacer(
                modifier = Modifier.width(
                    com.microsoft.clarity.rr.a.a()
                )
            )
        }

        // A null text shows as an empty string, and long titles are cut to two lines with an
        // ellipsis.
        Text(
            text = text.orEmpty(),
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = com.microsoft.clarity.rr.a.b()
        )
    }
}
