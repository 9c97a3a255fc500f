/*
 * Renders a Compose screen that turns the shared view model's userInfo into a SubscriptionUiStatus
 * and passes it, with an actions object, to ContentSection. The status comes from a lazily built
 * PausedStateBuilder that receives two callbacks: one that navigates up and one that opens the
 * account web page through the injected WebViewIntentFactory. Content collects userInfo with
 * lifecycle awareness, so the status is resolved again on each emission while the screen is at
 * least started.
 */
package com.valronor.subscription.presentation.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.valronor.subscription.presentation.screen.ContentSection
import com.valronor.subscription.presentation.screen.DirectDebitWarningActions
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.core.base.BaseViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.badge.StatusResolver
import app.badge.SubscriptionUiStatus
import app.billing.state.PausedStateBuilder
import app.navigation.helpers.IdParser
import com.valronor.subscription.R

internal class DirectDebitWarningFragment : BaseFragmentAppCompose() {

    /**
     * Activity-scoped, so this screen reads the same userInfo as other fragments that share the
     * view model.
     */
    private val subscriptionViewModel: SubscriptionViewModel by sharedViewModel()


    /**
     * Lazy because the builder calls requireContext(), which throws if the fragment is not
     * attached; building it in the constructor would fail.
     */
    private val subscriptionUiStatusProvider: StatusResolver by lazy {
        createSubscriptionUIStatusProvider()
    }

    /**
     * Resolved from Koin eagerly, when the fragment instance is constructed.
     */
    private val navigator: WebViewIntentFactory = get()

    override fun bindEvents() {}

    override fun getViewModel(): BaseViewModel = subscriptionViewModel

    override fun initData() {}

    /**
     * Navigates up the back stack and returns whether that succeeded; it is handed as a callback
     * to both the actions object and the status builder, so either can pop this screen.
     */
    override fun isAuthRequired(): Boolean = findNavController().navigateUp()

    private fun createDirectDebitAction(): DirectDebitWarningActions =
        DirectDebitWarningActions(::isAuthRequired)

    private fun createSubscriptionUIStatusProvider(): StatusResolver =
        PausedStateBuilder(requireContext(), ::isAuthRequired, ::navigateToUserAccount)

    // Opens the user's account page in the in-app web view.
    private fun navigateToUserAccount() {
        val context = requireContext()
        // The path "account" is appended directly to the web base URL with no separator added.
        val intent = navigator.createIntent(
            context = context,
            url = "${UrlConfig.webBaseUrl}account",
            title = context.getString(R.string.menu_account),
            startingPage = WebViewStartingPage.Account
        )
        context.startActivity(intent)
    }

    @Composable
    override fun Content() {
        // A new actions object is created on every recomposition, each wrapping a reference to
        // isAuthRequired.
        val actions = createDirectDebitAction()

        val userInfo = subscriptionViewModel.userInfo.collectAsStateWithLifecycle().value

        // Until userInfo emits a non-null user, a default SubscriptionUiStatus is rendered.
        val uiStatus = userInfo?.let { data ->
            subscriptionUiStatusProvider.resolve(IdParser.subscriptionInfoOf(data))
        } ?: SubscriptionUiStatus()

        ContentSection(
            actions = actions,
            uiModel = uiStatus
        )

    }
}
