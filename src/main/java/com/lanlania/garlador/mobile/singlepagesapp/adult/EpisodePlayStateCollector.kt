/*
 * Reacts to (media id, PlayButtonState) pairs; null emissions are ignored. The state's ordinal
 * picks the response: the auth screen opened on the episodes page, a VPN play warning for a movie
 * or a series, a general warning with the ACL message alone or with the VPN message added, the
 * purchase screen, or the profile policy dialog. Any other state launches the link built for the
 * id.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.content.Context
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import kotlinx.coroutines.flow.FlowCollector
import org.koin.android.ext.android.get
import app.di.contracts.PurchaseNavigator

class EpisodePlayStateCollector<T>(private val fragment: MediaDetailFragment, private val context: Context, private val windowSizeClass: AppWindowSizeClass) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) {
            val pair = value as Pair<*, *>
            // The id may arrive as any Number and is widened to Long, so Int and Long ids both
            // work.
            val id = (pair.component1() as Number).toLong()
            val state = pair.component2() as PlayButtonState
            // Branches are keyed by the PlayButtonState ordinal
            when (state.ordinal) {
                // Matching on ordinals ties each branch to the enum's declaration order, so
                // reordering or inserting PlayButtonState constants silently changes which branch
                // runs.
                4, 6, 5 -> {
                    fragment.get<AuthNavigator>().navigate(context, AuthNavigator.Args(startingPage = StartingPage.Episodes, mediaId = id))
                }

                8 -> {
                    this.fragment.vpnPlayWarningDialog.show(windowSizeClass.dialogType(), VpnPlayWarningArgs(id, MediaDetailType.Movie, PlayButtonStateMapper.vpnMessage))
                }

                9, 10 -> {
                    this.fragment.vpnPlayWarningDialog.show(windowSizeClass.dialogType(), VpnPlayWarningArgs(id, MediaDetailType.Series, PlayButtonStateMapper.vpnMessage))
                }

                13, 15, 14 -> {
                    this.fragment.vpnWarningDialog.show(windowSizeClass.dialogType(), VpnGeneralArgs(PlayButtonStateMapper.aclMessage))
                }

                17, 19, 18 -> {
                    // The message is the ACL text, a single space, then the VPN text.
                    this.fragment.vpnWarningDialog.show(windowSizeClass.dialogType(), VpnGeneralArgs("${PlayButtonStateMapper.aclMessage} ${PlayButtonStateMapper.vpnMessage}"))
                }

                7 -> {
                    this.fragment.get<PurchaseNavigator>().showPurchase(context)
                }

                23 -> {
                    this.fragment.profilePolicyPlayableDialog.show(windowSizeClass.dialogType(), null)
                }

                24 -> {
                    this.fragment.profilePolicyPlayableDialog.show(windowSizeClass.dialogType(), null)
                }

                else -> {
                    // With a null resultLauncher the safe call skips the whole expression, so the
                    // link is not even built.
                    this.fragment.resultLauncher?.launch(this.fragment.linkOpener.buildLink(this.fragment.M(), id, -1L))
                }
            }
        }
    }
}
