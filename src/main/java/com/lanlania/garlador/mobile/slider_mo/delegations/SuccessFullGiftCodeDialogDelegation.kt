package com.lanlania.garlador.mobile.slider_mo.delegations

import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.slider_mo.SliderRoutes
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisSheet

/**
 * Shows the Pardis sheet after a gift code was redeemed, with the movie's name and image; its
 * button runs [goToPardisMovieSingle].
 */
class SuccessFullGiftCodeDialogDelegation(
    private val fragment: BaseFragmentAppCompose,
    private val goToPardisMovieSingle: () -> Unit,
) {
    private val dialog: Lazy<ComposeDialogController<SuccessFullGiftCodeArgs>> =
        fragment.lazyDialogController<SuccessFullGiftCodeArgs>(SliderRoutes.successFullGiftCodeRoute)

    private val dialogState get() = dialog.value

    fun showContent() {
        dialogState.setContent {
            // Args come from the last show call. Without them nothing is drawn.
            val args = result ?: return@setContent
            AppAdultTheme(fragment.getStateHandler()) {
                PardisSheet(
                    onClose = { dismiss() },
                    // The action runs before the sheet is dismissed.
                    goToPardisMovieSingle = {
                        goToPardisMovieSingle()
                        dismiss()
                    },
                    title = args.pardisMovieName,
                    imageUrl = args.pardisMovieImgUrl
                )
            }
        }
    }

    /**
     * The sheet cannot be cancelled by tapping outside.
     */
    fun show(args: SuccessFullGiftCodeArgs) {
        dialogState.show(createDialogType(fragment.getStateHandler(), false), args)
    }

    fun isShowing(): Boolean = dialogState.isDialogShowing()
}
