/*
 * Stacks the two empty-list lines in a Column centred both ways. Vertical centring only has room
 * to act when the caller's modifier gives the column more height than the text needs.
 */
package emptystate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.downloadcolors.DownloadColors
import com.lanlania.garlador.mobile.R

/** The downloads page's empty state: the two empty-list lines. */
@Composable
fun EmptyDownloadList(modifier: Modifier, layout: DownloadColors) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The first line sits above the second.
    Text(text = stringResource(R.string.download_empty_text1))
    Text(text = stringResource(R.string.download_empty_text2))
}
