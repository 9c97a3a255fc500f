package listscreen

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.R

/**
 * The bar of a list in remove mode: stop leaves the mode, remove (enabled once items are picked)
 * asks to remove them.
 */
@Composable
fun RemoveItemsBar(
    modifier: Modifier,
    isRemoving: Boolean,
    onStop: () -> Unit,
    onRemove: () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onStop) { Text(stringResource(R.string.cancel)) }
        TextButton(onClick = onRemove, enabled = isRemoving) { Text(stringResource(R.string.remove)) }
    }
}
