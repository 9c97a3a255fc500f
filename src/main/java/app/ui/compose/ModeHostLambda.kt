/*
 * In mode 0, target must be a ComposableLambdaImpl; it is wrapped in ModeSwitchLambda mode 0 and
 * handed, keyed, to ModuleRegistry.show, and the inner lambda then composes it. Any other mode
 * treats target as a Dismissible and shows ConfirmDialog with a DismissDialogAction built over it.
 * BoxedContentLambda and PlayerOverlayLambda use the same remember pattern with other action
 * types.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import app.lambdas.Dismissible
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.DismissDialogAction
import dialogs.ConfirmDialog
import registry.ModuleRegistry

/**
 * Composable lambda whose body is chosen by [mode]; skips when the composer allows it.
 */
class ModeHostLambda(
    val target: Any,
    val mode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ModuleRegistry.show(
                    e_2.b(-1353350797, ModeSwitchLambda(target as ComposableLambdaImpl, 0), composer),
                    composer,
                    6
                )
            }
            else -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The replace group gives the remembered action a stable slot, and reusing that
                // action hands ConfirmDialog the same instance on each recomposition until target
                // changes.
                composer.startReplaceGroup(-1065877801)
                val observer = target as Dismissible
                val observerChanged = composer.changedInstance(observer)
                var action = composer.rememberedValue()
                // Recreate the action only when the target changed or nothing is remembered yet
                if (observerChanged || action == Composer.Empty) {
                    action = DismissDialogAction(observer, 3)
                    composer.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                val onConfirm = action as () -> Unit
                composer.endReplaceGroup()
                ConfirmDialog(0, composer, null, onConfirm)
            }
        }
    }
}
