/*
 * Opens the play-series modal for a media item and routes its three actions. show passes
 * SydaLorModalArgs to the controller, and the content installed by showContent reads them back as
 * result, drawing nothing while result is null. Each action dismisses the dialog first. It then
 * plays the episode, hands the VPN args to displayVpn, or calls navigateToMediaDetail.
 */
package com.lanlania.garlador.mobile.slider_mo.delegations

import app.di.contracts.ActivityNavigator2
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.slider_mo.SliderRoutes
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorModal
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorModalArgs
import com.lanlania.garlador.play_series_bottom_sheet_mo.PlayVpnArgs

/**
 * Navigation targets arrive as callbacks and an ActivityNavigator2, so this class only picks which
 * one runs for each modal action.
 */
class SydaLorModalDelegation(
    private val fragment: BaseFragmentAppCompose,
    private val displayVpn: (PlayVpnArgs) -> Unit,
    private val navigateToMediaDetail: (SydaLorModalArgs) -> Unit,
    private val resolveVideoPlayerActivity: ActivityNavigator2
) {
    /**
     * Created lazily under SliderRoutes.sydaLorRoute, so the controller resolves on the first read
     * of dialogState.
     */
    private val dialog: Lazy<ComposeDialogController<SydaLorModalArgs>> =
        fragment.lazyDialogController<SydaLorModalArgs>(SliderRoutes.sydaLorRoute)

    private val dialogState get() = dialog.value

    fun showContent() {
        dialogState.setContent {
            // The early return leaves the dialog body empty instead of failing when result is
            // null.
            val args = result ?: return@setContent

            AppAdultTheme(
                fragment.getStateHandler()
            ) {
                // The title comes from mediaName, while the model's id and the args' own id feed
                // the episode call below.
                SydaLorModal(
                    title = args.mediaName,
                    model = args.uiModel,
                    onDismiss = {
                        dismiss()
                    },
                    onPlayNextEpisodeClick = {
                        dismiss()
                        val vpnArgs = args.vpnArgs
                        // Without VPN args the player is opened directly
                        if (vpnArgs == null) {
                            // The activity is read from the fragment at click time, not at
                            // construction. The episode plays within its series.
                            resolveVideoPlayerActivity.openEpisode(
                                fragment.requireActivity(),
                                args.uiModel.id,
                                args.id
                            )
                        } else {
                            // Only the nested VPN args are handed on here, not the surrounding
                            // media args.
                            displayVpn(vpnArgs)
                        }
                    },
                    onOtherEpisodesClick = {
                        dismiss()
                        navigateToMediaDetail(args)
                    }
                )
            }
        }
    }

    fun show(args: SydaLorModalArgs) {
        // The dialog type is chosen from the current window size on every call.
        dialogState.show(createDialogType(fragment.getStateHandler()), args)
    }

    /**
     * Reading dialogState here creates the controller if nothing has used it yet.
     */
    fun isShowing(): Boolean = dialogState.isDialogShowing()
}
