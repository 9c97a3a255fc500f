/*
 * Holds one shared composable lambda that shows VpnGeneralMessageContent for a Dismissible
 * carrying VpnGeneralArgs, wrapped in ComposeHelper.ScopedContent. The instance is built once,
 * when the object is first used, and every caller reuses it.
 */
package com.lanlania.garlador.media_list_mo.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.internal.composableLambdaInstance
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import app.lambdas.Dismissible
import ui.ComposeHelper

object SetContentComposables {
    /**
     * SetContentLambda is an object with no fields, so this one instance can serve every dialog;
     * the false argument turns tracking off.
     */
    val setContentLambda: ComposableLambda = composableLambdaInstance(
        432194655, false, SetContentLambda
    )

    object SetContentLambda : (Dismissible<VpnGeneralArgs>, Composer, Int) -> Unit {
        override fun invoke(
            dialog: Dismissible<VpnGeneralArgs>,
            composer: Composer,
            changed: Int,
        ) {
            // Marks the receiver as changed (4) or unchanged (2) unless the caller already did
            val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(dialog)) 4 else 2) else changed
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ComposeHelper.ScopedContent(
                    null,
                    ComposableLambdaKt.b(-806366269, VpnGeneralMessageContent(dialog), composer),
                    composer,
                    48,
                    1
                )
            }
        }
    }
}
