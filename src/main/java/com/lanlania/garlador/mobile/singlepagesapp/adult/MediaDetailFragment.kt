package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.contracts.ActivityNavigator2
import app.di.contracts.NavControllerNavigator
import app.di.contracts.PurchaseNavigator
import app.download.state.DetailTab
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.mobile.collection_mo.DescriptionDialogContent
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.MediaDetailScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.EpisodesTabScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabDimens
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabViewModel
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.ProfilePolicyPlayableModal
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.compose2.showVpnDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MediaDetailFragment : BaseFragmentAppCompose() {

    /**
     * Scoped to this fragment: each detail page (a related title opens another) loads its own
     * media. The viewModel property returns it.
     */
    private val mediaDetailViewModel: MediaDetailViewModel by viewModel()
    private val relatedTabViewModel: RelatedTabViewModel by viewModel()
    private val personNavigator: NavControllerNavigator by inject()
    private val navArgs by navArgs<MediaDetailFragmentArgs>()
    private val authNavigator: AuthNavigator by inject()
    private val playerNavigator: ActivityNavigator2 by inject()
    private val purchaseNavigator: PurchaseNavigator by inject()

    private val profilePolicyPlayableDialog by lazyDialogController<VpnGeneralArgs>("ProfilePolicyPlayable")
    private val vpnPlayWarningDialog: ComposeDialogController<VpnPlayWarningArgs> by lazyDialogController<VpnPlayWarningArgs>("VpnPlayWarning")
    private val vpnWarningDialog: ComposeDialogController<VpnGeneralArgs> by lazyDialogController<VpnGeneralArgs>("VpnWarning")
    private val fullDescriptionDialog: ComposeDialogController<FullDescriptionDialogArgs> by lazyDialogController<FullDescriptionDialogArgs>("FullDescriptionDialog")

    override fun getViewModel(): MediaDetailViewModel = mediaDetailViewModel

    @Composable
    override fun Content() {
        // Precedence: the no-internet screen wins over loaded data, and the loading screen shows
        // until isDataLoaded turns true.
        val noInternetState = viewModel.noInternetManager.state.collectAsStateWithLifecycle()
        val isDataLoaded = viewModel.isLoadingFlow.collectAsStateWithLifecycle()
        ApplicationTheme(this, true) {
            if (noInternetState.value.showNoInternetScreen) {
                NoInternetScreen(state = noInternetState.value)
            } else if (isDataLoaded.value) {
                // The scroll state is remembered inside this branch, so leaving it (for example to
                // the no-internet screen) drops it and scrolling restarts at the top.
                val state = rememberScrollState()
                MainScreen(Modifier, state)
            } else {
                Box(Modifier.fillMaxSize())
            }
        }
    }

    override fun initData() {
        val args = navArgs
        // Both "Episodes" and "Episode" map to the episode type.
        // Unknown or missing media types fall back to a movie.
        val type = when (navArgs.detailType) {
            "Series" -> MediaDetailType.Series
            "PurchasableMovie" -> MediaDetailType.PurchasableMovie
            "Episodes" -> MediaDetailType.Episode
            "Movie" -> MediaDetailType.Movie
            "Episode" -> MediaDetailType.Episode
            else -> MediaDetailType.Movie
        }
        // Media id comes straight from the navigation arguments, so TryAgain repeats the same
        // request.
        viewModel.loadMediaDetail(type, args.mediaId, navArgs.scrollToEpisode)
    }

    /**
     * The page opens without login. Actions that need an account go through authNavigator instead.
     */
    override fun isAuthRequired(): Boolean = false

    override fun bindEvents() {
        viewModel.errorMessage.observe(this) { message -> activity?.showErrorToast(message) }
    }

    @Composable
    fun DetailTab() {
        val uiState = viewModel.detailStateFlow.collectAsStateWithLifecycle()
        val media = viewModel.selectedDataFlow.collectAsStateWithLifecycle()

        fun onPersonClicked(personId: Long) {
            personNavigator.openProfile(findNavController(), personId)
        }

        // The media's categories, then its people; a person opens their page.
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            uiState.value.categories?.takeIf { it.isNotBlank() }?.let {
                Text(text = it, color = AppTheme.colors.textSecondary)
            }
            media.value?.casts.orEmpty().forEach { person ->
                Text(
                    text = listOfNotNull(person.castName, person.castRole).joinToString(" · "),
                    modifier = Modifier.clickable { onPersonClicked(person.castId) },
                    color = AppTheme.colors.primaryText,
                )
            }
        }
    }

    @Composable
    fun EpisodesTab(state: ScrollState, modifier: Modifier, topPadding: Dp) {
        val episodesState = viewModel.uiState.collectAsStateWithLifecycle()
        GetEpisodesInitialDataEffect()
        EpisodesTabScreen(
            uiState = episodesState.value,
            modifier = modifier.padding(top = topPadding),
            onSeasonSelected = viewModel::selectSeason,
            onEpisodeClicked = { episodeId: Long ->
                personNavigator.openSeason(episodeId, viewModel.mediaId, findNavController(), MediaDetailType.Episode.name)
            },
        )
    }

    @Composable
    fun GetEpisodesInitialDataEffect() {
        // Runs each time the episodes tab enters composition; the view model fetches the seasons
        // only once.
        LaunchedEffect(viewModel) {
            viewModel.getEpisodesInitialData()
        }
    }

    @Composable
    fun MediaDetailAdultBody(
        modifier: Modifier,
        topPadding: Dp,
        state: ScrollState,
        onActionClicked: (MediaAction) -> Unit,
        onBackClicked: () -> Unit,
        onShareClicked: () -> Unit,
        tabContent: @Composable (DetailTab) -> Unit,
    ) {
        val detailState = viewModel.detailStateFlow.collectAsStateWithLifecycle()
        val actionsState = viewModel.infoStateFlow.collectAsStateWithLifecycle()
        val tabs = viewModel.actionsStateFlow.collectAsStateWithLifecycle()
        // The page starts on tab 0; the view model keeps the chosen one.
        val selectedTab = viewModel.selectedTabFlow.collectAsStateWithLifecycle()
        MediaDetailScreen(
            modifier.verticalScroll(state),
            topPadding,
            detailState.value,
            actionsState.value,
            tabs.value,
            selectedTab.value,
            viewModel::onTabSelected,
            onActionClicked,
            viewModel::onLikeClicked,
            viewModel::onDislikeClicked,
            tabContent,
        )
    }

    @Composable
    fun MainScreen(modifier: Modifier, state: ScrollState) {
        val focusManager = LocalFocusManager.current
        val topPadding = 16.dp
        BoxWithConstraints(modifier.fillMaxSize()) {
            MediaDetailAdultBody(
                Modifier,
                topPadding,
                state,
                ::onMediaAction,
                {
                    // Focus is cleared before navigating up, so no input keeps focus as the screen
                    // leaves.
                    focusManager.clearFocus()
                    findNavController().navigateUp()
                },
                {},
            ) { tab ->
                when (tab) {
                    DetailTab.DetailsTab -> DetailTab()
                    DetailTab.EpisodesTab -> EpisodesTab(state, Modifier, topPadding)
                    DetailTab.RelatedTab -> RelatedTab(state)
                    else -> Unit
                }
            }
        }
    }

    /**
     * What the page's play button (and the buttons that stand for it) does for the action the play
     * info chose.
     */
    fun onMediaAction(action: MediaAction) {
        val sizeClass = getStateHandler()
        when (action) {
            // The player is its own activity; the navigator builds its intent.
            MediaAction.Play -> startActivity(
                playerNavigator.createDetailIntent(activity, viewModel.playbackMediaId(), viewModel.playbackPosition())
            )
            MediaAction.Subscription -> purchaseNavigator.showPurchase(context, viewModel.mediaId)
            MediaAction.Episodes -> viewModel.scrollToEpisodeTabPosition()
            MediaAction.Login -> authNavigator.navigate(
                context,
                AuthNavigator.Params(startingPage = StartingPage.Movie, startingPageId = viewModel.mediaId)
            )
            // Episode and series VPN variants all show the same play warning dialog.
            MediaAction.VPN,
            MediaAction.VPNEpisode,
            MediaAction.VPNSeries -> vpnPlayWarningDialog.show(createDialogType(sizeClass), null)
            MediaAction.ProfilePolicyNotPlayable -> profilePolicyPlayableDialog.show(createDialogType(sizeClass), null)

            // Repeats initData.
            MediaAction.TryAgain -> initData()
            else -> Unit
        }
    }

    @Composable
    fun RelatedTab(state: ScrollState) {
        val windowSizeClass = WindowSizeClassLocal.current
        // Remembered without a key, so dimensions keep the size class from the first composition.
        val dimensions = remember { RelatedTabDimens(windowSizeClass) }
        val uiState = relatedTabViewModel.uiState.collectAsStateWithLifecycle()

        fun onMediaClicked(mediaId: Long, type: String?) {
            personNavigator.openSeason(mediaId, -1L, findNavController(), type ?: MediaDetailType.Movie.name)
        }

        // Loads related items only once, when nothing has been loaded yet.
        LaunchedEffect(Unit) {
            if (uiState.value.relatedMediaList.isEmpty()) {
                relatedTabViewModel.getRelatedMedias(viewModel.mediaId, viewModel.getFirstCategoryId(), false)
            }
        }
        // While the list is empty, a box stands in for the list. With an empty result it stays in
        // place.
        if (uiState.value.relatedMediaList.size == 0) {
            Box(Modifier.fillMaxWidth().heightIn(min = 200.dp))
        } else {
            RelatedTabScreen(
                Modifier.fillMaxWidth().heightIn(max = 1200.dp),
                dimensions,
                uiState.value,
                ::onMediaClicked,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped until media data with an id has loaded, so the first resume before loading
        // refreshes nothing.
        viewModel.selectedDataFlow.value?.id?.let { id ->
            viewModel.refreshMediaState(id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dialog content is bound once the view exists. Dialogs shown before this point have no
        // content set.
        profilePolicyPlayableDialog.setContent {
            ProfilePolicyPlayableModal(
                title = PlayButtonStateMapper.profilePolicyTitle,
                message = PlayButtonStateMapper.profilePolicyMessage,
                onDismiss = profilePolicyPlayableDialog::dismiss,
            )
        }
        vpnPlayWarningDialog.setContent {
            showVpnDialog(dialogType = VpnDialogType.VpnLabelWarning, onButtonClick = vpnPlayWarningDialog::dismiss, onDismiss = vpnPlayWarningDialog::dismiss)
        }
        vpnWarningDialog.setContent {
            showVpnDialog(dialogType = VpnDialogType.StartWithVpnWarning, onButtonClick = vpnWarningDialog::dismiss, onDismiss = vpnWarningDialog::dismiss)
        }
        fullDescriptionDialog.setContent { DescriptionDialogContent(this)() }
    }

    /**
     * Base-class code sees the detail view model through getViewModel; this property is the same.
     */
    @get:JvmName("getDetailViewModel")
    val viewModel: MediaDetailViewModel
        get() = mediaDetailViewModel
}
