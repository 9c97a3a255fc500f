/*
 * Holds a cached composable lambda that draws the add-profile toast as a default icon-and-text row
 * whose text is a string resource looked up by id.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile

import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.icontext.DefaultIconText
import pages.stringResource

internal object AddProfileToastComposables {
    /**
     * Wraps AddProfileToastContent once, under a fixed key and untracked, so every use of
     * ToastContent shares this one instance.
     */
    val ToastContent : ComposableLambda = composableLambdaInstance(
        -239951545,
        false,
       AddProfileToastContent
    )

    object AddProfileToastContent : (h_2, Composer, Int) -> Unit {
        override fun invoke(scope: h_2, composer: Composer, changed: Int) {
            var changed = changed
            if (changed and 0x6 == 0) {
                changed = changed or if (composer.changed(scope)) 4 else 2
            }
            if (changed and 0x13 == 0x12 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Only the low flag bits describing scope are forwarded, letting DefaultIconText
                // skip work when the scope is unchanged.
                DefaultIconText(
                    scope ,
                    null,
                    stringResource(composer, 2132083939),
                    composer, changed and 0xE
                )
            }
        }
    }
}
