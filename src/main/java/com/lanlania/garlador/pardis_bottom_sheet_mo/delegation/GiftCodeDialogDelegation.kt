/*
 * Connects a gift-code dialog to a fragment: the view model is resolved from the fragment through
 * Koin and the dialog state is created under dialogKey. showContent installs the Compose screen,
 * whose send action passes the entered code to the view model. showDialog then opens the dialog
 * with a dialog type taken from the theme. subscribe collects view model events within the
 * fragment lifecycle and observes error messages. A redemption reaches onSuccess only after
 * subscribe has run.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.delegation

import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.Observer
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.ru.a
import com.microsoft.clarity.ru.c
import com.microsoft.clarity.ru.e
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogState
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogState
import com.lanlania.garlador.common_app.compose.utils.dialog.selectDialogType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisGiftCodeScreen
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.PardisGiftCodeArgs
import com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel.PardisGiftCodeViewModel
import com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel.GiftCodeEvent
import com.lanlania.garlador.utils.extension.flowInLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel

class GiftCodeDialogDelegation(
    dialogKey: String,
    private val fragment: BaseFragmentAppCompose,
    private val onSuccess: (productId: Long, subscriptionId: String) -> Unit
) {
    /**
     * Lazy delegate, so the view model is resolved from the fragment only on first access.
     */
    private val viewModel: PardisGiftCodeViewModel by fragment.viewModel()

    private val dialogState by fragment.createDialogState<PardisGiftCodeArgs>(dialogKey)

    private fun requireDialogState(): DialogState<PardisGiftCodeArgs> = dialogState
    private fun requireViewModel(): PardisGiftCodeViewModel = viewModel

    fun showContent() {
        requireDialogState().setContent {
            val keyboardController = LocalSoftwareKeyboardController.current
            AppAdultTheme(fragment.themeConfig()) {
                PardisGiftCodeScreen(
                    onClick = { dismiss() },
                    onSendCodeClick = { code ->
                        fragment.context?.a {
                            requireViewModel().sendGiftCode(code)
                            keyboardController?.hide()
                        }
                    }
                )
            }
        }
    }

    fun showDialog(args: PardisGiftCodeArgs) {
        val dialogType = fragment.themeConfig().selectDialogType()
        requireDialogState().show(dialogType, args)
    }

    fun isShowing() = requireDialogState().isShowing

    fun subscribe() {
        fragment.flowInLifecycle(requireViewModel().eventFlow) { event ->
            when (event) {
                // The dialog is not dismissed here, so the user can enter a code again.
                GiftCodeEvent.GiftEmpty -> {
                    val message = fragment.context?.getString(h.d5)
                    fragment.context?.c(message)
                }

                is GiftCodeEvent.GiftRedeemed -> {
                    val productId = event.productId
                    val subscriptionId = event.subscriptionId

                    // onSuccess runs only when both ids are present; the message and the dismissal
                    // below happen either way.
                    if (productId != null && subscriptionId != null) {
                        onSuccess(productId.toLong(), subscriptionId)
                    }

                    val message = fragment.getString(h.y1)
                    fragment.activity?.e(message)
                    requireDialogState().dismiss()
                }
            }
        }

        // Uses the fragment as lifecycle owner; null error values are skipped.
        requireViewModel().errorMessage.observe(fragment, Observer { error ->
            error?.let { fragment.context?.c(it) }
        })
    }
}
