/*
 * Drives a kids media grid screen built in Compose inside a fragment. initData copies the
 * navigation arguments into the view model and starts its pager. bindEvents collects two
 * view-model flows: one routes list taps to detail, title or episode screens, and the other maps a
 * content id's play-button state to the player, login, purchase or a warning dialog. The three
 * dialog controllers are created lazily on the child fragment manager, and onViewCreated gives
 * each its content so a later show call has something to draw. Content shows either a no-internet
 * screen or the grid scaffold, depending on the no-internet manager's state.
 */
package com.lanlania.garlador.media_grid_mo.kid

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
import com.lanlania.garlador.common_app.compose.theme.AppKidTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.getDialogManager
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.ProfilePolicyPlayableModal
import com.lanlania.garlador.media_grid_mo.R
import com.lanlania.garlador.media_list_mo.kid.KidsVpnMessageContent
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
import app.theme2.Screen
import app.di.contracts.ActivityNavigator2
import app.di.contracts.PurchaseNavigator
import app.di.contracts.ScreenNavigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class KidsMediaGridFragment : BaseFragmentAppCompose() {
    /**
     * Held as a Lazy so getViewModel resolves the Koin view model only on first access and returns
     * the same instance afterwards.
     */
    private val viewModelLazy = viewModel<KidsMediaGridViewModel>()

    override fun getViewModel(): KidsMediaGridViewModel = viewModelLazy.value

    /**
     * Scoped to the activity rather than this fragment, so opening the drawer reaches the instance
     * that other screens in the same activity hold.
     */
    private val menuDrawerViewModelLazy = sharedViewModel<MenuDrawerViewModel>()

    private val playNavigatorLazy = inject<ScreenNavigator>()
    private val playerLauncherLazy = inject<ActivityNavigator2>()
    private val subscriptionLauncherLazy = inject<PurchaseNavigator>()

    /**
     * Each dialog controller gets its own tag and is bound to childFragmentManager. The dialog
     * therefore belongs to this fragment, and its tag tells it apart from the other two dialogs.
     */
    private val vpnPlayWarningDialogLazy =
        lazyDialogController<VpnPlayWarningArgs>("VpnPlayWarning", { getDialogManager() }, fragmentManager = { childFragmentManager })
    private val vpnWarningDialogLazy =
        lazyDialogController<VpnGeneralArgs>("VpnWarning", { getDialogManager() }, fragmentManager = { childFragmentManager })

    private val profilePolicyDialogLazy =
        lazyDialogController<Void>("ProfilePolicyPlayable", { getDialogManager() }, fragmentManager = { childFragmentManager })

    override fun isAuthRequired(): Boolean = false

    override fun initData() {
        // The argument fields go into view-model properties with different names (mediaType to
        // categoryId, categoryType to sortOrder, and so on); keep this mapping in step with the
        // navigation arguments when changing either side.
        KidsMediaGridFragmentArgs.fromBundle(requireArguments()).let {
            with(getViewModel()) {
                categoryId = it.mediaType
                sortOrder = it.categoryType
                searchQuery = it.rowType
                genreName = it.payloadKey
                sourceTitle = it.caption

                // Called only after all five properties are set, so the pager starts with the
                // values from the arguments.
                initPager(false)
            }
        }
    }

    override fun bindEvents() {
        with(getViewModel()) {
            //open detail from list events
            this@KidsMediaGridFragment.collectLifeCycle(navigationEventsFlow) { event ->
                when (event) {
                    is Screen.MediaDetailScreen -> event.id?.toLongOrNull()?.let {
                        event.type?.let { contentTypeId ->
                            playNavigatorLazy.value.openSeasonDetail(
                                it,
                                navController = findNavController(),
                                refId = contentTypeId
                            )
                        }
                    }

                    is Screen.PlayContent -> event.id?.toLong()?.let {
                        getPlayInfo(it)
                    }

                    is Screen.KidsCollectionScreen -> {
                        playNavigatorLazy.value.openTitle(
                            findNavController(),
                            event.id
                        )
                    }

                    is Screen.HighlightScreen -> playNavigatorLazy.value.openEpisodeDetail(
                        event.id,
                        navController = findNavController(),
                        refId = event.groupId
                    )

                    else -> {}
                }
            }


            //check play button state
            this@KidsMediaGridFragment.collectLatestLifeCycle(reloadEvents) { (contentId, state) ->
                when (state) {
                    // These three states can be played, so the activity navigator opens the
                    // content by its id with no further checks.
                    PlayButtonState.Play,
                    PlayButtonState.SydaLor,
                    PlayButtonState.Episode -> {

                        playerLauncherLazy.value.openDetail(
                            activity,
                            contentId
                        )

                    }

                    // A login state starts the auth flow with default Params; AuthNavigator is
                    // fetched from Koin at this point rather than held in a field.
                    PlayButtonState.Login,
                    PlayButtonState.SeriesLogin,
                    PlayButtonState.EpisodeLogin -> {
                        get<AuthNavigator>().navigate(
                            requireContext(), AuthNavigator.Params()
                        )
                    }

                    // The movie VPN case and the series/episode case below show the same dialog;
                    // only the MediaDetailType passed with the content id differs.
                    PlayButtonState.VPN -> {
                        vpnPlayWarningDialogLazy.value.show(
                            createDialogType(getStateHandler()),
                            VpnPlayWarningArgs(
                                contentId,
                                MediaDetailType.Movie,
                                PlayButtonStateMapper.vpnMessage
                            )
                        )
                    }

                    PlayButtonState.VPNSeries,
                    PlayButtonState.VPNEpisode -> {
                        vpnPlayWarningDialogLazy.value.show(
                            createDialogType(getStateHandler()),
                            VpnPlayWarningArgs(
                                contentId,
                                MediaDetailType.Series,
                                PlayButtonStateMapper.vpnMessage
                            )
                        )
                    }

                    // An ACL state with no VPN part uses the general warning dialog with the ACL
                    // message alone.
                    PlayButtonState.ACL,
                    PlayButtonState.ACLEpisode,
                    PlayButtonState.ACLSeries -> {
                        vpnWarningDialogLazy.value.show(
                            createDialogType(getStateHandler()),
                            VpnGeneralArgs(PlayButtonStateMapper.aclMessage)
                        )
                    }

                    PlayButtonState.ACLVPN,
                    PlayButtonState.ACLVPNEpisode,
                    PlayButtonState.ACLVPNSeries -> {
                        vpnWarningDialogLazy.value.show(
                            createDialogType(getStateHandler()),
                            VpnGeneralArgs(
                                PlayButtonStateMapper.aclMessage + " " +
                                        PlayButtonStateMapper.vpnMessage
                            )
                        )
                    }

                    PlayButtonState.Subscription -> {
                        subscriptionLauncherLazy.value.showPurchase(
                            requireContext()
                        )
                    }

                    // The profile-policy dialog takes Void arguments, so null is passed; its title
                    // and message come from PlayButtonStateMapper in
                    // setProfilePolicyDialogContent.
                    PlayButtonState.IsProfilePolicyNotPlayable,
                    PlayButtonState.IsProfilePolicyNotPlayableEpisode -> {
                        profilePolicyDialogLazy.value.show(
                            createDialogType(getStateHandler()),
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
        // Collected with the lifecycle, so state changes from the no-internet manager recompose
        // this content.
        val noInternetState =
            getViewModel().noInternetManager.state.collectAsStateWithLifecycle()

        // If getStateHandler returns null, nothing is composed at all, not even the no-internet
        // screen.
        getStateHandler()?.let {
            val gridInfo = rememberWindowType()
            AppKidTheme(requireActivity(), it) {
                when {
                    // The no-internet screen takes priority over the grid, and its back button is
                    // hidden.
                    noInternetState.value.showNoInternetScreen -> {
                        NoInternetScreen(
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.dp_12)),
                            state = noInternetState.value,
                            showBackButton = false,
                        )
                    }

                    else -> {
                        val viewModel = getViewModel()
                        val isMedium = it.widthSizeClass.isMediumWidth()
                        val menuDrawer = menuDrawerViewModelLazy.value
                        // A function reference to the shared drawer view model, so the scaffold
                        // can open the drawer without holding the view model itself.
                        val onOpen = menuDrawer::openNavigationDrawer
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
        // Only when searchQuery exactly equals "Favorite" does each resume call initPager again,
        // this time with true instead of the false used in initData.
        if (getViewModel().searchQuery == "Favorite")
            getViewModel().initPager(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog content must be set on the controllers before any show call, so these calls
        // come right after the view is created.
        super.onViewCreated(view, savedInstanceState)
        setProfilePolicyDialogContent()
        setVpnPlayWarningDialogContent()
        setVpnWarningDialogContent()
    }

    private fun setProfilePolicyDialogContent() {
        // The modal's onDismiss is bound to the controller's dismiss, so closing it removes the
        // dialog.
        profilePolicyDialogLazy.value.setContent {
            ProfilePolicyPlayableModal(
                title = PlayButtonStateMapper.profilePolicyTitle,
                message = PlayButtonStateMapper.profilePolicyMessage,
                onDismiss = ::dismiss,
            )
        }
    }

    private fun setVpnPlayWarningDialogContent() {
        vpnPlayWarningDialogLazy.value.setContent {
            // result holds the VpnPlayWarningArgs passed to show; if it is null, the lambda
            // returns early and no content is drawn.
            val args = result ?: return@setContent
            VpnPlayWarningScreen(
                message = args.message.orEmpty(),
                buttonText = stringResource(args.buttonTextRes),
                onButtonClicked = ::dismiss,
                onClose = ::dismiss
            )
        }
    }

    private fun setVpnWarningDialogContent() {
        vpnWarningDialogLazy.value.setContent {
            // The controller scope is passed to KidsVpnMessageContent, and the result is invoked
            // right away to draw the general VPN/ACL warning.
            KidsVpnMessageContent(this)()
        }
    }
}
