/*
 * Shows a warning bottom sheet before media playback, in one of two variants. Two lazily created
 * dialog controllers use separate routes and share the same argument type. showWarnings sets the
 * composable content for both, and show picks which one to display with the given args. The
 * standard sheet's button dismisses it and then opens either an episode or a detail screen,
 * depending on the media type. The ACL sheet can only be dismissed.
 */
package com.lanlania.garlador.mobile.slider_mo.delegations

import androidx.compose.ui.res.stringResource
import app.di.contracts.ActivityNavigator2
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.slider_mo.SliderRoutes
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.ACLVpnWarningScreen
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningScreen

class PlayVpnDelegation(
    private val fragment: BaseFragmentAppCompose,
    private val resolvePlayerActivity: ActivityNavigator2,
) {

    /**
     * Each sheet has its own route, so the two are separate dialogs, and each controller is
     * created on first access.
     */
    val standardSheet by fragment.lazyDialogController<VpnPlayWarningArgs>(SliderRoutes.vpnPlayWarningRoute)
    val aclSheet by fragment.lazyDialogController<VpnPlayWarningArgs>(SliderRoutes.aclMessageRoute)

    fun showWarnings() {

        aclSheet.setContent {
            // If the controller holds no args, nothing is composed, and a null message becomes an
            // empty string.
            val warningArgs = result ?: return@setContent
            AppAdultTheme(fragment.getStateHandler()) {
                ACLVpnWarningScreen(
                    message = warningArgs.message ?: ""
                ) { dismiss() }
            }
        }


        standardSheet.setContent {
            val warningArgs = result ?: return@setContent
            AppAdultTheme(fragment.getStateHandler()) {
                // After dismissing, non-Live media opens an episode and Live media opens the
                // detail screen, both using mediaId from the args.
                VpnPlayWarningScreen(
                    message = warningArgs.message ?: "",
                    buttonText = stringResource(warningArgs.buttonTextRes),
                    onButtonClicked = {
                        dismiss()
                        // Live media is opened through its own player entry point
                        if (warningArgs.mediaType != MediaDetailType.Live)
                            resolvePlayerActivity.openEpisode(
                                fragment.requireActivity(),
                                warningArgs.mediaId
                            )
                        else
                            resolvePlayerActivity.openDetail(
                                fragment.requireActivity(),
                                warningArgs.mediaId
                            )
                    },
                    onClose = this@setContent::dismiss,
                )
            }
        }
    }

    /**
     * isAcl selects the controller, and either one gets a dialog type built from the fragment's
     * state handler plus the args.
     */
    fun show(args: VpnPlayWarningArgs, isAcl: Boolean) {
        if (isAcl)
            aclSheet.show(createDialogType(fragment.getStateHandler()), args)
        else
            standardSheet.show(createDialogType(fragment.getStateHandler()), args)
    }

    /**
     * Reports true when either sheet is displayed.
     */
    fun isShowing() = standardSheet.isDialogShowing() || aclSheet.isDialogShowing()
}
