/*
 * Provides the parts of the download-quality selection dialog: a 1 dp divider, a two-column row
 * with the quality label and the size, and ItemsDialog, which puts them together in
 * AppDialogContainer. ItemsDialog passes the items and click callback to DialogItemsContent, which
 * draws each entry with QualitySizeRow and ModalDivider. It wraps onBackClicked in
 * DialogButtonContent for the close button. The container's onDismiss gets onClose instead, so
 * callers can handle the button and a dismiss differently.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.episode.model.DownloadQualityItemModel
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import app.ui.text.rememberDefaultTextStyle
import app.dialog2.AppDialogContainer
import com.lanlania.garlador.mobile.R
import app.collections.immutable.a_2

@Composable
fun ModalDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        color = ColorPalette.slateBlue,
        thickness = 1.dp,
    )
}

@Composable
fun QualitySizeRow(
    quality: String,
    size: String,
    modifier: Modifier,
) {
    // The caller's modifier comes first, so the clip, background and click added by
    // DialogItemsContent cover the full-width row. SpaceBetween pushes the quality to the start
    // and the size to the end.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the quality text has the 16 dp vertical padding, so it sets the row height. The
        // size text is centred against it.
        Text(
            text = quality,
            color = ColorSchemeSelector.current.disabledTextColor(),
            style = rememberDefaultTextStyle(),
            modifier = Modifier
                .padding(vertical = 16.dp)
        )

        // Keeps at least 16 dp between the two texts when a long quality label would otherwise run
        // into the size.
        Spacer(modifier = Modifier.width(16.dp))

        Text(
            text = size,
            color = ColorPalette.blueGray,
            style = rememberDefaultTextStyle(),
        )
    }
}

@Composable
fun ItemsDialog(
    modifier: Modifier,
    items: a_2<DownloadQualityItemModel>,
    onItemClick: (item: DownloadQualityItemModel) -> Unit,
    onBackClicked: () -> Unit,
    onClose: () -> Unit,
) {
    // The modifier goes to the container, not to the rows. Row styling comes from
    // DialogItemsContent.
    AppDialogContainer(
        title = stringResource(R.string.select_quality),
        onDismiss = onClose,
        modifier = modifier,
        buttonContent = DialogButtonContent(onBackClicked),
        content = DialogItemsContent(items, onItemClick)
    )
}
