/*
 * Shows one media collection as a paginated Compose screen, picking one of two layouts from the
 * state's isPardis flag. initData asks the view model for the group named by the bannerID argument
 * and sets its loading flag from whether the host is KidsActivity. onItemClick later reads that
 * flag to choose which navigator opens a tapped item. bindEvents turns view-model errors into
 * toasts. The description dialog gets its content in onViewCreated and is shown from the
 * more-click in Content.
 */
package com.lanlania.garlador.mobile.collection_mo

import app.util2.AnalyticsUtils
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import model.CollectionItem
import model.CollectionUiState
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionPagedScaffold
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionPaginatedScreen
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionStyles
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionStyles2
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.userkeeper.ClickEventDetail
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import app.di.contracts.NavControllerNavigator
import app.di.contracts.ScreenNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionFragment : BaseFragmentAppCompose() {
    
    /**
     * Used by onItemClick when the view model's loading flag is false; premiumMediaActions is used
     * when it is true.
     */
    private val freeMediaActions by inject<NavControllerNavigator>()
    private val premiumMediaActions by inject<ScreenNavigator>()
    private val menuDrawerViewModel by sharedViewModel<MenuDrawerViewModel>()
    private val collectionViewModel by viewModel<CollectionViewModel>()
    /**
     * Lazy, so activity and childFragmentManager are read on first use, which is in onViewCreated
     * once the fragment is attached.
     */
    private val fullDescriptionDialog by lazy {
        ComposeDialogController<FullDescriptionDialogArgs>("FullDescriptionDialog", null, activity, childFragmentManager)
    }

    override fun getViewModel(): CollectionViewModel {
        return collectionViewModel
    }

    override fun initData() {
        // Bundle.getLong returns 0 for a missing key, so arguments without bannerID still trigger
        // a request, with "0" as the group id.
        arguments?.getLong("bannerID")?.also { groupId ->
            getViewModel().getSinglePostGroupsMedia(postGroupId = groupId.toString())
        }
        // Kids mode is on when the fragment is hosted by KidsActivity
        getViewModel().loading.value =
            (activity as? BaseActivityAppCompose)?.let { it is KidsActivity }
                ?: false
    }

    override fun bindEvents() {
        // The first half of each error pair is ignored; a detached fragment (null activity) or a
        // null message skips the toast.
        collectLatestLifeCycle(getViewModel().errors) { (_, message) ->
            (activity ?: return@collectLatestLifeCycle).also { activity ->
                (message ?: return@collectLatestLifeCycle).also { message ->
                    activity.showErrorToast(message)
                }
            }
        }
    }

    override fun isAuthRequired(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content lambda is registered once per view creation; the dialog only appears when
        // onMoreClick calls show.
        fullDescriptionDialog.showContent(content = {
            DescriptionDialogContent(this)()
        })
    }

    @Composable
    override fun Content() {
        // Nothing is drawn until hasMore holds a CollectionUiState, so a null state returns early
        // and leaves an empty composition.
        val currentState = getViewModel().hasMore.value ?: return
        // Collection pauses while the lifecycle is below STARTED, so drawer changes are picked up
        // again on return to the screen.
        val drawerTypeState = menuDrawerViewModel.drawerTypeFlow.collectAsStateWithLifecycle()
        ApplicationTheme(this, true) {
            val windowSizeClass = WindowSizeClassLocal.current
            // The Pardis layout takes no more-click callback, so the description dialog can only
            // open from CollectionContent.
            if (currentState.isPardis) {
                PardisContent(
                    collectionUiState = currentState,
                    drawerType = drawerTypeState.value,
                )
            } else {
                // remember is keyed on the window size and state, so a new state rebuilds the
                // lambda and the dialog shows the current description, not a stale one.
                CollectionContent(
                    collectionUiState = currentState,
                    onMoreClick = remember(this, windowSizeClass, currentState) {
                        { fullDescriptionDialog.show(createDialogType(windowSizeClass), FullDescriptionDialogArgs(currentState.description)) }
                    },
                    drawerType = drawerTypeState.value,
                )
            }
        }
    }

    @Composable
    fun CollectionContent(
        collectionUiState: CollectionUiState,
        onMoreClick: () -> Unit,
        drawerType: NavigationDrawerType,
    ) {
        val windowSizeClass = WindowSizeClassLocal.current
        // Styles are rebuilt only when the window size class changes, not on every recomposition.
        val styles = remember(windowSizeClass) { CollectionStyles2(windowSizeClass) }
        // The arguments are positional, so their order must match the parameters of
        // CollectionPaginatedScreen. The last one lets the screen ask the view model about free
        // badges.
        CollectionPaginatedScreen(
            getViewModel().pagination,
            Modifier,
            ::onItemClick,
            collectionUiState,
            ::onBackPress,
            ::showMenu,
            onMoreClick,
            styles,
            drawerType,
            getViewModel()::shouldShowFreeBadge,
        )
    }

    @Composable
    fun PardisContent(
        collectionUiState: CollectionUiState,
        drawerType: NavigationDrawerType,
    ) {
        val windowSizeClass = WindowSizeClassLocal.current
        val styles = remember(windowSizeClass) { CollectionStyles(windowSizeClass) }
        // Unlike CollectionContent, this passes no more-click and no free-badge callback.
        CollectionPagedScaffold(
            getViewModel().pagination,
            Modifier,
            ::onItemClick,
            collectionUiState,
            ::onBackPress,
            ::showMenu,
            styles,
            drawerType,
        )
    }

    private fun onBackPress() {
        // Does nothing when the fragment is detached.
        activity?.onBackPressed()
    }

    private fun showMenu() {
        // The drawer view model is shared with the activity, so the activity's drawer reacts to
        // this call.
        menuDrawerViewModel.openNavigationDrawer()
    }

    private fun onItemClick(collectionItem: CollectionItem) {
        // A null slug is interpolated as the text "null". With groupId 12 and slug "abc",
        // combinePaths gets the Collection page path followed by "-12-abc".
        val slug = getViewModel().selectedMedia.value?.slug
        val groupId = getViewModel().groupId
        EventLoggerImpl.getInstance().logClick(
            ClickEventDetail(
                collectionItem.id,
                null,
                null,
                urlPath = AnalyticsUtils.combinePaths("${PagePaths.Collection.string}-$groupId-$slug"),
            )
        )
        
        // The true branch opens season detail. The false branch opens an episode with seriesId -1
        // and useHidden false. A null title becomes an empty refId in both.
        if (getViewModel().loading.value) {
            premiumMediaActions.openSeasonDetail(navController = findNavController(), id = collectionItem.id, refId = collectionItem.title.orEmpty())
        } else {
            freeMediaActions.openEpisode(navController = findNavController(), id = collectionItem.id, seriesId = -1L, refId = collectionItem.title.orEmpty(), useHidden = false)
        }
    }
}
