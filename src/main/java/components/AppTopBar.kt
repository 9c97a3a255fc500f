/*
 * Provides the top bar, its back button and a background modifier. The bar and screenBackground
 * both draw AppColors.background, so a page and its bar share one colour.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.BackButtonIcon
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography

/** A page's top bar: the navigation icon, the title in one line, then the actions if any. */
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: String,
    navigationIcon: @Composable () -> Unit,
    actions: (@Composable RowScope.() -> Unit)?,
) {
    // The width is filled before the background is applied, so the colour spans the whole
    // 56dp-high bar.
    Row(
        modifier = modifier.fillMaxWidth().height(56.dp).background(AppColors.background),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        navigationIcon()
        // weight(1f) gives the title all the width that the icon and actions leave. With one line
        // and an ellipsis, a long title is cut short instead of pushing the actions off the bar.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppColors.content,
            style = AppTypography.body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Passing null composes nothing after the title. invoke(this) hands the actions this row's
        // RowScope, so they can use weight and alignment.
        actions?.invoke(this)
    }
}

/** The back arrow of a top bar. */
@Composable
fun BackButton(onClick: () -> Unit) {
    // The back icon is drawn untinted here.
    IconButton(onClick = onClick) { BackButtonIcon(tinted = false) }
}

/** A page's background colour. */
fun Modifier.screenBackground(): Modifier = background(AppColors.background)
