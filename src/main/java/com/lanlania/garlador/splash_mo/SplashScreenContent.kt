/*
 * Turns the splash activity into a composable body. It is called with a Composer and change flags,
 * remembers the activity's retry and exit handlers once, and hands them to SplashScreen together
 * with the activity's view model and the start route. When nothing has changed, it skips its
 * group.
 */
package com.lanlania.garlador.splash_mo

import androidx.compose.runtime.Composer
import com.lanlania.garlador.splash_mo.ui.SplashScreen

class SplashScreenContent(
    private val activity: SplashActivity,
    private val startRoute: String,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // A low-bit value of 0x2 from a skipping composer means no input changed, so the body is
        // skipped and the earlier output is kept.
        if (changed and 0x3 != 0x2 || !composer.skipping) {

            val splashViewModel = activity.viewModel

            // The activity callbacks are remembered so they stay stable across recompositions
            composer.startReplaceGroup(-1074697330)
            // Composer.Empty marks a slot that has not been filled yet, so each bound reference is
            // created only on the first composition and then reused.
            var retryCallback = composer.rememberedValue()
            if (retryCallback === Composer.Empty) {
                retryCallback = activity::onRetryClick
                composer.updateRememberedValue(retryCallback)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1074694617)
            var exitCallback = composer.rememberedValue()
            if (exitCallback === Composer.Empty) {
                exitCallback = activity::onExitClick
                composer.updateRememberedValue(exitCallback)
            }
            composer.endReplaceGroup()

            SplashScreen(
                viewModel = splashViewModel,
                startRoute = startRoute,
                onRetryClick = retryCallback as () -> Unit,
                onExitClick = exitCallback as () -> Unit,
                compPop = composer,
                changedPop = 0xD80,
            )


        } else {
            composer.skipToGroupEnd()
        }
    }
}
