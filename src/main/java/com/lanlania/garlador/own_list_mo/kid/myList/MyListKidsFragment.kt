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
import app.compose.lambdas.ActionDispatcher
import app.compose.util.findNavController
import app.counter.toPageConfig
import app.di.contracts.ScreenNavigator
import app.ui.viewmodel.TabsViewModel
import app.util2.AnalyticsUtils
import evrilin.showDialogInFragment
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.HorizontalPadding
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogState
import com.lanlania.garlador.common_app.compose.utils.dialog.PageCenterDialog
import com.lanlania.garlador.common_app.compose.utils.dialog.toDialogConfig
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.common.my_list.MyListItemUiModel
import com.lanlania.garlador.own_list_mo.common.my_list.MyListScreen
import com.lanlania.garlador.own_list_mo.common.my_list.MyListViewModel
import com.lanlania.garlador.own_list_mo.common.my_list.RemoveLayout
import com.lanlania.garlador.userkeeper.ClickEventDetail
import io.sentry.config.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyListKidsFragment : BaseFragmentAppCompose() {

    private val navigator: ScreenNavigator by inject()
    override val viewModel: MyListViewModel by viewModel()
    private val removingViewModel: TabsViewModel by sharedViewModel()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    private val removeItemsDialog: ComposeDialogController by b_2.t(this, "RemoveItems")
    private val maxRemovableItemsDialog: ComposeDialogController by b_2.t(this, "MaxRemovableItems")

    override val isAuthRequired: Boolean
        get() = false

    @Composable
    override fun Content() {
        // Nothing is drawn until a state handler exists; the same handler later sizes the list and
        // the dialogs.
        val stateHandler = getStateHandler() ?: return
        val noInternetState = viewModel.getNoInternetManager().screenState.collectAsStateWithLifecycle()
        showDialogInFragment(this, true, null, false) {
            // The no-internet screen replaces the whole list. The early return keeps MyListScreen
            // from being composed underneath it.
            if(noInternetState.value.showNoInternetScreen) {
                NoInternetScreen(state = noInternetState.value)
                return@showDialogInFragment
            }
            MyListScreen(
                viewModel = viewModel,
                onBackClick = findNavController()::popBackStack,
                onItemClick = this::onItemClicked,
                appWindowSizeClass = stateHandler,
                null,
                onAction = ActionDispatcher(this, stateHandler),
                onOpenDrawer = menuDrawerViewModel::openNavigationDrawer
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only on first creation, so the page config follows the
        // current window state.
        viewModel.initPage(getStateHandler().toPageConfig())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dialog bodies are attached again whenever the view is recreated.
        removeItemsDialog.setContent(ContentLambda())
        maxRemovableItemsDialog.setContent(ComposeScreenLambda())
    }

    override fun CoroutineScope.collectFlows() {
        collectStartRemovingState()
        collectShowMaxRemovablesWarningState()
    }

    private fun CoroutineScope.collectStartRemovingState() = launch {
        // The tabs held by the shared view model hide while remove mode is on and show again when
        // it ends.
        viewModel.removeModeFlow.collect { removeMode ->
            removingViewModel.isVisible.update { !removeMode }
        }
    }

    private fun CoroutineScope.collectShowMaxRemovablesWarningState() {
        launch {
            viewModel.removeRequestsFlow.collect {
                // Only true emissions open the warning. A false emission is ignored, and the
                // dialog closes through its own button.
                if (it)
                    maxRemovableItemsDialog.show(getStateHandler().toDialogConfig(), null)
            }
        }
    }

    private fun ContentLambda(): @Composable () -> Unit = {
        val removableItems = viewModel.removableItems.collectAsState()
        if (removableItems.value.isNotEmpty())
            Column {

                RemoveLayout(
                    onRemoveClicked = {
                        removeItemsDialog.dismiss()
                        viewModel.perRemove()
                    }
                )

                Spacer(Modifier.height(HorizontalPadding.dp))

                RemoveLayout(
                    text = getString(R.string.canceled),
                    onRemoveClicked = removeItemsDialog::dismiss,
                    textStyle = MaterialTheme.typography.bodyLarge
                )
            }
    }

    private fun ComposeScreenLambda(): @Composable () -> Unit = {
        PageCenterDialog(
            title = getString(R.string.check),
            message = getString(R.string.max_removable_items_warning),
            dialogState = DialogState.Error,
            buttonPrimaryText = getString(R.string.got_it),
            onPrimaryClick = maxRemovableItemsDialog::dismiss
        )
    }

    private fun onItemClicked(item: MyListItemUiModel) {
        // In remove mode a click only toggles the item's selection. Navigation and click logging
        // are skipped.
        if (viewModel.removeMode.value) {
            viewModel.onRemovableItemClick(item = item)
            return
        }
        // An item without a type cannot be routed, so it gets an error toast and no click is
        // logged.
        if (item.type != null){
            navigator.navigateToContent(
                navController = findNavController(), id = item.id,
                pageType = item.type
            )
            // Lazily creates the shared event logger
            val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                // The second null check inside the lock stops a thread that waited from replacing
                // an instance another thread has just stored.
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            eventLogger.logClick(
                ClickEventDetail(
                    trackingId = item.id,
                    null,
                    null,
                    null,
                    contentTitle = AnalyticsUtils.toPagePath(PagePaths.Bookmarks.string)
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
            errorMessage.observe(this@MyListKidsFragment) {
                activity?.showErrorToast(message = it)
            }
        }
    }
}
