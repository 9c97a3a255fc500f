/*
 * Box-scoped content that sizes the dialog by window class, then renders AdultListItemContent for
 * the given media id and message inside ComposeHelper.ScopedContent. Recomposition is skipped only
 * when the changed flags show no changes and the composer allows skipping.
 */
package com.lanlania.garlador.media_list_mo.adult

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import app.dialog.DialogDimens
import ui.ComposeHelper

class ToastContent(
    val mediaListDelegation: MediaListDelegation,
    val mediaId: Long,
    val message: String,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null stateHandler counts as not compact, so the dialog then takes the fixed
            // DialogDimens.dialogWidth path instead of the SizeKt.z path.
            val modifier = if (mediaListDelegation.fragment.stateHandler?.isCompactWindow == true) {
                SizeKt.z(Modifier, null, 3)
            } else {
                SizeKt.w(Modifier, 0.0f, DialogDimens.dialogWidth, 1)
            }
            ComposeHelper.ScopedContent(
                null,
                ComposableLambdaKt.b(
                    49745706, AdultListItemContent(
                        modifier, mediaListDelegation, mediaId, message
                    ), composer
                ),
                composer,
                48,
                1
            )
        }
    }
}
