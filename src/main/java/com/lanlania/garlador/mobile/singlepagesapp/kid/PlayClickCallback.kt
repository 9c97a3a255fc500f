/*
 * Decides what a play tap on the kid media detail screen leads to. The watch-limit check on the
 * model's play info comes first and, when it holds, shows the profile policy dialog whatever
 * action was passed. Otherwise the MediaAction picks a dialog, the purchase screen, the auth flow
 * or the player intent, and a null action or one with no branch does nothing. Navigators come from
 * Koin on each tap, and every dialog gets its type from the fragment's state handler with false.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.di.contracts.ActivityNavigator2
import app.di.contracts.PurchaseNavigator
import app.util2.AnalyticsUtils
import com.garlador.model.enums.MediaDetailType
import com.garlador.model.media.restrictedByWatchLimits
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import org.koin.android.ext.android.get

// Bound to MediaDetailKidFragment.onPlayClicked.
internal class PlayClickCallback(
    private val fragment: MediaDetailKidFragment
) : Function1<MediaAction?, Unit> {
    override fun invoke(action: MediaAction?) {
        val model = fragment.model
        // Checked before the action, so a watch-limited item never reaches the login, purchase or
        // play branches.
        if (model.getPlayInfo().restrictedByWatchLimits()) {
            fragment.getProfilePolicyPlayableDialog().show(fragment.stateHandler.createDialogType(false), null)
        } else {
            when (action) {
                // These four actions share one dialog, shown with no extra args.
                MediaAction.SydaLor, MediaAction.VPNSeries, MediaAction.ACLVPNSeries, MediaAction.ACLSeries ->
                    fragment.sydaLorDialog.value.show(fragment.stateHandler.createDialogType(false), null)

                MediaAction.Subscription -> fragment.get<PurchaseNavigator>().showPurchase(fragment.context)

                // The starting page follows the model's media type: Episode and Series get their
                // own pages, and any other type, Movie included, falls back to the Movie page,
                // with the media id passed in each case.
                MediaAction.Login -> when (model.mediaType) {
                    MediaDetailType.Episode -> fragment.get<AuthNavigator>().create(
                        fragment.context,
                        AuthNavigator.Args(
                            startingPage = StartingPage.Episodes,
                            mediaId = model.mediaId
                        )
                    )

                    MediaDetailType.Series -> fragment.get<AuthNavigator>().create(
                        fragment.context,
                        AuthNavigator.Args(
                            startingPage = StartingPage.Series,
                            mediaId = model.mediaId
                        )
                    )

                    else -> fragment.get<AuthNavigator>().create(
                        fragment.context,
                        AuthNavigator.Args(
                            startingPage = StartingPage.Movie,
                            mediaId = model.mediaId
                        )
                    )
                }

                MediaAction.ACL -> fragment.getVpnWarningDialog().show(
                    fragment.stateHandler.createDialogType(false),
                    VpnGeneralArgs(AnalyticsUtils.aclTitle)
                )

                // Same dialog as ACL, but the title joins the ACL and VPN titles with a space.
                MediaAction.ACLVPN -> fragment.getVpnWarningDialog().show(
                    fragment.stateHandler.createDialogType(false),
                    VpnGeneralArgs("${AnalyticsUtils.aclTitle} ${AnalyticsUtils.vpnTitle}")
                )

                // VPN and VPNEpisode show the same play warning and differ only in the media type
                // passed, Movie here whatever the model's type, Episode below.
                MediaAction.VPN -> fragment.getVpnPlayWarningDialog().show(
                    fragment.stateHandler.createDialogType(false),
                    VpnPlayWarningArgs(model.mediaId, MediaDetailType.Movie, AnalyticsUtils.vpnTitle)
                )

                MediaAction.VPNEpisode -> fragment.getVpnPlayWarningDialog().show(
                    fragment.stateHandler.createDialogType(false),
                    VpnPlayWarningArgs(model.mediaId, MediaDetailType.Episode, AnalyticsUtils.vpnTitle)
                )

                // Nothing launches when activityResultLauncher is null; otherwise it receives the
                // detail intent for this media id.
                MediaAction.Play -> fragment.activityResultLauncher?.a(
                    fragment.get<ActivityNavigator2>().createDetailIntent(
                        fragment.M(),
                        model.mediaId,
                        -1L
                    )
                )

                else -> {}
            }
        }
    }
}
