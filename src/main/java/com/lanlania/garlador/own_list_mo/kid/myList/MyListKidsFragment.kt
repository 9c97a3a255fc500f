/*
 * Shows the kid-themed my-list screen, or a no-internet screen in its place while the view model's
 * no-internet state asks for it, and runs a remove mode through two dialogs. onViewCreated gives
 * both dialogs their content, and onStart asks the view model to set up the page for the current
 * window layout. The lifecycle-scope hook starts two collectors: one hides the shared tabs while
 * remove mode is on, and the other opens the max-removable warning. A click on an item either
 * toggles its selection in remove mode or opens the season detail and logs the click.
 */
package com.lanlania.garlador.own_list_mo.kid.myList

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.LifecycleStateObserver
import androidx.navigation.fragment.findNavController
import app.counter.windowSizeToLayout
import app.di.contracts.ScreenNavigator
import app.ui.viewmodel.TabsViewModel
import app.util2.AnalyticsUtils
import com.lanlania.garlador.common_app.compose.theme.AppKidTheme
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.own_list_mo.common.dialog.MaxRemovableItemsDialog
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.common.my_list.MyListItemUiModel
import com.lanlania.garlador.own_list_mo.common.my_list.MyListScreen
import com.lanlania.garlador.own_list_mo.common.my_list.MyListViewModel
import com.lanlania.garlador.own_list_mo.common.my_list.RemoveLayout
import com.lanlania.garlador.userkeeper.ClickEventDetail
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyListKidsFragment : BaseFragmentAppCompose() {

    private val navigator: ScreenNavigator by inject()
    private val viewModel: MyListViewModel by viewModel()
    override fun getViewModel(): BaseViewModel = viewModel
    /**
     * Shared with the activity; its isVisible is driven from this screen's remove mode.
     */
    private val removingViewModel: TabsViewModel by sharedViewModel()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    /**
     * The tags key the controllers, and their content is attached in onViewCreated.
     */
    private val removeItemsDialog by lazyDialogController("RemoveItems")
    private val maxRemovableItemsDialog by lazyDialogController("MaxRemovableItems")

    override fun isAuthRequired(): Boolean = false

    @Composable
    override fun Content() {
        // Nothing is composed without a state handler; the same handler gives the window size
        // class and picks the dialog type.
        val stateHandler = getStateHandler() ?: return
        val noInternetState = viewModel.noInternetManager.state.collectAsStateWithLifecycle()
        AppKidTheme(requireActivity()) {
            if(noInternetState.value.showNoInternetScreen) {
                NoInternetScreen(state = noInternetState.value)
                // Returning from the theme lambda keeps MyListScreen out of the composition while
                // the no-internet screen is up.
                return@AppKidTheme
            }
            MyListScreen(
                viewModel = viewModel,
                onBack = findNavController()::popBackStack,
                onItemClick = this::onItemClicked,
                windowSizeClass = stateHandler,
                onRemove = { removeItemsDialog.show(dialogType(stateHandler, false), null) },
                onMenuClick = menuDrawerViewModel::openNavigationDrawer
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the page is set up again when the user comes back from the
        // detail screen.
        viewModel.initPage(windowSizeToLayout(getStateHandler()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambdas read the view model's flows only when a dialog composes, not here.
        removeItemsDialog.setContent { ContentLambda().invoke() }
        maxRemovableItemsDialog.setContent { ComposeScreenLambda().invoke() }
    }

    override fun CoroutineScope.onLifecycleScopeReady() {
        collectStartRemovingState()
        collectShowMaxRemovablesWarningState()
    }

    private fun CoroutineScope.collectStartRemovingState() = launch {
        viewModel.removeModeFlow.collect { removeMode ->
            removingViewModel.isVisible.update { !removeMode }
        }
    }

    private fun CoroutineScope.collectShowMaxRemovablesWarningState() {
        launch {
            viewModel.removeRequestsFlow.collect {
                // False emissions are ignored; the warning opens only on true.
                if (it)
                    maxRemovableItemsDialog.show(dialogType(getStateHandler(), false), null)
            }
        }
    }

    /**
     * Nothing is drawn unless hasSelectionFlow is true, so with no selection the dialog has no
     * buttons.
     */
    private fun ContentLambda(): @Composable () -> Unit = {
        val removableItems = viewModel.hasSelectionFlow.collectAsState()
        if (removableItems.value)
            Column {

                // This dismisses the dialog first, then runs the removal in the fragment's
                // lifecycleScope, so the work is bound to the fragment rather than to the dialog.
                RemoveLayout(
                    onRemoveClicked = {
                        removeItemsDialog.dismiss()
                        lifecycleScope.launch { viewModel.removeSelectedItems() }
                    }
                )

                Spacer(Modifier.height(16.dp))

                // The cancel button uses the same layout with its own text and style and only
                // dismisses.
                RemoveLayout(
                    text = getString(R.string.canceled),
                    onRemoveClicked = removeItemsDialog::dismiss,
                    textStyle = MaterialTheme.typography.bodyLarge
                )
            }
    }

    private fun ComposeScreenLambda(): @Composable () -> Unit = {
        MaxRemovableItemsDialog(onDismiss = maxRemovableItemsDialog::dismiss)
    }

    private fun onItemClicked(item: MyListItemUiModel) {
        // While remove mode is on, a click only changes the selection and never navigates or logs.
        if (viewModel.removeModeFlow.value) {
            viewModel.onRemovableItemClick(item = item)
            return
        }
        // The type is passed on as refId, so an item without one cannot be opened and gets a
        // try-again toast.
        if (item.type != null){
            navigator.openSeasonDetail(
                navController = findNavController(), id = item.id,
                refId = item.type
            )
            // Lazily creates the shared event logger
            val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a logger.
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            // The click is logged after navigation with the item id and a path built from the
            // bookmarks page path; the other three fields are null.
            eventLogger.logClick(
                ClickEventDetail(
                    item.id,
                    null,
                    null,
                    null,
                    AnalyticsUtils.combinePaths(PagePaths.Bookmarks.string)
                )
            )
        } else
            activity?.showErrorToast(message = getString(R.string.try_again_error))
    }

    override fun initData() {
        LifecycleStateObserver(viewModel, this)
    }

    override fun bindEvents() {
        viewModel.run {
            // Observed with the fragment as owner, each emitted message is shown as an error
            // toast.
            errorMessage.observe(this@MyListKidsFragment) {
                activity?.showErrorToast(message = it)
            }
        }
    }
}
