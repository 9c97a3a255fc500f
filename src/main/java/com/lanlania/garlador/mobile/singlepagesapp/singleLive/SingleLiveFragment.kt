package com.lanlania.garlador.mobile.singlepagesapp.singleLive

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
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
import com.lanlania.garlador.vpn_bottom_sheet_mo.adult.VpnBottomSheetFragment
import compose.composeView
import events.collectInActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.live.model.SingleLiveScreenUiModel
import singlelive.ui.SingleLiveScreen
import loading.FullscreenLoading
import navigation.ActivityNavigator
import app.di.contracts.PurchaseNavigator
import navigation.safeNavigate
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SingleLiveFragment : BaseFragmentAppCompose() {

    private var liveId: Long = -1

    override val singleLiveViewModel: SingleLiveViewModel by viewModel()

    private val menuDrawerVM by sharedViewModel<MenuDrawerViewModel>()

    private val args: SingleLiveFragmentArgs by navArgs()

    /**
     * The page opens without login; login is offered only through the Login play action.
     */
    override fun isAuthRequired() = false

    override fun initData() {
        // liveId stays -1 until this runs; every click handler below reads it, so they assume
        // initData has run first.
        liveId = args.liveId
        // Non-forced load on first entry; pull-to-refresh passes isForce = true instead.
        singleLiveViewModel.getLiveById(liveId, false)
    }

    override fun bindEvents() {
        collectInActivity(singleLiveViewModel.startDownloadRequest)
    }

    @Composable
    override fun Content() {

        val noInternetState by singleLiveViewModel.noInternetState.collectAsStateWithLifecycle()
        val initialShowPlayerState by singleLiveViewModel.initialShowPlayerState.collectAsStateWithLifecycle()
        val liveScreenUiModelState by singleLiveViewModel.singleLiveScreenUiModelState.collectAsStateWithLifecycle()
        val downloadNavRequired by singleLiveViewModel.downloadNavRequired.collectAsStateWithLifecycle()

        composeView(null) {
            if (noInternetState.showNoInternetScreen)
                NoInternetScreen(noInternetState = noInternetState)
            else {
                when {
                    // Pops this page before opening downloads, so going back from downloads skips
                    // the live page that requested them.
                    downloadNavRequired == true -> {
                        findNavController().popBackStack()
                        findNavController().safeNavigate(SingleLiveFragmentDirections.actionGlobalDownloadFragment())
                    }

                    // While the initial player state is true a full-screen loader replaces the
                    // page; a null UI model afterwards renders nothing.
                    initialShowPlayerState == true -> {
                        FullscreenLoading(Modifier.fillMaxSize())
                    }

                    else -> {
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

        // Styles are rebuilt only when the window size class changes, not on every recomposition.
        val singleLiveStyle = remember(windowSizeClass) {
            SingleLiveStyles(windowSizeClass)
        }

        val drawerType =
            menuDrawerVM.navigationDrawerType.collectAsStateWithLifecycle().value
        SingleLiveScreen(
            uiModel = uiModel,
            isRefreshing = singleLiveViewModel.isRefreshing,
            pagination = singleLiveViewModel.pagination,
            errorModel = null,
            style = singleLiveStyle,
            navigationDrawerType = drawerType,
            onItemClick = {
                findNavController().safeNavigate(
                    SingleLiveFragmentDirections.actionSingleLiveToSingleLive(
                        it
                    )
                )
            },
            onBackPress = {
                activity?.onBackPressed()
            },
            openNavigationDrawer = {
                menuDrawerVM::openNavigationDrawer.invoke()
            },
            onPlayButtonClick = {
                when (it) {
                    // Playing a live opens its detail screen by liveId rather than starting
                    // playback here.
                    MediaAction.Live -> {
                        get<ActivityNavigator>().openDetail(
                            activity,
                            liveId
                        )
                    }

                    // Retry uses fetchSingleLiveData rather than getLiveById.
                    MediaAction.TryAgain -> {
                        singleLiveViewModel.fetchSingleLiveData(liveId)
                    }

                    // Passes SingleLive as the starting page with liveId so login can lead back to
                    // this same live.
                    MediaAction.Login -> {
                        get<AuthNavigator>().navigateToLogin(
                            requireContext(),
                            AuthNavigator.LoginArgs(startingPage = StartingPage.SingleLive, liveId = liveId)
                        )
                    }

                    MediaAction.Subscription -> {
                        get<PurchaseNavigator>().showPurchaseWithDefaults(requireContext())
                    }

                    // The VPN-only sheet carries the Live detail type; the ACL variants below show
                    // a back icon instead.
                    MediaAction.VPNLive -> {
                        VpnBottomSheetFragment.newInstance(
                            entityId = liveId,
                            title =  PlayButtonStateMapper.vpnMessage,
                            mediaDetailType = MediaDetailType.Live,
                        ).show(childFragmentManager, null)
                    }

                    MediaAction.ACLLive -> {
                        VpnBottomSheetFragment.newInstance(
                            entityId = liveId,
                            title =  PlayButtonStateMapper.aclMessage,
                            showBackIcon = true,
                        ).show(childFragmentManager, null)
                    }

                    // Both messages are joined with one space, ACL text first.
                    MediaAction.ACLVPNLive -> {
                        VpnBottomSheetFragment.newInstance(
                            entityId = liveId,
                            title =  PlayButtonStateMapper.aclMessage + " " + PlayButtonStateMapper.vpnMessage,
                            showBackIcon = true,
                        ).show(childFragmentManager, null)
                    }

                    else -> Unit
                }
            },
            onShared = {
                Intent(Intent.ACTION_SEND).run {
                    type = "text/plain"
                    // Shares a plain-text app link built from liveId; the chooser gets an empty
                    // title.
                    putExtra(Intent.EXTRA_TEXT, getString(R.string.singlemedia_appLinkText, liveId.toString()))
                    startActivity(Intent.createChooser(this, ""))
                }
            },
            onVideoPlayerPullToRefresh = {
                singleLiveViewModel.isRefreshing = true
                singleLiveViewModel.getLiveById(liveId, isForce = true)
                // Keep the refresh indicator visible for a short moment
                CoroutineScope(Dispatchers.Main).launch {
                    // The indicator clears after a fixed 500 ms, whether or not the forced load
                    // has finished.
                    delay(500)
                    singleLiveViewModel.isRefreshing = false
                }
            },
        )
    }
}
