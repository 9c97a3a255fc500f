/*
 * Reacts to play-button events for an episode by choosing the action its state calls for. That
 * action opens the detail screen, starts login, shows a VPN, access or profile-policy dialog, or
 * opens subscription. Each emission pairs an episode id with a state, and the id feeds the intents
 * and dialog arguments. Dialog type comes from the window size class given at construction.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import android.content.Context
import android.content.Intent
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.PlayWarningMessages
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import kotlinx.coroutines.flow.FlowCollector
import app.di.contracts.ActivityNavigator2
import org.koin.android.ext.android.get
import restriction.RestrictionTexts

class EpisodePlayStateCollector(
    private val fragment: MediaDetailKidFragment,
    private val context: Context,
    private val windowSizeClass: AppWindowSizeClass,
) : FlowCollector<Pair<Long, PlayButtonState>> {

    override suspend fun emit(value: Pair<Long, PlayButtonState>) {
        val (episodeId, state) = value

        when (state) {
            PlayButtonState.Play,
            PlayButtonState.SydaLor,
            PlayButtonState.Episode -> {

                // Resolves the navigator through Koin and launches the intent it builds for this
                // episode, with -1L as the third argument. If the fragment's result launcher is
                // null, nothing is launched.
                fragment.activityResultLauncher?.launch(
                    fragment.get<ActivityNavigator2>()
                        .createDetailIntent(fragment.M(), episodeId, -1L)
                )
            }

            PlayButtonState.Login,
            PlayButtonState.EpisodeLogin,
            PlayButtonState.SeriesLogin -> {
                // All three login states share this call. The auth screen starts on the episodes
                // page and carries the episode id as its media id.
                fragment.get<AuthNavigator>().navigate(
                    context,
                    AuthNavigator.Args(startingPage = StartingPage.Episodes, mediaId = episodeId)
                )
            }

            // A plain VPN state tags the warning as a movie, while the series and episode variants
            // below tag it as a series. All of them use the same VPN message.
            PlayButtonState.VPN -> {
                fragment.vpnPlayWarningDialog.show(
                    windowSizeClass.dialogType(),
                    VpnPlayWarningArgs(
                        episodeId,
                        MediaDetailType.Movie,
                        PlayWarningMessages.VPN_MESSAGE
                    )
                )
            }

            PlayButtonState.VPNSeries,
            PlayButtonState.VPNEpisode -> {
                fragment.vpnPlayWarningDialog.show(
                    windowSizeClass.dialogType(),
                    VpnPlayWarningArgs(
                        episodeId,
                        MediaDetailType.Series,
                        PlayWarningMessages.VPN_MESSAGE
                    )
                )
            }

            // Access-restriction states use the general warning dialog with only the access
            // message, and no episode id is passed.
            PlayButtonState.ACL,
            PlayButtonState.ACLEpisode,
            PlayButtonState.ACLSeries -> {
                fragment.vpnWarningDialog.show(
                    windowSizeClass.dialogType(),
                    VpnGeneralArgs(PlayWarningMessages.ACL_MESSAGE)
                )
            }

            PlayButtonState.ACLVPN,
            PlayButtonState.ACLVPNEpisode,
            PlayButtonState.ACLVPNSeries -> {
                // The combined restriction joins the access and VPN texts with one space.
                fragment.vpnWarningDialog.show(
                    windowSizeClass.dialogType(),
                    VpnGeneralArgs("${RestrictionTexts.ACL_TEXT} ${RestrictionTexts.VPN_TEXT}")
                )
            }

            // Subscription starts its activity directly from the context, without the result
            // launcher.
            PlayButtonState.Subscription ->
                context.startActivity(Intent(context, SubscriptionActivity::class.java))

            PlayButtonState.IsProfilePolicyNotPlayable -> {
                fragment.profilePolicyPlayableDialog.show(windowSizeClass.dialogType(), null)
            }

            // The episode variant shows the same profile-policy dialog as the general one, with no
            // arguments.
            PlayButtonState.IsProfilePolicyNotPlayableEpisode -> {
                fragment.profilePolicyPlayableDialog.show(windowSizeClass.dialogType(), null)
            }

            else -> {
                // Any other state falls back to the same launch as the play states.
                fragment.activityResultLauncher?.launch(
                    fragment.get<ActivityNavigator2>()
                        .createDetailIntent(fragment.M(), episodeId, -1L)
                )
            }
        }
    }
}
