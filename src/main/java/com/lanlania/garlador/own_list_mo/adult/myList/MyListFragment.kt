/*
 * Shows a list of items in a Compose screen hosted by a fragment, and wires the screen's callbacks
 * to navigation, click analytics, the navigation drawer and two dialogs. MyListViewModel holds the
 * list, the remove-mode flag and the removal requests. Once the lifecycle scope is ready, the
 * fragment collects those flows and reacts by hiding or showing the shared pager controls, or by
 * opening the limit dialog. Both dialogs get their content in onViewCreated and are shown later
 * from callbacks or flows. While the view model's no-internet state asks for it, an offline screen
 * replaces the list.
 */
package com.lanlania.garlador.own_list_mo.adult.myList

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.di.contracts.NavControllerNavigator
import app.compose.LifecycleStateObserver
import com.lanlania.garlador.own_list_mo.adult.OwnListSharedViewModel
import app.counter.windowSizeToLayout
import app.util2.AnalyticsUtils
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.own_list_mo.common.dialog.MaxRemovableItemsDialog
import com.lanlania.garlador.own_list_mo.common.dialog.RemoveItemsDialog
import com.lanlania.garlador.own_list_mo.common.my_list.MyListScreen
import com.lanlania.garlador.own_list_mo.common.my_list.MyListViewModel
import com.lanlania.garlador.userkeeper.ClickEventDetail
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController

class MyListFragment : BaseFragmentAppCompose() {

    private val appNavigator: NavControllerNavigator by inject()
    private val myListViewModel: MyListViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the host activity rather than to this fragment, so the
     * pager that owns the tabs sees the same instance.
     */
    private val selectionViewModel: OwnListSharedViewModel by sharedViewModel()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    // Dialog controllers looked up by tag
    private val removeItemsDialog by lazyDialogController("RemoveItems")
    private val maxRemovableItemsDialog by lazyDialogController("MaxRemovableItems")

    override fun isAuthRequired() = false

    /**
     * Hands the list view model to the base fragment; the private viewModel property below returns
     * the same instance.
     */
    override fun getViewModel(): BaseViewModel? = myListViewModel
    private val viewModel: MyListViewModel
        get() = myListViewModel

    override fun initData() {
        LifecycleStateObserver(viewModel, this)
    }

    override fun bindEvents() {
        // Each error message the view model posts is shown as a toast. When activity is null, for
        // example after the fragment is detached, the toast is skipped.
        viewModel.errorMessage.observe(this) { activity?.showErrorToast(it) }
    }

    @Composable
    override fun Content() {
        // Draws nothing while the size class is null, because the screen and the dialog type both
        // need it.
        val sizeClass = getStateHandler() ?: return
        val state = viewModel.noInternetManager.state.collectAsStateWithLifecycle()

        AppAdultTheme(this@MyListFragment, null) {
            // The offline screen takes the place of the whole list screen, not just part of it.
            if (state.value.showNoInternetScreen) {
                NoInternetScreen(state = state.value)
            } else {
                val navController = findNavController()
                MyListScreen(
                    viewModel = viewModel,
                    onBack = navController::popBackStack,
                    onItemClick = { item ->
                        with(viewModel) {
                            // In remove mode a tap is handed to onRemovableItemClick for selection
                            // handling, so the item is not opened.
                            if (removeModeFlow.value) {
                                onRemovableItemClick(item)
                            } else {
                                val mediaType = item.type
                                // Opening an episode needs the media type as well as the id, so an
                                // item with a null type falls through to the error toast.
                                if (mediaType != null) {
                                    appNavigator.openEpisodeWithDefaults(findNavController(), item.id, mediaType)
                                    // Reuses the shared logger if one exists. Otherwise it takes a
                                    // lock on the class, checks again, and creates and stores a
                                    // logger only if one is still missing. The click is then
                                    // logged with the item id and the combined Likes page path.
                                    val eventLogger = EventLoggerImpl.instance
                                        ?: synchronized(EventLoggerImpl::class.java) {
                                            EventLoggerImpl.instance
                                                ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
                                        }
                                    eventLogger.logClick(
                                        ClickEventDetail(
                                            item.id,
                                            null,
                                            null,
                                            null,
                                            AnalyticsUtils.combinePaths(PagePaths.Likes.string),
                                        )
                                    )
                                } else {
                                    // Items without a media type can't be opened
                                    activity?.showErrorToast(getString(2132083180))
                                }
                            }
                        }
                    },
                    windowSizeClass = sizeClass,
                    onRemove = {
                        removeItemsDialog.show(
                            dialogType(sizeClass, false),
                            null
                        )
                    },
                    onMenuClick = menuDrawerViewModel::openNavigationDrawer,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from an opened item reloads the page for the
        // current window layout.
        viewModel.initPage(windowSizeToLayout(getStateHandler()))
    }

    /**
     * Each collector gets its own coroutine because collect suspends for as long as its flow keeps
     * emitting, and both stop when this scope ends.
     */
    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            // The pager's tabs and paging are hidden while remove mode is on.
            viewModel.removeModeFlow.collect { isRemoving ->
                selectionViewModel.setVisibleState(!isRemoving)
            }
        }

        launch {
            viewModel.removeRequestsFlow.collect {
                // Only true emissions open the limit dialog; false ones are ignored.
                if (it) {
                    maxRemovableItemsDialog.show(
                        dialogType(getStateHandler(), false),
                        null
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Confirming starts the removal in the lifecycle scope and dismisses the dialog at once,
        // without waiting for the removal to finish. If that scope ends first, the removal is
        // cancelled with it.
        removeItemsDialog.setContent {
            AppAdultTheme(this@MyListFragment, null) {
                RemoveItemsDialog(
                    onRemove = {
                        lifecycleScope.launch { viewModel.removeSelectedItems() }
                        removeItemsDialog.dismiss()
                    },
                    onDismiss = { removeItemsDialog.dismiss() }
                )
            }
        }

        maxRemovableItemsDialog.setContent {
            AppAdultTheme(this@MyListFragment, null) {
                MaxRemovableItemsDialog(onDismiss = { maxRemovableItemsDialog.dismiss() })
            }
        }
    }

    companion object {
        /**
         * Plain factory; no arguments are passed in a bundle.
         */
        fun newInstance() = MyListFragment()
    }
}
