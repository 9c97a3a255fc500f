/*
 * Lays out one row of detail texts for a download item. Each optional detail is followed by the
 * model's separator, and the trailing detail always comes last.
 */
package com.lanlania.garlador.mobile.appdownload.components.download_item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.microsoft.clarity.downloads.DownloadItemDimens
import com.microsoft.clarity.downloads.DownloadItemModel
import com.microsoft.clarity.downloads.DownloadItemTypography
import com.microsoft.clarity.text.resolveString
import com.lanlania.garlador.common_app.compose.utils.InjectTextStyle

@Composable
fun MediaDetail(
    modifier: Modifier = Modifier,
    model: DownloadItemModel,
    dimens: DownloadItemDimens,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = dimens.detailSpacing),
    ) {
        // The Texts below set no style of their own and rely on this wrapper, which is given
        // DownloadItemTypography.detail.
        InjectTextStyle(DownloadItemTypography.detail) {
            // Example: with both details set, the row reads primary, separator, secondary,
            // separator, trailing. With primaryDetail null it reads secondary, separator,
            // trailing, and with both null only trailing. spacedBy adds detailSpacing between
            // every Text, separators included.
            model.primaryDetail?.let {
                Text(text = resolveString(model.primaryDetail))
                Text(text = resolveString(model.detailSeparator))
            }
            model.secondaryDetail?.let {
                Text(text = resolveString(model.secondaryDetail))
                Text(text = resolveString(model.detailSeparator))
            }
            Text(text = resolveString(model.trailingDetail))
        }
    }
}
