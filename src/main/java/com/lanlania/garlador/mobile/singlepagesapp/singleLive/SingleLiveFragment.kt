/*
 * Shows one live item as a Compose screen and routes its user actions. `initData` copies `liveId`
 * from the navigation arguments and asks `SingleLiveViewModel` to load it. `Content` then draws
 * one of four things from the view model's flows: a no-internet screen, a jump to the download
 * screen, a loading screen, or the live screen itself. Play-button actions either open the detail
 * view, refetch, start login or purchase, or show one of two warning sheets, whose content
 * `onAfterViewCreated` sets up. Pull-to-refresh reloads with `mandatory = true` and clears the
 * refreshing flag after 500 ms.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.mobile.singlepagesapp.adult.VpnWarningDialog
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningScreen
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import events.collectInActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.live.model.SingleLiveScreenUiModel
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.screen.SingleLiveScreen
import com.lanlania.garlador.common_app.compose.common.LoadingScreen
import app.di.contracts.ActivityNavigator2
import app.di.contracts.PurchaseNavigator
import app.di.contracts.safeNavigate
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SingleLiveFragment : BaseFragmentAppCompose() {

    /**
     * Stays -1 until `initData` copies the navigation argument; the play, share and refresh
     * handlers all read this field rather than `args`.
     */
    private var liveId: Long = -1

    /**
     * Scoped to this fragment by Koin's `viewModel()`, and returned from `getViewModel` so the
     * base class works with the same instance.
     */
    val singleLiveViewModel: SingleLiveViewModel by viewModel()

    override fun getViewModel(): SingleLiveViewModel = singleLiveViewModel

    /**
     * Obtained through `sharedViewModel`, so it is the activity-scoped instance that also backs
     * the navigation drawer.
     */
    private val menuDrawerVM by sharedViewModel<MenuDrawerViewModel>()

    private val args: SingleLiveFragmentArgs by navArgs()

    /**
     * Each controller has its own tag, so the two sheets are separate dialogs; the argument object
     * given to `show` comes back as `result` inside `setContent`.
     */
    private val vpnWarningDialog: ComposeDialogController<VpnGeneralArgs> by lazyDialogController<VpnGeneralArgs>("VpnWarning")

    private val vpnPlayWarningDialog: ComposeDialogController<VpnPlayWarningArgs> by lazyDialogController<VpnPlayWarningArgs>("VpnPlayWarning")

    override fun onAfterViewCreated() {
        // The content lambdas are set once here, and `vpnSheet` later only calls `show` with fresh
        // arguments.
        vpnWarningDialog.setContent { VpnWarningDialog(result, onDismiss = vpnWarningDialog::dismiss) }
        vpnPlayWarningDialog.setContent {
            // With no arguments the lambda returns early, so nothing is drawn.
            val args = result ?: return@setContent
            // The button first dismisses the sheet, then opens the detail view for the media id
            // carried in the arguments, not for `liveId`.
            VpnPlayWarningScreen(
                message = args.message.orEmpty(),
                buttonText = stringResource(args.buttonTextRes),
                onButtonClicked = { dismiss(); get<ActivityNavigator2>().openDetail(activity, args.mediaId) },
                onClose = ::dismiss
            )
        }
    }

    /** The VPN or region warning with its message; the VPN-only one plays on from its play button. */
    private fun vpnSheet(mediaId: Long, message: String, hidePlay: Boolean = false, mediaDetailType: MediaDetailType = MediaDetailType.Live) =
        if (hidePlay) vpnWarningDialog.show(createDialogType(getStateHandler()), VpnGeneralArgs(message))
        else vpnPlayWarningDialog.show(createDialogType(getStateHandler()), VpnPlayWarningArgs(mediaId, mediaDetailType, message))

    /**
     * The screen opens without login; signing in is offered only through the `MediaAction.Login`
     * play action.
     */
    override fun isAuthRequired() = false

    override fun initData() {
        liveId = args.liveId
        // The first load passes `false`, while pull-to-refresh passes `mandatory = true` for the
        // same id.
        singleLiveViewModel.loadLive(liveId, false)
    }

    override fun bindEvents() {
        // Hands the view model's `startDownloadRequest` stream to `collectInActivity`.
        collectInActivity(singleLiveViewModel.startDownloadRequest)
    }

    @Composable
    override fun Content() {

        // All four states are collected with lifecycle awareness, so each change recomposes
        // `Content`.
        val noInternetState by singleLiveViewModel.noInternetManager.stateFlow.collectAsStateWithLifecycle()
        val initialShowPlayerState by singleLiveViewModel.showLoading.collectAsStateWithLifecycle()
        val liveScreenUiModelState by singleLiveViewModel.screenUiModel.collectAsStateWithLifecycle()
        val downloadNavRequired by singleLiveViewModel.downloadNavRequired.collectAsStateWithLifecycle()

        ApplicationTheme(this, true) {
            // The no-internet screen takes precedence over every other state.
            if (noInternetState.showNoInternetScreen)
                NoInternetScreen(state = noInternetState)
            else {
                // The branches are checked in order: download navigation, then loading, then
                // content. Because of `== true`, a null value counts as false; for example
                // `downloadNavRequired == null` with `showLoading == true` shows the loading
                // screen.
                when {
                    downloadNavRequired == true -> {
                        // Keyed on `Unit`, so it runs once while this branch stays composed.
                        // Popping first removes this screen before the download destination opens,
                        // so Back does not return to it.
                        LaunchedEffect(Unit) {
                            findNavController().popBackStack()
                            findNavController().safeNavigate(SingleLiveFragmentDirections.actionGlobalDownloadFragment())
                        }
                    }

                    initialShowPlayerState == true -> {
                        LoadingScreen(Modifier.fillMaxSize())
                    }

                    else -> {
                        // Until the view model has produced a UI model, this branch draws nothing.
                        liveScreenUiModelState?.let {
                            SingleLiveContent(uiModel = it)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun SingleLiveContent(uiModel: SingleLiveScreenUiModel) {
        val windowSizeClass = WindowSizeClassLocal.current

        // The styles object is rebuilt only when the window size class changes.
        val singleLiveStyle = remember(windowSizeClass) {
            SingleLiveStyles(windowSizeClass)
        }

        val drawerType =
            menuDrawerVM.drawerTypeFlow.collectAsStateWithLifecycle().value
        // The error model is always passed as null here.
        SingleLiveScreen(
            singleLiveUiModel = uiModel,
            isRefreshing = singleLiveViewModel.isRefreshing,
            liveListSource = singleLiveViewModel.pagination,
            errorModel = null,
            styles = singleLiveStyle,
            drawerType = drawerType,
            onItemClick = {
                findNavController().safeNavigate(
                    SingleLiveFragmentDirections.actionSingleLiveToSingleLive(
                        it
                    )
                )
            },
            onBack = {
                activity?.onBackPressed()
            },
            showMenu = {
                menuDrawerVM::openNavigationDrawer.invoke()
            },
            onPlayButtonClick = {
                when (it) {
                    // Opens the detail view for `liveId`.
                    MediaAction.Live -> {
                        get<ActivityNavigator2>().openDetail(
                            activity,
                            liveId
                        )
                    }

                    // Refetches the current live item through the view model.
                    MediaAction.TryAgain -> {
                        singleLiveViewModel.fetchSingleLiveData(liveId)
                    }

                    MediaAction.Login -> {
                        // Passes `SingleLive` and `liveId` as the starting page for the auth flow.
                        get<AuthNavigator>().navigate(
                            requireContext(),
                            AuthNavigator.Params(startingPage = StartingPage.SingleLive, startingPageId = liveId)
                        )
                    }

                    MediaAction.Subscription -> {
                        get<PurchaseNavigator>().showPurchase(requireContext())
                    }

                    // A VPN-only block uses the play-capable sheet, which keeps its play button.
                    MediaAction.VPNLive -> {
                        vpnSheet(
                            mediaId = liveId,
                            message =  PlayButtonStateMapper.vpnMessage,
                            mediaDetailType = MediaDetailType.Live,
                        )
                    }

                    // A region block sets `hidePlay = true`, so the plain warning dialog is shown
                    // and no play option is offered.
                    MediaAction.ACLLive -> {
                        vpnSheet(
                            mediaId = liveId,
                            message =  PlayButtonStateMapper.aclMessage,
                            hidePlay = true,
                        )
                    }

                    // Both messages are joined with one space; for example, "A" and "B" become "A
                    // B". The play option is hidden, as in the region-only case.
                    MediaAction.ACLVPNLive -> {
                        vpnSheet(
                            mediaId = liveId,
                            message =  PlayButtonStateMapper.aclMessage + " " + PlayButtonStateMapper.vpnMessage,
                            hidePlay = true,
                        )
                    }

                    else -> Unit
                }
            },
            onShareButton = {
                Intent(Intent.ACTION_SEND).run {
                    type = "text/plain"
                    // The shared text comes from a string resource with `liveId` formatted as a
                    // string.
                    putExtra(Intent.EXTRA_TEXT, getString(R.string.singlemedia_appLinkText, liveId.toString()))
                    // Wraps the send intent in a chooser whose title is an empty string.
                    startActivity(Intent.createChooser(this, ""))
                }
            },
            onPullRefresh = {
                singleLiveViewModel.isRefreshing = true
                singleLiveViewModel.loadLive(liveId, mandatory = true)
                // Keep the refresh indicator visible for a short moment
                CoroutineScope(Dispatchers.Main).launch {
                    // Clears the flag after a fixed 500 ms, whether or not the reload has
                    // finished.
                    delay(500)
                    singleLiveViewModel.isRefreshing = false
                }
            },
        )
    }
}
