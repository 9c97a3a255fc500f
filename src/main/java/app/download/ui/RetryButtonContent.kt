/*
 * Draws a full-size row with a secondary-style label on the left and a bold clickable text on the
 * right that calls retry when tapped. The Spacer with weight(1f) between them takes all leftover
 * width, which pushes the clickable text to the row's end.
 */
package app.download.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R

object RetryButtonContent {

    @Composable
    fun RetryButtonContent(
        retry: () -> Unit,
        modifier: Modifier,
    ) {
        Row(
            modifier = modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.tatifstt_cass),
                style = ResourceTextStyles.secondaryTextStyle
            )
            Spacer(modifier = Modifier.weight(1f))
            // Only this right-hand text is clickable; the label and the empty space do not react
            // to taps.
            Text(
                text = stringResource(R.string.jhadbbarrasychdbmjadid),
                modifier = Modifier.clickable {
                    retry()
                },
                fontWeight = FontWeight.Bold,
                style = ResourceTextStyles.primaryTextStyle
            )
        }
    }
}
