package com.lanlania.garlador.mobile.slider_mo.delegations

import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogConfig
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.slider_mo.WarningSheetConfig
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import components.FilterCategoryHolder
import dialogs.lazyDialog
import player.PlayerResolver
import warning.WarningMessageSection
import warning.WarningSwitchMessageSection

class PlayVpnDelegation(
    private val fragment: BaseFragmentAppCompose,
    private val resolvePlayerActivity: PlayerResolver,
) {

    val standardSheet by fragment.lazyDialog(WarningSheetConfig.standardConfig())
    val aclSheet by fragment.lazyDialog(WarningSheetConfig.aclConfig())

    fun showWarnings() {

        // The ACL sheet offers only a dismiss action and no way to start playback, unlike the
        // standard sheet below.
        aclSheet.setContent {
            // Renders nothing when no args are present; args are the ones passed to show.
            val warningArgs = currentArgs() ?: return@setContent
            FilterCategoryHolder(fragment.windowSizeClass()) {
                // A missing message is shown as an empty string rather than skipping the section.
                WarningMessageSection(
                    message = warningArgs.message ?: ""
                ) { dismiss() }
            }
        }


        // Play dismisses the sheet first and then opens the player for the media id from the
        // current args.
        standardSheet.setContent {
            val warningArgs = currentArgs() ?: return@setContent
            FilterCategoryHolder(fragment.windowSizeClass()) {
                WarningSwitchMessageSection(
                    message = warningArgs.message,
                    switchText = stringResource(warningArgs.buttonTextRes),
                    onPlayClick = {
                        dismiss()
                        // Live media is opened through its own player entry point
                        if (warningArgs.mediaType != MediaDetailType.Live)
                            resolvePlayerActivity.openPlayer(
                                fragment.T(),
                                warningArgs.mediaId
                            )
                        else
                            resolvePlayerActivity.openLivePlayer(
                                fragment.T(),
                                warningArgs.mediaId
                            )
                    },
                    onDismiss = { dismiss() },
                    onClose = this@setContent::dismiss,
                )
            }
        }
    }

    /**
     * isAcl picks which sheet appears; both receive the same args and the window-size dialog
     * config.
     */
    fun show(args: VpnPlayWarningArgs, isAcl: Boolean) {
        if (isAcl)
            aclSheet.show(fragment.windowSizeClass().dialogConfig(), args)
        else
            standardSheet.show(fragment.windowSizeClass().dialogConfig(), args)
    }

    /**
     * True if either sheet is visible, so callers can avoid stacking a second warning.
     */
    fun isShowing() = standardSheet.isVisible() || aclSheet.isVisible()
}
