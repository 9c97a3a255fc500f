package com.lanlania.garlador.media_grid_mo.kid

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.ProfilePolicyNotPlayableDialog
import com.lanlania.garlador.common_app.compose.utils.dialog.getDefaultShowConfig
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.common_app.compose.utils.rememberWindowType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.media_grid_mo.adult.showGridScaffold
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningScreen
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnWarningScreen
import app.theme2.Screen
import io.sentry.config.r
import io.sentry.config.t
import app.di.contracts.ActivityNavigator2
import app.di.contracts.PurchaseNavigator
import app.di.contracts.ScreenNavigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.mediaGridPageSize
import resources.dimenResource
import ui.showInFragment

class KidsMediaGridFragment : BaseFragmentAppCompose() {
    private val viewModelLazy = viewModel<KidsMediaGridViewModel>()

    override val viewModel: KidsMediaGridViewModel
        get() = viewModelLazy.value

    private val menuDrawerViewModelLazy = sharedViewModel<MenuDrawerViewModel>()

    private val playNavigatorLazy = inject<ScreenNavigator>()
    private val playerLauncherLazy = inject<ActivityNavigator2>()
    private val subscriptionLauncherLazy = inject<PurchaseNavigator>()

    private val vpnPlayWarningDialogLazy =
        r<VpnPlayWarningArgs>("VpnPlayWarning")
    private val vpnWarningDialogLazy =
        r<VpnGeneralArgs>("VpnWarning")

    private val profilePolicyDialogLazy =
        t("ProfilePolicyPlayable")

    /**
     * The grid opens without a login; login-only play states are sent to the auth flow instead.
     */
    override val isAuthRequired: Boolean
        get() = false

    override fun initData() {
        // The view model fields take the arguments under different names (categoryId from
        // mediaType, sortOrder from categoryType, searchQuery from rowType, genreName from
        // payloadKey, sourceTitle from caption). Keep this pairing when renaming either side, or
        // the grid loads with swapped values.
        KidsMediaGridFragmentArgs.fromBundle(requireArguments()).let {
            with(viewModel) {
                categoryId = it.mediaType
                sortOrder = it.categoryType
                searchQuery = it.rowType
                genreName = it.payloadKey
                sourceTitle = it.caption

                // pageIndex is only overwritten when a state handler exists; otherwise the view
                // model keeps its current value.
                stateHandler?.let { handler -> pageIndex = handler.mediaGridPageSize }

                // Runs after every field above is assigned, so the first pager build sees the
                // final arguments.
                initPager(false)
            }
        }
    }

    override fun bindEvents() {
        with(viewModel) {
            //open detail from list events
            this@KidsMediaGridFragment.collectLifeCycle(navigationEventsFlow) { event ->
                when (event) {
                    is Screen.MediaDetailScreen -> event.id?.toLongOrNull()?.let {
                        event.type?.let { contentTypeId ->
                            playNavigatorLazy.value.openSeasonDetailWithDefaults(
                                findNavController(),
                                it,
                                contentTypeId
                            )
                        }
                    }

                    is Screen.PlayContent -> event.id?.toLong()?.let {
                        getPlayInfo(it)
                    }

                    is Screen.KidsCollectionScreen -> {
                        playNavigatorLazy.value.openCollection(
                            findNavController(),
                            event.id
                        )
                    }

                    is Screen.HighlightScreen -> playNavigatorLazy.value.openTitleWithDefaults(
                        findNavController(),
                        event.id,
                        event.groupId
                    )

                    else -> {}
                }
            }


            //check play button state
            this@KidsMediaGridFragment.collectLatestLifeCycle(reloadEvents) { (contentId, state) ->
                when (state) {
                    // Every playable state, including series and episode, opens the same detail
                    // screen.
                    PlayButtonState.Play,
                    PlayButtonState.SydaLor,
                    PlayButtonState.Episode -> {

                        playerLauncherLazy.value.openDetailWithDefaults(
                            activity,
                            contentId
                        )

                    }

                    // All three login variants share one auth entry point.
                    PlayButtonState.Login,
                    PlayButtonState.SeriesLogin,
                    PlayButtonState.EpisodeLogin -> {
                        get<AuthNavigator>().navigateToAuth(
                            requireContext()
                        )
                    }

                    // A plain VPN state describes the content as a movie in the warning.
                    PlayButtonState.VPN -> {
                        vpnPlayWarningDialogLazy.value.show(
                            stateHandler.getDefaultShowConfig(),
                            VpnPlayWarningArgs(
                                contentId,
                                MediaDetailType.Movie,
                                PlayButtonStateMapper.vpnMessage
                            )
                        )
                    }

                    // Series and episode VPN states both describe the content as a series.
                    PlayButtonState.VPNSeries,
                    PlayButtonState.VPNEpisode -> {
                        vpnPlayWarningDialogLazy.value.show(
                            stateHandler.getDefaultShowConfig(),
                            VpnPlayWarningArgs(
                                contentId,
                                MediaDetailType.Series,
                                PlayButtonStateMapper.vpnMessage
                            )
                        )
                    }

                    // Access-limited states show only the ACL message, without any content id.
                    PlayButtonState.ACL,
                    PlayButtonState.ACLEpisode,
                    PlayButtonState.ACLSeries -> {
                        vpnWarningDialogLazy.value.show(
                            stateHandler.getDefaultShowConfig(),
                            VpnGeneralArgs(PlayButtonStateMapper.aclMessage)
                        )
                    }

                    // When both limits apply, the two messages are joined with one space, ACL
                    // first.
                    PlayButtonState.ACLVPN,
                    PlayButtonState.ACLVPNEpisode,
                    PlayButtonState.ACLVPNSeries -> {
                        vpnWarningDialogLazy.value.show(
                            stateHandler.getDefaultShowConfig(),
                            VpnGeneralArgs(
                                PlayButtonStateMapper.aclMessage + " " +
                                        PlayButtonStateMapper.vpnMessage
                            )
                        )
                    }

                    PlayButtonState.Subscription -> {
                        subscriptionLauncherLazy.value.showPurchaseWithDefaults(
                            requireContext()
                        )
                    }

                    PlayButtonState.IsProfilePolicyNotPlayable,
                    PlayButtonState.IsProfilePolicyNotPlayableEpisode -> {
                        // This dialog takes no arguments, so null is passed.
                        profilePolicyDialogLazy.value.show(
                            stateHandler.getDefaultShowConfig(),
                            null
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    @Composable
    override fun Content() {
        val noInternetState =
            viewModel.noInternetManager.state.collectAsStateWithLifecycle()

        // Nothing is drawn until a state handler exists; its width class and the window type both
        // drive the layout.
        stateHandler?.let {
            val gridInfo = rememberWindowType()
            showInFragment(null) {
                when {
                    // The no-internet screen replaces the whole grid and hides the back button.
                    noInternetState.value.showNoInternetScreen -> {
                        NoInternetScreen(
                            modifier = Modifier.padding(horizontal = dimenResource(2131166658)),
                            state = noInternetState.value,
                            showBackButton = false,
                        )
                    }

                    else -> {
                        val viewModel = viewModel
                        // Medium width is read from the state handler's width class, separate from
                        // gridInfo.
                        val isMedium = it.widthSizeClass.isMediumWidth()
                        val menuDrawer = menuDrawerViewModelLazy.value
                        // The drawer is opened through the activity-shared view model, so it
                        // affects the drawer outside this fragment.
                        val onOpen = menuDrawer::openNavigationDrawer
                        // Back pops this fragment's destination from the nav stack.
                        val onBack: () -> Unit = { findNavController().navigateUp() }

                        showGridScaffold(
                            viewModel,
                            isMedium,
                            gridInfo,
                            onBack,
                            onOpen
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the grid opened with a "Favorite" row type rebuilds its pager on each resume; every
        // other grid keeps its loaded pages.
        if (viewModel.searchQuery == "Favorite")
            viewModel.initPager(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers what each dialog draws. The show() calls in bindEvents depend on this content
        // being set.
        setProfilePolicyDialogContent()
        setVpnPlayWarningDialogContent()
        setVpnWarningDialogContent()
    }

    private fun setProfilePolicyDialogContent() {
        // Dismissing only closes the dialog; nothing is reported back to the grid.
        profilePolicyDialogLazy.value.setContent { dialog, _ ->
            ProfilePolicyNotPlayableDialog(
                onDismiss = { dialog.dismiss() }
            )
        }
    }

    private fun setVpnPlayWarningDialogContent() {
        vpnPlayWarningDialogLazy.value.setContent { dialog, args ->
            VpnPlayWarningScreen(
                args = args,
                onDismiss = { dialog.dismiss() }
            )
        }
    }

    private fun setVpnWarningDialogContent() {
        // Confirm and dismiss both just close this dialog.
        vpnWarningDialogLazy.value.setContent { dialog, args ->
            VpnWarningScreen(
                args = args,
                onConfirm = dialog::dismiss,
                onDismiss = dialog::dismiss
            )
        }
    }
}
