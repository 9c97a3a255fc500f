/*
 * Declares two ways to show a dialog driven by a ComposeDialogController over VpnGeneralArgs: one
 * with an explicit host activity and one without. The window size class may be null in both.
 */
package app.di.analytics

import androidx.appcompat.app.AppCompatActivity
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs

interface DialogPresenter {
    fun showDialogInHost(
        controller: ComposeDialogController<VpnGeneralArgs>,
        sizeClass: AppWindowSizeClass?,
        host: AppCompatActivity
    )

    fun showVpnDialog(
        controller: ComposeDialogController<VpnGeneralArgs>,
        sizeClass: AppWindowSizeClass?
    )
}
