/*
 * Treats content, typed only as Function<*>, in two ways. Mode 0 casts it to ComposableLambdaImpl
 * and composes it in place. Any other mode casts it to a plain () -> Unit and passes it to w0_2.a
 * along with FilterIconHolder.Icon. Callers must pair each mode with a matching function type,
 * because the casts fail otherwise.
 */
package app.ui.compose

import androidx.compose.material3.w0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.lanlania.garlador.search_mo.filter.ui.FilterIconHolder

/**
 * Composable lambda whose body is chosen by [mode]; skips when the composer allows it.
 */
class ModeSwitchLambda(
    val content: Function<*>,
    val mode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (content as ComposableLambdaImpl).invoke(composer, 0)
            }
            else -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                @Suppress("UNCHECKED_CAST")
                w0_2.a(
                    content as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    FilterIconHolder.Icon,
                    composer,
                    1572864,
                    62
                )
            }
        }
    }
}
