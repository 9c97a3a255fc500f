package com.lanlania.garlador.media_grid_mo.adult

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.common_app.compose.utils.rememberWindowType
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.setContent
import com.lanlania.garlador.common_app.compose.utils.dialog.toDialogConfig
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.media_grid_mo.R
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.vpn_bottom_sheet_mo.adult.VpnBottomSheetFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnWarningDialog
import io.sentry.config.r
import app.di.contracts.ActivityNavigator2
import app.di.contracts.NavControllerNavigator
import app.di.contracts.PurchaseNavigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.toPageIndex
import app.theme2.Screen
import ui.showInFragment

/**
 * Grid screen for one category. It shows the paged grid, or a no-internet screen in its place, and
 * routes play-state results to detail, VPN, access-list, login or purchase flows.
 */
class AdultMediaGridFragment : BaseFragmentAppCompose() {
    private val adultViewModel: AdultMediaGridViewModel by viewModel()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    override val viewModel: AdultMediaGridViewModel
        get() = adultViewModel

    private val mediaActions: NavControllerNavigator by inject()
    private val accessHandler: ActivityNavigator2 by inject()
    private val vpnAccessHandler: PurchaseNavigator by inject()
    private val vpnWarningDialog by r("VpnPlayWarning")

    @Composable
    override fun Content() {
        val noInternetState = viewModel.noInternetManager.state.collectAsStateWithLifecycle()
        // Without stateHandler this composable emits nothing, so neither the grid nor the
        // no-internet screen appears.
        val windowSize = stateHandler ?: return
        val gridInfo = rememberWindowType()
        showInFragment {
            // The no-internet screen replaces the grid entirely, and the early return keeps the
            // scaffold from being built under it.
            if (noInternetState.value.showNoInternetScreen) {
                val noInternetModifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.dp_12))
                NoInternetScreen(modifier = noInternetModifier, state = noInternetState.value, showBackButton = false)
                return@showInFragment
            }
            showGridScaffold(
                viewModel = viewModel,
                isMedium = windowSize.widthSizeClass.isMediumWidth(),
                gridInfo = gridInfo,
                onBack = { findNavController().navigateUp() },
                onMenuClick = menuDrawerViewModel::openNavigationDrawer
            )
        }
    }

    override fun initData() {
        arguments?.let { args ->
            viewModel.categoryId = args.getString("mediaType")
            viewModel.sortOrder = args.getString("categoryType")
            viewModel.searchQuery = args.getString("rowType")
            viewModel.genreName = args.getString("payloadKey")
            viewModel.sourceTitle = args.getString("caption")
        }

        // The page index is restored from stateHandler before the pager is initialised, so the
        // first load starts from it.
        stateHandler?.let { viewModel.pageIndex = it.toPageIndex() }

        viewModel.initPager(false)
    }

    /**
     * The grid opens without login. Login is only requested later, when a play state is one of the
     * Login variants.
     */
    override val isAuthRequired get() = false

    override fun bindEvents() {
        collectLifeCycle(viewModel.navigationEventsFlow) { event ->
            if (event is Screen.MediaDetailScreen) {
                // A missing or non-numeric id, or a missing type, ends handling of this event
                // without navigating.
                val mediaId = event.id?.toLongOrNull() ?: return@collectLifeCycle
                val mediaType = event.type ?: return@collectLifeCycle
                mediaActions.openEpisodeWithDefaults(
                    navController = findNavController(),
                    id = mediaId,
                    mediaType = mediaType
                )
            } else if (event is Screen.PlayContent) {
                val mediaId = event.id?.toLong() ?: return@collectLifeCycle
                viewModel.getPlayInfo(mediaId)
            } else if (event is Screen.CastScreen) {
                mediaActions.openProfile(
                    findNavController(),
                    event.id
                )
            } else if (event is Screen.HighlightScreen) {
                mediaActions.openEpisode(
                    event.id,
                    -1,
                    findNavController(),
                    event.groupId,
                    false
                )
            }
        }
        // Each play-state result picks exactly one follow-up. States not listed below are ignored.
        collectLatestLifeCycle(viewModel.reloadEvents) { (id, type) ->
            when (type) {
                // These states have no access restriction, so the detail page opens directly.
                PlayButtonState.Play, PlayButtonState.Episode -> {
                    accessHandler.openDetailWithDefaults(activity, id)
                }

                // A movie behind VPN gets the bottom sheet, while the series variants below use
                // the compose dialog instead.
                PlayButtonState.VPN -> {
                    val vpnViewDetailsBottomSheet = VpnBottomSheetFragment.newInstance(
                        id = id,
                        content = PlayButtonStateMapper.vpnMessage,
                        mediaType = MediaDetailType.Movie
                    )
                    vpnViewDetailsBottomSheet.show(childFragmentManager, null)
                }

                // The dialog reads these args back in the content set in onViewCreated, so id and
                // type must travel with them.
                PlayButtonState.VPNEpisode, PlayButtonState.VPNSeries -> {
                    vpnWarningDialog.show(
                        stateHandler.toDialogConfig(),
                        VpnPlayWarningArgs(
                            id = id,
                            mediaType = MediaDetailType.Series,
                            content = PlayButtonStateMapper.vpnMessage
                        )
                    )
                }

                PlayButtonState.ACL, PlayButtonState.ACLSeries, PlayButtonState.ACLEpisode -> {
                    val vpnViewDetailsBottomSheet = VpnBottomSheetFragment.newInstance(
                        id = id,
                        content = PlayButtonStateMapper.aclMessage,
                        isAcl = true
                    )
                    vpnViewDetailsBottomSheet.show(childFragmentManager, null)
                }

                // Combined states show both messages joined by one space, the access-list text
                // first.
                PlayButtonState.ACLVPN, PlayButtonState.ACLVPNSeries, PlayButtonState.ACLVPNEpisode -> {
                    val vpnViewDetailsBottomSheet = VpnBottomSheetFragment.newInstance(
                        id = id,
                        content = PlayButtonStateMapper.aclMessage + " " + PlayButtonStateMapper.vpnMessage,
                        isAcl = true
                    )
                    vpnViewDetailsBottomSheet.show(childFragmentManager, null)
                }

                PlayButtonState.Login, PlayButtonState.EpisodeLogin, PlayButtonState.SeriesLogin -> {
                    get<AuthNavigator>().openLogin(requireContext())
                }

                PlayButtonState.Subscription -> {
                    vpnAccessHandler.showPurchaseWithDefaults(requireContext())
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the "Favorite" row rebuilds its pager on every resume, so that list is reloaded
        // each time the screen returns to the foreground.
        if (viewModel.searchQuery == "Favorite") {
            viewModel.initPager(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content is registered once per view. It reads the args passed to show() when it
        // renders, and confirming opens the detail page for that id.
        vpnWarningDialog.setContent {
            val args = vpnWarningDialog.arguments<VpnPlayWarningArgs>()
            VpnWarningDialog(
                modifier = Modifier.dialogType(),
                state = args.getState(),
                onConfirmAction = {
                    accessHandler.openDetailWithDefaults(activity, args.id)
                },
                onDismiss = {
                    vpnWarningDialog.dismiss()
                }
            )
        }
    }
}
