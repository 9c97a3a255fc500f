/*
 * Turns each collected toast event into UI on the given fragment. Events without isDialog become
 * Compose content passed to showAndHideToastWithDelay, and dialog events go to the fragment
 * manager as error or success dialogs. emit only forwards to handleToastEvent, which does not
 * suspend.
 */
package com.lanlania.garlador.common_app.model

import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorDialog
import com.lanlania.garlador.common_app.extension.showSuccessDialog
import kotlinx.coroutines.flow.FlowCollector

internal class ToastEventCollector(private val fragment: BaseFragmentAppCompose) :
    FlowCollector<ToastEvent> {
    override suspend fun emit(value: ToastEvent) {

        handleToastEvent(value)
    }

    private fun handleToastEvent(event: ToastEvent) {
        // ToastEvent types other than Error and Success match no branch and are ignored.
        when {
            event is ToastEvent.Error && !event.isDialog -> {
                fragment.showAndHideToastWithDelay {
                    ErrorToastContent(event).showToast(this)
                }
            }
            event is ToastEvent.Success && !event.isDialog -> {
                fragment.showAndHideToastWithDelay {
                    SuccessToastContent(event).showToast(this)
                }
            }
            event is ToastEvent.Error && event.isDialog -> {
                // A null context returns from handleToastEvent without a dialog, and a null
                // fragmentManager also shows nothing.
                fragment.fragmentManager
                    ?.showErrorDialog(event.message.asString(fragment.context ?: return))
            }
            event is ToastEvent.Success && event.isDialog -> {
                fragment.fragmentManager
                    ?.showSuccessDialog(event.message.asString(fragment.context ?: return))
            }
        }
    }
}
