/*
 * Picks which sheet or dialog to compose from an integer kind fixed at construction, and casts the
 * stored target to the fragment or navigation type that kind requires. The two VPN kinds read
 * warning args from the sheet's result, the download kind opens a rule dialog, and the kid series
 * kind builds a next-episode sheet from the fragment's view model. Every other kind falls through
 * to the home lambda, and each branch passes the same Dismissible on to the content it shows.
 */
package com.lanlania.garlador.media_grid_mo.adult

import androidx.compose.runtime.Composable
import androidx.navigation.o_2
import com.garlador.model.media.NextEpisode
import com.garlador.model.media.PlayInfoDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.media_list_mo.kid.KidsVpnWarningContent
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadRuleDialogContent
import com.lanlania.garlador.mobile.home.HomeComposeLambda
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailBaseViewModel
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment
import com.lanlania.garlador.mobile.singlepagesapp.kid.SydaLorSheetContent
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorUiModel
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import fragmentcompose.showDialogInFragment
import fragmentcompose.showInFragment
import app.ui.util.ComposeUiHelpers
import scoped.ScopedContent
import app.lambdas.Dismissible

/**
 * target must match kind, for example kind 2 needs a DownloadListFragment, or the cast in that
 * branch throws ClassCastException.
 */
class AdultSetContentDispatcher(
    private val target: Any?,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(sheet: Dismissible<Any?>) {
        when (kind) {
            KIND_ADULT_GRID -> {
                // A null result ends the call with nothing shown, while a non-null result of
                // another type makes the cast throw.
                val result = sheet.result as VpnPlayWarningArgs? ?: return
                val f = target as AdultMediaGridFragment
                showInFragment(f, null) {
                    @Suppress("UNCHECKED_CAST")
                    AdultVpnWarningContent(
                        result,
                        sheet as Dismissible<VpnPlayWarningArgs>,
                        f
                    )
                }
            }
            KIND_KIDS_GRID -> {
                // Same rule as the adult branch, but with the kids fragment and kids content.
                val result = sheet.result as VpnPlayWarningArgs? ?: return
                val f = target as KidsMediaListFragment
                showInFragment(f, null) {
                    @Suppress("UNCHECKED_CAST")
                    KidsVpnWarningContent(
                        result,
                        sheet as Dismissible<VpnPlayWarningArgs>,
                        f
                    )
                }
            }
            KIND_DOWNLOAD_PAUSED -> {
                val f = target as DownloadListFragment
                // Unlike the other branches, no result is read and the sheet is passed on without
                // a cast.
                showDialogInFragment(f, true, null, false) { DownloadRuleDialogContent(f, sheet) }
            }
            KIND_PLAY_SERIES_KID -> {
                val f = target as MediaDetailKidFragment
                // If there is no play info or no next episode, this branch composes nothing.
                val playInfo: PlayInfoDataModel? = f.viewModel.getPlayInfo()
                val next = playInfo?.nextEpisode
                if (next != null) {
                    val viewModel: MediaDetailBaseViewModel = f.viewModel
                    val accessType: ContentPlayAbleAccessType = next.contentPlayAccessType
                    // The ui model combines the next episode with whether the user repository
                    // grants that episode's access type.
                    val model: SydaLorUiModel =
                        ComposeUiHelpers.toSydaLorUiModel(
                            next,
                            viewModel.userRepository.isAccessible(accessType)
                        )
                    showInFragment(f, null) {
                        @Suppress("UNCHECKED_CAST")
                        SydaLorSheetContent(
                            f,
                            model,
                            sheet as Dismissible<NextEpisode?>,
                            next
                        )
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here, so an unexpected kind is treated as the
                // home case and needs an o_2 target whose d is a BaseFragmentAppCompose.
                val navTarget = target as o_2
                ScopedContent((navTarget.d as BaseFragmentAppCompose).getStateHandler()) {
                    HomeComposeLambda(sheet, 1, navTarget)
                }
            }
        }
    }

    /**
     * Values for kind; invoke only compares against them.
     */
    companion object {
        const val KIND_ADULT_GRID = 0
        const val KIND_KIDS_GRID = 1
        const val KIND_DOWNLOAD_PAUSED = 2
        const val KIND_PLAY_SERIES_KID = 3
    }
}
