/*
 * Draws one row for a finished download, with a layout chosen by whether the download has expired.
 * An expired download shows a secondary-style label on the left and a bold clickable text on the
 * right that calls renew. Otherwise the row shows the formatted expire date on the left and an
 * icon on the right. In both layouts a weighted Spacer pushes the second element to the far end of
 * the row.
 */
package app.download.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.download2.DownloadScreenDimens
import app.download2.DownloadState
import androidx.compose.ui.res.stringResource
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.textcompose.resolveText

object LoadingRetryContent {

    @Composable
    fun LoadingRetryContent(
    renew: () -> Unit,
    modifier: Modifier,
    downloadState: DownloadState.Done,
    dimens: DownloadScreenDimens,
) {
    Row(
        modifier = modifier
            .fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ){
        // isExpired alone picks the branch, and expireDate is read only when it is false.
        if (downloadState.isExpired) {
            Text(
                text = stringResource(R.string.daranodvlmovfgsh_copy),
                style = ResourceTextStyles.secondaryTextStyle
            )
            // weight(1f) takes all free width in the Row, so the element after it sits flush at
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.shrofzddkhsjndgrbmy),
                modifier = Modifier.clickable {
                    renew()
                },
                fontWeight = FontWeight.Bold,
                style = ResourceTextStyles.primaryTextStyle
            )
        } else {
            // The expire date goes through resolveText before it is shown.
            val expireDate  = resolveText(downloadState.expireDate)
            val expireDateStyle = ResourceTextStyles.secondaryTextStyle.copy(
                color = LocalAppColors.current.secondaryText,
                fontSize = 12.sp
            )

            Text(text = expireDate, style = expireDateStyle)

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(2131231662),
                contentDescription = "",
                modifier = Modifier.size(dimens.iconSize),
                tint = Color.Unspecified
            )
        }

    }
}
}
