/*
 * Maps a play-area MediaAction to its UI effect: purchase and VPN warning dialogs, navigation to
 * sign-up or a purchase screen, or deferred work through the view model's runOrQueue. Branches
 * that need the selected media data return early when it is null.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.BuyTicketArgs
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.di.contracts.PurchaseNavigator
import org.koin.android.ext.android.get

class MediaDetailContentPlayClick(private val fragment: MediaDetailFragment) {
    /**
     * A null or unlisted action falls through to else and does nothing.
     */
    operator fun invoke(action: MediaAction?) {
        when (action) {
            // All four continue-buy season actions show the same sydaLorDialog with no arguments,
            // typed by the fragment's stateHandler.
            MediaAction.ContinuesBuyOneSeason,
            MediaAction.ContinuesBuyTwoSeason,
            MediaAction.ContinuesBuyThreeSeason,
            MediaAction.ContinuesBuyFourSeason ->
                with(fragment) {
                    sydaLorDialog.value.show(
                        stateHandler.dialogType(),
                        null
                    )
                }

            MediaAction.MovieWatch ->
                with(fragment) {
                    // Watching is not started here; it goes through runOrQueue under the
                    // "onPlayMovie" label as a MediaDetailFragmentAction with action type 0.
                    viewModel.runOrQueue(
                        message = "onPlayMovie",
                        action = MediaDetailFragmentAction(
                            fragment = fragment,
                            actionType = 0
                        )
                    )
                }

            // Rewatching a series does not start playback; it only asks the view model to scroll
            // to the episode tab.
            MediaAction.SeriesReWatch -> fragment.viewModel.scrollToEpisodeTabPosition()

            MediaAction.MovieBuy -> with(fragment) {
                // With no selected data, no ticket dialog is shown.
                val data = viewModel.selectedDataFlow.selectedData.value ?: return@with
                val delegation = pardisBottomSheetDelegation.value
                // Missing rent fields fall back to defaults, so a null price is sent as 0 and a
                // null description as an empty string.
                val args = BuyTicketArgs(
                    id = data.id,
                    rentDescription = data.rentDescription ?: "",
                    price = data.price ?: 0,
                    rentDuration = data.rentDuration ?: 0
                )
                // The dialog type comes from the delegation's own fragment with true passed,
                // unlike the other branches, which use this fragment's stateHandler.
                val type = delegation.fragment.stateHandler.dialogType(true)
                delegation.buyTicketDialog.value.show(type, args)
            }

            MediaAction.SignUp ->
                with(fragment) {
                    // Sign-up opens the auth flow with a starting page that matches the media
                    // type, Movie for any other type, and the media id to follow.
                    authNavigator.value
                        .navigate(
                            requireContext(),
                            AuthNavigator.Args(
                                defaultBaseStartingPage =
                                when (viewModel.mediaType) {
                                    MediaDetailType.Movie -> StartingPage.Movie
                                    MediaDetailType.Series -> StartingPage.Series
                                    MediaDetailType.Episode -> StartingPage.Episodes
                                    else -> StartingPage.Movie
                                },
                                followedEntityId = viewModel.mediaId
                            )
                        )
                }

            // PurchaseNavigator is fetched from Koin at click time and opened with the fragment's
            // context.
            MediaAction.PardisWarning ->
                fragment.get<PurchaseNavigator>().navigate(fragment.requireContext())

            MediaAction.VpnRequired ->
                with(fragment) {
                    // The id is read while the args are built; if it is null, return@with leaves
                    // before show is called.
                    vpnPlayWarningDialog.show(
                        type = stateHandler.dialogType(),
                        args = VpnPlayWarningArgs(
                            viewModel.selectedDataFlow.selectedData.value?.id ?: return@with,
                            MediaDetailType.Movie,
                            PlayButtonStateMapper.vpnMessage
                        )
                    )
                }

            // Same as VpnRequired, except that the content is marked as Episode.
            MediaAction.VpnRequiredEpisode ->
                with(fragment) {
                    vpnPlayWarningDialog.show(
                        type = stateHandler.dialogType(),
                        args = VpnPlayWarningArgs(
                            viewModel.selectedDataFlow.selectedData.value?.id ?: return@with,
                            MediaDetailType.Episode,
                            PlayButtonStateMapper.vpnMessage
                        )
                    )
                }

            MediaAction.VpnOnly ->
                with(fragment) {
                    vpnWarningDialog.show(
                        type = stateHandler.dialogType(),
                        args = VpnGeneralArgs(PlayButtonStateMapper.aclMessage)
                    )
                }

            // Shows both warnings in one dialog, the ACL message then the VPN message, joined by a
            // space.
            MediaAction.VpnOnlyVpnRequired ->
                with(fragment) {
                    vpnWarningDialog.show(
                        type = stateHandler.dialogType(),
                        args = VpnGeneralArgs(
                            message = "${PlayButtonStateMapper.aclMessage} ${PlayButtonStateMapper.vpnMessage}"
                        )
                    )
                }

            MediaAction.DelayedRetry ->
                with(fragment) {
                    // Reloading is deferred under the "reloadPardis" label with a
                    // MediaDetailActionHandler of action type 1 built on this fragment.
                    viewModel.runOrQueue(
                        "reloadPardis",
                        MediaDetailActionHandler(
                            fragment = this,
                            actionType = 1
                        )
                    )
                }

            else -> {}
        }
    }
}
