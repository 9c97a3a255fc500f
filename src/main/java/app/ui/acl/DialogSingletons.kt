/*
 * Holds the composable lambdas that the ACL dialog passes to AppDialogContainer and TextButton. As
 * object properties, they are created once and the same instances are reused on every composition.
 */
package app.ui.acl

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.pages.StringResources
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import androidx.compose.material3.Text

internal object DialogSingletons {
    val containerLambda: @Composable BoxScope.() -> Unit = {}

    /**
     * The label uses the same disabled color and message style as the dialog's text.
     */
    val buttonTextLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.getStringResource(2132082807),
            color = LocalColorScheme.current.disabledTextColor(),
            style = DialogStyles.messageStyle
        )
    }
}
