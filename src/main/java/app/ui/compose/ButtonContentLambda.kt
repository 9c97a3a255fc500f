/*
 * Presents impl in one of two ways. Mode 0 nests impl inside BoxedContentLambda mode 0, wraps that
 * with e_2.b under a fixed key and hands it to ModuleRegistry.show, so impl runs two lambda layers
 * down. Any other mode passes impl to N3_2.a together with a rounded shape and a slate-blue and
 * white color pair.
 */
package app.ui.compose

import androidx.compose.material3.N3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import app.util2.AnalyticsUtils
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import registry.ModuleRegistry

/**
 * Composable lambda whose body is chosen by [mode]; skips when the composer allows it.
 */
class ButtonContentLambda(
    val impl: ComposableLambdaImpl,
    val mode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ModuleRegistry.show(
                    e_2.b(-1991529417, BoxedContentLambda(impl, 0), composer),
                    composer,
                    6
                )
            }
            else -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val backgroundColor = ColorPalette.slateBlue
                val contentColor = ColorPalette.white
                // The corner radius is read from dimen_20dp on each composition, so it follows the
                // current resources; impl is forwarded unchanged as an argument.
                N3_2.a(
                    null,
                    ShapeFactory.rounded(AnalyticsUtils.dimensionResource(composer, R.dimen.dimen_20dp)),
                    backgroundColor,
                    contentColor,
                    0.0f,
                    0.0f,
                    null,
                    impl,
                    composer,
                    0,
                    113
                )
            }
        }
    }
}
