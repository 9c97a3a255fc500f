/*
 * Provides the two fixed banners that showOptions displays, each a showMessage call with its own
 * string and color resource and the default full-width layout.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable

internal object ContentSingletons {
    val contentLambda: @Composable () -> Unit = {
        showMessage(
            messageRes = 2132083395,
            colorRes = 2131100784,
            modifier = null
        )
    }

    val buttonLambda: @Composable () -> Unit = {
        showMessage(
            messageRes = 2132083394,
            colorRes = 2131099831,
            modifier = null
        )
    }
}
