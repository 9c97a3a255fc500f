/*
 * Renders one full-width row with a failure message on the left and, on the right, a bold text
 * that calls the caller's retry callback when tapped.
 */
package com.lanlania.garlador.mobile.appdownload.components.download_item.download_state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.tn.g
import com.microsoft.clarity.vn.b
import androidx.compose.ui.res.stringResource

@Composable
fun FailureInfo(
    retry: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = g.g),
            modifier = Modifier,
            style = b.c()
        )
        // The weighted spacer takes all leftover width, which pushes the second text to the row's
        // trailing edge.
        Spacer(Modifier.weight(1f))

        // Only this text is clickable, not the whole row, and a tap calls retry directly.
        Text(
            text = stringResource(h.b5),
            modifier = Modifier.clickable(onClick = retry),
            fontWeight = FontWeight.Bold,
            style = b.a()
        )
    }
}
