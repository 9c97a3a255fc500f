/*
 * Shows a Lottie animation frozen at the given progress, or, once progress is exactly 1.0f, calls
 * ButtonIcon with iterations and seed instead. The animation branch opens an outer replaceable
 * group and an inner one for the remembered progress provider, and both must be closed in that
 * order before the branch ends.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResultImpl

internal class LottieProgressLambda(
    private val progress: Float,
    private val iterations: Int,
    private val seed: Long,
    private val composition: LottieCompositionResultImpl) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if (!((changed and 3) == 2 && composer.skipping)) {
            // Exact float comparison: 0.999f still takes the animation branch.
            if (progress == 1.0f) {
                composer.startReplaceableGroup(-307896142)
                ButtonIcon(iterations, 0, seed, composer)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-307725518)
                val size = SpacingSmall
                // Remembers the progress provider until the progress value changes
                composer.startReplaceableGroup(1791190655)
                val progressChanged = composer.changed(progress)
                var progressProvider = composer.rememberedValue()
                // Composer.Empty means nothing has been remembered in this slot yet; otherwise the
                // provider lambda is rebuilt only when composer.changed reports a different
                // progress value.
                if (progressChanged || progressProvider === Composer.Empty) {
                    progressProvider = { progress }
                    composer.updateRememberedValue(progressProvider)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                LottieAnimation(
                    composition = composition.value,
                    progress = progressProvider as () -> Float,
                    modifier = Modifier.size(size)
                )
                // Closes the outer group opened at the start of the animation branch, after the
                // inner remember group has already been closed.
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
