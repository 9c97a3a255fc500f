/*
 * Renders the footer row of a finished download, choosing its content from state.isExpired. An
 * expired item shows a status text on the left and a tappable text on the right that calls renew.
 * An item that has not expired shows text built from state.expireDate on the left and an icon on
 * the right. In both branches a weighted Spacer takes the leftover width, pushing the second
 * element to the row's far edge.
 */
package com.lanlania.garlador.mobile.appdownload.components.download_item.download_state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.i2.w1
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.tn.g
import com.microsoft.clarity.vn.d
import com.lanlania.garlador.mobile.appdownload.components.download_item.DownloadProgressState

@Composable
internal fun DoneInfo(
    renew:()->Unit,
    modifier: Modifier,
    state: DownloadProgressState.Done,
    dimens: d,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this branch wires up renew, so an item that has not expired has no tap target in
        // this row.
        if (state.isExpired) {
            Text(
                text = stringResource(id = g.m),
                style = com.microsoft.clarity.vn.b.c()
            )
            // weight(1f) is available because the Spacer is inside the Row's scope; without the
            // Spacer both elements would sit together at the row's start.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            Text(
                text = stringResource(id = h.L3),
                fontWeight = androidx.compose.ui.text.font.p.c.a(),
                style = com.microsoft.clarity.vn.b.a(),
                modifier = Modifier.clickable(onClick = renew)
            )
        } else {
            Text(
                text = com.microsoft.clarity.mm.h.a(state.expireDate),
                style = com.microsoft.clarity.vn.b.b()
            )
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // The icon is a fixed visual marker with no click handler, unlike the renew text in
            // the expired branch.
            Icon(
                painter = painterResource(id = com.microsoft.clarity.kl.c.g1),
                contentDescription = "",
                modifier = Modifier.size(dimens.f()),
                tint = w1.b.g()
            )
        }
    }
}
