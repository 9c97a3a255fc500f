/*
 * Shows a media grid under the adult theme in Compose and turns the view model's events into
 * navigation, dialogs, login or purchase screens. initData copies fragment arguments into
 * AdultMediaGridViewModel and starts its pager, and Content then draws either a no-internet screen
 * or the grid scaffold from that view model's state. bindEvents listens to two flows: navigation
 * events open detail, profile or episode screens, and reload events map a PlayButtonState to a
 * matching action. The VPN and ACL warning dialogs are lazy controllers on the child fragment
 * manager whose Compose content is attached in onViewCreated. onResume restarts the pager with
 * true when the search query is exactly "Favorite".
 */
package com.lanlania.garlador.media_grid_mo.adult

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.common_app.compose.utils.rememberWindowType
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.getDialogManager
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.media_grid_mo.R
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.ACLVpnWarningScreen
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningScreen
import app.di.contracts.ActivityNavigator2
import app.di.contracts.NavControllerNavigator
import app.di.contracts.PurchaseNavigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.theme2.Screen

class AdultMediaGridFragment : BaseFragmentAppCompose() {
    /**
     * Scoped to this fragment by Koin, while the menu drawer view model is shared with the host
     * activity so the drawer button here drives the activity's drawer.
     */
    private val adultViewModel: AdultMediaGridViewModel by viewModel()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    /**
     * Hands the fragment-scoped view model to the base class.
     */
    override fun getViewModel(): AdultMediaGridViewModel = adultViewModel

    private val mediaActions: NavControllerNavigator by inject()
    private val accessHandler: ActivityNavigator2 by inject()
    private val vpnAccessHandler: PurchaseNavigator by inject()
    /**
     * Both the dialog manager and childFragmentManager are passed as lambdas, so they are read
     * only when the controller is first used rather than at construction.
     */
    private val vpnWarningDialog by lazyDialogController<VpnPlayWarningArgs>(
        "VpnPlayWarning", { getDialogManager() }, fragmentManager = { childFragmentManager }
    )
    /**
     * A separate tag from the VPN dialog keeps the two controllers apart even though both take
     * VpnPlayWarningArgs.
     */
    private val aclWarningDialog by lazyDialogController<VpnPlayWarningArgs>(
        "AclWarning", { getDialogManager() }, fragmentManager = { childFragmentManager }
    )

    @Composable
    override fun Content() {
        // Read before the window-size check so the subscription exists on every composition.
        val noInternetState = adultViewModel.noInternetManager.state.collectAsStateWithLifecycle()
        // Without a window size class this composable emits nothing, so neither the grid nor the
        // no-internet screen appears.
        val windowSize = getStateHandler() ?: return
        val gridInfo = rememberWindowType()
        AppAdultTheme(this, windowSize) {
            // The no-internet screen replaces the grid entirely, so the scaffold is not built
            // under it.
            if (noInternetState.value.showNoInternetScreen) {
                val noInternetModifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.dp_12))
                // The back button is hidden on this screen's no-internet view.
                NoInternetScreen(modifier = noInternetModifier, state = noInternetState.value, showBackButton = false)
            } else {
            // isLoading is fed the medium-width check of the window size class.
            showGridScaffold(
                model = adultViewModel,
                isLoading = windowSize.widthSizeClass.isMediumWidth(),
                gridInfo = gridInfo,
                onBack = { findNavController().navigateUp() },
                onMenuClicked = menuDrawerViewModel::openNavigationDrawer
            )
            }
        }
    }

    override fun initData() {
        // With no arguments the view model fields are left as they were, but the pager is still
        // started below.
        arguments?.let { args ->
            adultViewModel.categoryId = args.getString("mediaType")
            adultViewModel.sortOrder = args.getString("categoryType")
            adultViewModel.searchQuery = args.getString("rowType")
            adultViewModel.genreName = args.getString("payloadKey")
            adultViewModel.sourceTitle = args.getString("caption")
        }

        // First load passes false; the Favorite refresh in onResume passes true.
        adultViewModel.initPager(false)
    }

    override fun isAuthRequired() = false

    override fun bindEvents() {
        collectLifeCycle(adultViewModel.navigationEventsFlow) { event ->
            if (event is Screen.MediaDetailScreen) {
                // A non-numeric id such as "abc" becomes null and the event is dropped, as is an
                // event with no type.
                val mediaId = event.id?.toLongOrNull() ?: return@collectLifeCycle
                val mediaType = event.type ?: return@collectLifeCycle
                mediaActions.openEpisodeWithDefaults(
                    navController = findNavController(),
                    id = mediaId,
                    mediaType = mediaType
                )
            } else if (event is Screen.PlayContent) {
                // Unlike the detail branch, toLong throws NumberFormatException for an id such as
                // "12a"; only a null id returns early.
                val mediaId = event.id?.toLong() ?: return@collectLifeCycle
                // Nothing navigates here; the view model fetches play info for the id.
                adultViewModel.getPlayInfo(mediaId)
            } else if (event is Screen.CastScreenScreen) {
                mediaActions.openProfile(
                    findNavController(),
                    event.id
                )
            } else if (event is Screen.HighlightScreen) {
                // Passes -1 and false as fixed arguments alongside the event's id and groupId.
                mediaActions.openEpisode(
                    event.id,
                    -1,
                    findNavController(),
                    event.groupId,
                    false
                )
            }
        }
        // Each value destructures into a media id and a PlayButtonState that selects the action
        // below.
        collectLatestLifeCycle(adultViewModel.reloadEvents) { (id, type) ->
            when (type) {
                PlayButtonState.Play, PlayButtonState.Episode -> {
                    // activity may be null if the fragment is detached when the event arrives.
                    accessHandler.openDetail(activity, id)
                }

                // A movie behind VPN gets the play warning as a movie, the series variants below
                // as a series.
                PlayButtonState.VPN -> {
                    vpnWarningDialog.show(
                        createDialogType(getStateHandler()),
                        VpnPlayWarningArgs(id, MediaDetailType.Movie, PlayButtonStateMapper.vpnMessage)
                    )
                }

                PlayButtonState.VPNEpisode, PlayButtonState.VPNSeries -> {
                    vpnWarningDialog.show(
                        createDialogType(getStateHandler()),
                        VpnPlayWarningArgs(
                            mediaId = id,
                            mediaType = MediaDetailType.Series,
                            message = PlayButtonStateMapper.vpnMessage
                        )
                    )
                }

                // All three ACL variants show the ACL message as a Movie, whatever the underlying
                // type.
                PlayButtonState.ACL, PlayButtonState.ACLSeries, PlayButtonState.ACLEpisode -> {
                    aclWarningDialog.show(
                        createDialogType(getStateHandler()),
                        VpnPlayWarningArgs(id, MediaDetailType.Movie, PlayButtonStateMapper.aclMessage)
                    )
                }

                // The message joins both texts with a space, e.g. ACL text "A" and VPN text "B"
                // give "A B".
                PlayButtonState.ACLVPN, PlayButtonState.ACLVPNSeries, PlayButtonState.ACLVPNEpisode -> {
                    aclWarningDialog.show(
                        createDialogType(getStateHandler()),
                        VpnPlayWarningArgs(id, MediaDetailType.Movie, PlayButtonStateMapper.aclMessage + " " + PlayButtonStateMapper.vpnMessage)
                    )
                }

                PlayButtonState.Login, PlayButtonState.EpisodeLogin, PlayButtonState.SeriesLogin -> {
                    // AuthNavigator is fetched from Koin at the moment of the event, with default
                    // Params.
                    get<AuthNavigator>().navigate(requireContext(), AuthNavigator.Params())
                }

                PlayButtonState.Subscription -> {
                    vpnAccessHandler.showPurchase(requireContext())
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Exact, case-sensitive comparison: "favorite" would not trigger the reload.
        if (adultViewModel.searchQuery == "Favorite") {
            adultViewModel.initPager(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set in onViewCreated, so the content lambda can reach the fragment's theme and state
        // handler when the dialog draws.
        vpnWarningDialog.setContent {
            // Without stored args the dialog renders nothing instead of a screen with empty data.
            val args = result ?: return@setContent
            AppAdultTheme(this@AdultMediaGridFragment, getStateHandler()) {
                VpnPlayWarningScreen(
                    message = args.message.orEmpty(),
                    buttonText = stringResource(args.buttonTextRes),
                    onButtonClicked = {
                        accessHandler.openDetail(activity, args.mediaId)
                    },
                    onClose = {
                        vpnWarningDialog.dismiss()
                    }
                )
            }
        }
        aclWarningDialog.setContent {
            val args = result ?: return@setContent
            AppAdultTheme(this@AdultMediaGridFragment, getStateHandler()) {
                // The ACL screen offers only a close action, which dismisses its own controller.
                ACLVpnWarningScreen(message = args.message.orEmpty()) { aclWarningDialog.dismiss() }
            }
        }
    }
}
