package com.lanlania.garlador.mobile.slider_mo.delegations

import android.content.Context
import com.microsoft.clarity.keys.DialogKeys
import com.microsoft.clarity.player.VideoPlayerActivityResolver
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogState
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogState
import com.lanlania.garlador.common_app.compose.utils.dialog.selectDialogType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorModalArgs
import com.lanlania.garlador.play_series_bottom_sheet_mo.PlayVpnArgs
import com.lanlania.garlador.play_series_bottom_sheet_mo.showSydaLorModal

/**
 * Shows the play-series modal for a fragment and routes its actions to dismiss, play (through VPN
 * or directly) or media detail.
 */
class SydaLorModalDelegation(
    private val fragment: BaseFragmentAppCompose,
    private val displayVpn: (PlayVpnArgs) -> Unit,
    private val navigateToMediaDetail: (SydaLorModalArgs) -> Unit,
    private val resolveVideoPlayerActivity: VideoPlayerActivityResolver
) {
    /**
     * Created lazily under DialogKeys.sydaLorModal, so the state resolves on the first read of
     * dialogState.
     */
    private val dialog: Lazy<DialogState<SydaLorModalArgs>> = fragment.createDialogState(
        DialogKeys.sydaLorModal
    )

    private val requireContext: Context
        get() = fragment.F()

    private val dialogState get() = dialog.value

    fun showContent() {
        dialogState.setContent {
            // Args come from the last show call. Without them nothing is drawn.
            val args = this.args ?: return@setContent

            AppAdultTheme(
                fragment.uiConfig()
            ) {
                // Every action dismisses the modal first, then acts on the args captured when the
                // content was drawn.
                showSydaLorModal(
                    nav = args.title,
                    uiModel = args.uiModel,
                    onDismissClick = {
                        dismiss()
                    },
                    onPlayVPNClick = {
                        dismiss()
                        val vpnArgs = args.vpnArgs
                        // Without VPN args the player is opened directly
                        if (vpnArgs == null) {
                            // The context is read from the fragment at click time, not at
                            // construction.
                            requireContext.run {
                                // A missing duration is passed to the player as 0.
                                resolveVideoPlayerActivity.startPlayer(
                                    context = this,
                                    playableId = args.uiModel.playableId,
                                    duration = args.uiModel.duration ?: 0
                                )
                            }
                        } else {
                            displayVpn(vpnArgs)
                        }
                    },
                    onMediaDetailClick = {
                        dismiss()
                        navigateToMediaDetail(args)
                    }
                )
            }
        }
    }

    fun show(args: SydaLorModalArgs) {
        // The dialog type is chosen from the current uiConfig on every call.
        dialogState.show(fragment.uiConfig().selectDialogType(), args)
    }

    fun isShowing(): Boolean = dialogState.isShowing
}
