package sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Lays out a dialog or sheet body top to bottom: header, content, then the optional footer, inside
 * contentPadding and with verticalSpace between the parts.
 */
@Composable
fun DismissableSheetLayout(
    modifier: Modifier,
    contentPadding: PaddingValues,
    verticalSpace: Dp,
    header: @Composable ColumnScope.() -> Unit,
    footer: (@Composable ColumnScope.() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier.padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(verticalSpace),
    ) {
        header()
        content()
        footer?.invoke(this)
    }
}
