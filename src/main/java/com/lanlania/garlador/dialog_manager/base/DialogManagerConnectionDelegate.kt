/*
 * Shows a dialog fragment either directly or through an optional dialog manager, and tells that
 * manager when the dialog is dismissed.
 */
package com.lanlania.garlador.dialog_manager.base

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.microsoft.clarity.cl.a
import com.microsoft.clarity.vm.b

class DialogManagerConnectionDelegate(private val dialog: DialogFragment) {

    fun displayOnTop(
        key: String,
        fragmentManager: FragmentManager,
        dialogManager: a?
        ): Boolean {
        // With no manager, the dialog is shown at once and that result is returned; otherwise the
        // show action is handed to the manager under the key.
        return if (dialogManager == null) {
            dialog.b(key, fragmentManager)
        } else {
            dialogManager.p(
                key,
                {
                    dialog.b(key, fragmentManager)
                },
            )
        }
    }

    fun dismissDialog() {
        // Returns quietly when the fragment is detached or has no tag.
        val context: Activity = dialog.activity ?: return
        val id = dialog.tag ?: return
        return context.a()?.let {
            // The manager is not told while the activity is being recreated for a configuration
            // change.
            if (!context.isChangingConfigurations) {
                it.u(id)
            }
        } ?: return
    }

    fun displayOnTopSuspend(
        key: String,
        fragmentManager: FragmentManager,
        dialogManager: a?
    ): Boolean {
        return if (dialogManager == null) {
            dialog.b(key, fragmentManager)
        } else {
            // Hands the manager a suspending show callback; its tag argument is ignored and key is
            // used.
            dialogManager.C(
                key,
                object : a.a_2 {
                    override suspend fun a(tag: String): Boolean =
                        dialog.b(key, fragmentManager)
                },
            )
        }
    }
}
