/*
 * Base view-binding dialog, generic over the binding type VB, holding a lazily built
 * DialogResultDispatcher whose dialog tag is cleared on view destruction and on dismissal.
 */
package com.lanlania.garlador.dialog_manager.base

import android.content.DialogInterface
import androidx.viewbinding.ViewBinding
import com.lanlania.garlador.core.base.BaseDialogBindingFragment
import app.dialog.actions.DialogResultDispatcher

abstract class DMDialogFragment<VB : ViewBinding> : BaseDialogBindingFragment<VB>() {

    val dialogController by lazy {
        DialogResultDispatcher(this)
    }

    /**
     * Both overrides are final, so subclasses cannot bypass the clearing; when both callbacks run,
     * clearDialogTag is called once for each.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        dialogController.clearDialogTag()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogController.clearDialogTag()
    }

}
