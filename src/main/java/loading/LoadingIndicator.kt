package loading

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** The spinner a list shows while its first page loads, at the size its dimens give. */
@Composable
fun LoadingIndicator(modifier: Modifier, dimens: Dp) {
    CircularProgressIndicator(modifier = modifier.size(dimens))
}
