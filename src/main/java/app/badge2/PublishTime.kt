/*
 * Shows a publish-time string, passed through unchanged, as a badge label on the local light grey
 * colour resource.
 */
package app.badge2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.lanlania.garlador.mobile.R

@Composable
fun PublishTime(
    modifier: Modifier = Modifier,
    publishTime: String
) {
    BadgeLabel(
        modifier = modifier,
        backgroundColor = colorResource(R.color.local_light_grey),
        text = publishTime
    )
}
