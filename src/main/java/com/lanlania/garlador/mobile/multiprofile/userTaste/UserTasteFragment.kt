/*
 * Hosts the taste-picking step of the multi-profile flow as a Compose screen over
 * UserTasteViewModel, with a shared MultiProfileSharedViewModel carrying navigation back to the
 * profile flow. initData sets up the view model's paging before the picker lists media. The user
 * then toggles items and either cancels or confirms. Cancelling through the view model's cancel
 * events and the auth check both leave the screen by the same code, chosen by the
 * navigateFromActivity argument. Confirming takes the view model out of picking, so Content swaps
 * to the finalize view, and the end of its animation decides which activity comes next.
 */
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
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartConfirmContent
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartDimens
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartFinalizeDimens
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.UserTasteScreen
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.pagination.PagingConfig
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import digits.localizeDigits
import com.lanlania.garlador.common_app.extension.showMessage
import zb.resolve
import app.di.contracts.NavControllerNavigator
import app.di.contracts.ScreenNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.getPageSize

class UserTasteFragment : BaseFragmentAppCompose() {

    /**
     * Scoped to this fragment by Koin, so its paging state and initialized flag outlive recreation
     * of the fragment's view.
     */
    private val userTasteViewModel by viewModel<UserTasteViewModel>()

    /**
     * Activity-scoped, so profile navigation posted here reaches the flow driven by the hosting
     * activity.
     */
    private val profileViewModel by sharedViewModel<MultiProfileSharedViewModel>()

    /**
     * In onConfirmAnimationFinished, navigator builds the intent for a kids profile and
     * fallbackNavigator the one for any other profile.
     */
    private val navigator by inject<ScreenNavigator>()
    private val fallbackNavigator by inject<NavControllerNavigator>()

    override fun getViewModel(): UserTasteViewModel {
        return userTasteViewModel
    }

    // leaves the screen: continues the profile flow or closes the hosting activity
    override fun isAuthRequired(): Boolean {
        if (navArgs.navigateFromActivity)
            profileViewModel.postProfileNavigation()
        else activity?.finishAfterTransition()
        // Always reports that no auth is needed, after the navigation above has already been
        // started.
        return false
    }

    override fun bindEvents() {

        // A cancel from the view model leaves the screen exactly as isAuthRequired does.
        collectLatestLifeCycle(getViewModel().cancelEvents) {
            if (navArgs.navigateFromActivity)
                profileViewModel.postProfileNavigation()
            else activity?.finishAfterTransition()
        }

        // Each message is resolved against the current context. If the fragment is detached and
        // context is null, the message is dropped.
        collectLatestLifeCycle(getViewModel().eventFlow) { message ->
            context?.let { it.showMessage(message.resolve(it)) }
        }
    }

    private val navArgs: UserTasteFragmentArgs by navArgs()

    override fun initData() {

        val pageSize = getPageSize(requireContext())

        val userTasteViewModel = getViewModel()

        // The config is rebuilt on first use, or when the page size for the current context
        // differs from the stored one, e.g. a stored 20 against a new 30 after recreation.
        // Otherwise the view model's existing paging is kept.
        if (
            !userTasteViewModel.initialized ||
            userTasteViewModel.pagingState.config?.pageSize != pageSize
        ) {
            val config = PagingConfig<Int>(
                initialKey = userTasteViewModel.firstPage,
                pageSize = pageSize,
                loadThreshold = 3,
                maximumRetryCount = 3,
                )

            userTasteViewModel.pagingState.updateConfig(
                config,
                false
            )

            // Set only after the config is applied, so a later initData with the same page size
            // leaves paging untouched.
            userTasteViewModel.initialized = true
        }

    }

    @Composable
    override fun Content() {

        AppAdultTheme(this, null) {

            // While nothing is being saved the picker is shown; once saving starts the finalize
            // content with progress is shown instead.
            if (getViewModel().isPicking.value) {
                MainContent()
            } else {
                FinalizeContent()
            }

        }
    }

    @Composable
    fun MainContent() {

        // The session count only fills the number in the title string, after localizeDigits
        // converts its digits.
        val pageSize = getViewModel().configRepository.getSessionCount()

        val windowSizeClass = WindowSizeClassLocal.current

        val density = LocalDensity.current

        // Dimens are recomputed only when the window size class changes.
        val dimens = remember(key1 = windowSizeClass) {
            ColdStartDimens(
                appWindowSizeClass = windowSizeClass,
                density = density
            )
        }

        UserTasteScreen(
            pagingState = getViewModel().pagingState,
            dimens = dimens,
            title = stringResource(
                id = R.string.choose_at_least_pd_topic, localizeDigits(pageSize.toString())
            ),
            onClick = getViewModel()::onMediaClicked,
            isItemSelected = getViewModel()::isItemSelected,
            impl = {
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
                        // Select stays disabled until canConfirm is true.
                        USPCoreTheme.ButtonPrimary(
                            modifier = Modifier.Companion
                                .padding(16.dp)
                                .height(dimens.buttonHeight)
                                .fillMaxWidth(),
                            onClick = getViewModel()::confirm,
                            title = stringResource(id = R.string.select),
                            style = USPCoreTheme.TextStyle.LARGEBOLD,
                            enabled = getViewModel().canConfirm
                        )
                    }
                }
            }
        )
    }

    @Composable
    fun FinalizeContent() {

        val windowSizeClass = WindowSizeClassLocal.current

        val dimens = remember(key1 = windowSizeClass) {
            ColdStartFinalizeDimens(
                appWindowSizeClass = windowSizeClass
            )
        }

        // Handed to ColdStartConfirmContent as confirmState. The finalize animation reports its
        // end through onConfirmAnimationFinished.
        val progress = getViewModel().progress.rememberStateGetter(
        )

        ColdStartConfirmContent(
            dimens = dimens,
            confirmState = progress,
            onAnimationFinished = ::onConfirmAnimationFinished
        )

    }

    private fun onConfirmAnimationFinished() {
        // With a saved session, the profile's shell is started as the splash starts it (kids or
        // main). Otherwise the profile flow continues.
        if (profileViewModel.sharedPreferenceManager.isSessionSaved()) activity?.let {
            startActivity(if (profileViewModel.sharedPreferenceManager.isProfileKids()) navigator.createIntent(it, null) else fallbackNavigator.createIntent(it, null))
        } else profileViewModel.postProfileNavigation()
    }

}
