/*
 * Wraps a DialogFragment with two ways to show it under a key, either directly through showSafe or
 * handed to a DialogManager that receives a lambda doing the same show, plus a step that asks the
 * activity's dialog manager to dismiss the dialog by its tag.
 */
package app.dialog.actions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di.modules.showSafe
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common.interfaces.DialogManagerProvider
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel

class DialogResultDispatcher(val dialog: DialogFragment) {
    /**
     * Without a manager the dialog is shown at once; otherwise the manager's showDialog receives
     * the key and a show lambda, and its result is returned.
     */
    fun closeDialog(key: String, fragmentManager: FragmentManager, dialogManager: DialogManager?): Boolean =
        when (dialogManager) {
            null -> dialog.showSafe(key, fragmentManager)
            else -> dialogManager.showDialog(key, { dialog.showSafe(key, fragmentManager) })
        }

    /**
     * Returns without effect when the dialog has no activity or tag, when the activity provides no
     * dialog manager, or while the activity is changing configuration. The final cast throws if
     * the manager is not a DialogManagerViewModel.
     */
    fun clearDialogTag() {
        val fragment: Fragment = dialog
        val activity = fragment.activity ?: return
        val tag = fragment.tag ?: return

        val dialogManager = (activity as? DialogManagerProvider)?.getDialogManager() ?: return
        if (activity.isChangingConfigurations()) return
        (dialogManager as DialogManagerViewModel).dismissDialog(tag)
    }

    /**
     * Same as closeDialog, except the manager path uses showDialogWithListener.
     */
    fun closeDialogWithCallback(key: String, fragmentManager: FragmentManager, dialogManager: DialogManager?): Boolean =
        when (dialogManager) {
            null -> dialog.showSafe(key, fragmentManager)
            else -> dialogManager.showDialogWithListener(key) {
                dialog.showSafe(key, fragmentManager)
            }
        }
}
