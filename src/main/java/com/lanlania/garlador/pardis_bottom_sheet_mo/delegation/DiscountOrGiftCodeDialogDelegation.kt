/*
 * Runs a gift or discount code dialog for a fragment by pairing a keyed dialog controller with a
 * Koin view model. showGiftCodeDialog opens the dialog and records its media id, and showContent
 * fills it with the code screen. subscribe wires the view model's outputs back: a voucher check
 * either shows a toast or reports and closes, an error reopens the dialog, and entered codes are
 * routed by card type. lastMediaId is shared state, so reopening and discount reporting depend on
 * a dialog having been shown first.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.delegation

import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.PardisGiftCodeArgs
import com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel.PardisDiscountOrGiftCodeViewModel
import com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel.VoucherResult
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisGiftCodeScreen

class DiscountOrGiftCodeDialogDelegation(
    dialogKey: String,
    val fragment: BaseFragmentAppCompose,
    private val onGiftCardResult: (Long, String?) -> Unit,
    private val onDiscountCardSubmitted: (String, String) -> Unit
) {

    /**
     * Resolved lazily through Koin against the fragment on first access.
     */
    internal val viewModel: PardisDiscountOrGiftCodeViewModel by fragment.viewModel()

    val dialogViewModel = fragment.lazyDialogController<PardisGiftCodeArgs>(dialogKey)


    /**
     * Kept as text: a media id of 42L is stored as "42" and read back with toLongOrNull.
     */
    private var lastMediaId: String? = null

    fun showGiftCodeDialog(args: PardisGiftCodeArgs) {
        val type = createDialogType(fragment.getStateHandler())
        dialogViewModel.value.show(type, args)
        lastMediaId = args.mediaId.toString()
    }

    /**
     * The entered code is looked up by the view model; its type comes back through the
     * giftCodeFlow collector in [subscribe], not through this sheet.
     */
    fun showContent() {
        dialogViewModel.value.setContent {
            AppAdultTheme(fragment.getStateHandler()) {
                PardisGiftCodeScreen(
                    onClose = { dismiss() },
                    applyGiftCode = { code -> viewModel.fetchPardisVoucherType(code) }
                )
            }
        }
    }

    fun subscribe() {
        fragment.collectLatestLifeCycle(viewModel.voucherTypeFlow) { voucher ->
            when (voucher) {
                // A toast appears only while the fragment still has a context and an activity, and
                // the dialog stays open.
                VoucherResult.Unsuccessful -> {
                    fragment.context?.getString(com.lanlania.garlador.pardis_bottom_sheet_mo.R.string.invalid_gift_card)?.let {
                        fragment.activity?.showErrorToast(
                            it
                        )
                    }
                }

                is VoucherResult.Successful -> {
                    // The result callback fires only when both mediaId and mediaType are present,
                    // but the dialog is closed in either case.
                    voucher.mediaId?.toLong()?.let {
                        voucher.mediaType?.let { it1 ->
                            onGiftCardResult(
                                it,
                                it1
                            )
                        }
                    }
                    dialogViewModel.value.dismiss()
                }
            }
        }

        // An error message reopens the dialog for the media it was last shown for.
        viewModel.errorMessage.observe(fragment) {
            // Nothing happens if no dialog has been shown yet, because lastMediaId is still null.
            lastMediaId?.toLongOrNull()?.let { showGiftCodeDialog(PardisGiftCodeArgs(it)) }
        }

        // The pair holds the card type and the entered code
        fragment.collectLatestLifeCycle(viewModel.giftCodeFlow) { (mediaType, code) ->
            if (mediaType == "GiftCard") {
                viewModel.sendGiftCode(code)
            } else if (mediaType == "DiscountCard") {
                // If no dialog has been shown yet, lastMediaId is null and the template passes the
                // text "null".
                onDiscountCardSubmitted(code, "$lastMediaId")
            }
        }
    }
}
