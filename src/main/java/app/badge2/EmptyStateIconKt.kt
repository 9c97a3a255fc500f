/*
 * Shows a BadgeLabel built from a fixed color resource and a fixed string resource.
 */
package app.badge2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

@Composable
fun emptyStateIcon(modifier: Modifier = Modifier) {
    BadgeLabel(modifier, colorResource(2131099683), stringResource(2132083108))
}
