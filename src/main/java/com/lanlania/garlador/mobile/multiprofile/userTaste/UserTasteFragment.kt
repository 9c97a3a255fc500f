package com.lanlania.garlador.mobile.multiprofile.userTaste

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import com.lanlania.garlador.common_app.compose.common.rememberStateGetter
import com.lanlania.garlador.common_app.compose.theme.USPCoreTheme
import com.lanlania.garlador.common_app.compose.utils.LocalWindowSize
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartConfirmContent
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartDimens
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartFinalizeDimens
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.UserTasteScreen
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.pagination.PagingConfig
import dialog.ShowDialogInFragment
import locale.localizeDigits
import messages.showMessage
import app.di.contracts.ScreenNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.getPageSize

/**
 * Dialog-styled screen for picking tastes for a profile. It switches to a confirmation animation
 * when hasSelection becomes false, then leaves the flow.
 */
class UserTasteFragment : BaseFragmentAppCompose() {

    private val userTasteViewModel by viewModel<UserTasteViewModel>()

    private val profileViewModel by sharedViewModel<MultiProfileSharedViewModel>()

    private val navigator by inject<ScreenNavigator>()

    override fun getViewModel(): UserTasteViewModel {
        return userTasteViewModel
    }

    // leaves the screen: continues the profile flow or closes the hosting activity
    override fun isAuthRequired(): Boolean {
        if (navArgs.navigateFromActivity)
            profileViewModel.postProfileNavigation()
        else activity?.finishAfterTransition()
        // Always answers false. Leaving the screen happens as a side effect of this query.
        return false
    }

    override fun subscribe() {

        // Cancel leaves the screen the same way isAuthRequired does, so both exits stay in step.
        collectLatestLifeCycle(this, getViewModel().cancelEvents) {
            if (navArgs.navigateFromActivity)
                profileViewModel.postProfileNavigation()
            else activity?.finishAfterTransition()
        }

        collectLatestLifeCycle(this, getViewModel().messageEvents) { message ->
            context?.let { showMessage(message.asString(it)) }
        }
    }

    private val navArgs: UserTasteFragmentArgs by navArgs()

    override fun initData() {

        val pageSize = getPageSize(requireContext())

        val userTasteViewModel = getViewModel()

        // Reconfigure only on first activation or when the device page size differs from the one
        // in use, for example after a window size change. Already loaded items are kept because
        // refreshItems is false.
        if (
            !userTasteViewModel.isActive ||
            (userTasteViewModel.lazyDefault.value as PagingStateSource).config?.pageSize != pageSize
        ) {
            val config = PagingConfig(
                page = userTasteViewModel.firstPage,
                pageSize = pageSize,
                distanceToTrigger = 3,
                distanceToTriggerOffline = 3,
                )

            (userTasteViewModel.lazyDefault.value as PagingStateSource).updateConfig(
                config = config,
                refreshItems = false
            )

            // Set after configuring, so a recreated view with the same page size skips this block.
            userTasteViewModel.isActive = true
        }

    }

    @Composable
    override fun Content() {

        ShowDialogInFragment(
            isDismissImage = false
        ) {

            // When hasSelection is true the picker is shown. When it is false the finalize content
            // with progress is shown instead.
            if (getViewModel().hasSelection.value) {
                MainContent()
            } else {
                FinalizeContent()
            }

        }
    }

    @Composable
    fun MainContent() {

        // The count in the title comes from the config repository, not from the paging page size.
        val pageSize = getViewModel().configRepository.getTasteCount()

        val windowSizeClass = LocalWindowSize.current

        val density = LocalDensity.current

        // Recomputed only when the window size class changes. A density change on its own keeps
        // the old dimens.
        val dimens = remember(key1 = windowSizeClass) {
            ColdStartDimens(
                windowSizeClass = windowSizeClass,
                density = density
            )
        }

        UserTasteScreen(
            pagingSource = getViewModel().lazyDefault.value as PagingStateSource,
            dimens = dimens,
            title = stringResource(
                id = R.string.choose_at_least_pd_topic, pageSize.toString().localizeDigits()
            ),
            onMediaClicked = getViewModel()::onMediaClicked,
            isSelected = getViewModel()::isItemSelected,
            confirmButton = {
                USPCoreTheme {
                    Column {
                        USPCoreTheme.ButtonSecondary(
                            modifier = Modifier.Companion
                                .padding(16.dp)
                                .height(dimens.buttonHeight)
                                .fillMaxWidth(),
                            onClick = getViewModel()::cancel,
                            title = stringResource(id = R.string.cancel),
                            style = USPCoreTheme.TextStyle.LARGEBOLD
                        )
                        // Select stays disabled until isSelected is true.
                        USPCoreTheme.ButtonPrimary(
                            modifier = Modifier.Companion
                                .padding(16.dp)
                                .height(dimens.buttonHeight)
                                .fillMaxWidth(),
                            onClick = getViewModel()::confirm,
                            title = stringResource(id = R.string.select),
                            style = USPCoreTheme.TextStyle.LARGEBOLD,
                            enabled = getViewModel().isSelected.value
                        )
                    }
                }
            }
        )
    }

    @Composable
    fun FinalizeContent() {

        val windowSizeClass = LocalWindowSize.current

        val dimens = remember(key1 = windowSizeClass) {
            ColdStartFinalizeDimens(
                windowSizeClass = windowSizeClass
            )
        }

        val progress = rememberStateGetter(
            key = getViewModel().progress,
        )

        ColdStartConfirmContent(
            dimens = dimens,
            progress = progress,
            onTransitionFinished = ::onConfirmAnimationFinished
        )

    }

    private fun onConfirmAnimationFinished() {
        // With a saved session, a new activity is started from the navigator intent. Otherwise the
        // profile flow continues.
        if (profileViewModel.sharedPreferenceManager.isSessionSaved()) activity?.let {
            startActivity(navigator.createIntent(it, null))
        } else profileViewModel.postProfileNavigation()
    }

}
