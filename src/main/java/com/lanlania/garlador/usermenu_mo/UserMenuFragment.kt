/*
 * Shows the user menu in Compose and turns the view model's destination events into navigation:
 * nav-graph moves, sign-in and sign-up flows, web pages, purchase screens and callbacks on the
 * host activity. Koin supplies the fragment's own view model, two view models shared with the host
 * activity, and the navigators. While composing, a no-internet screen takes the place of the menu
 * whenever the view model's no-internet state asks for it. initData opens, once, a web page that
 * the launching intent requested for the user menu. bindEvents subscribes to the destination,
 * error and profile-selection streams, and onResume hands the view model a keyed loading action on
 * every resume.
 */
package com.lanlania.garlador.usermenu_mo

import app.di.analytics.Actionable
import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.badge.StatusResolver
import app.badge.SubscriptionUiStatus
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.NotificationBadgeViewModel
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.core.ConnectionListener
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.common_app.model.WebViewRequestLoginModel
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDimens
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuScreen
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import app.di.contracts.DismissListener
import app.di.contracts.HomeNavigator
import app.di.contracts.NavControllerNavigator
import app.di.contracts.PurchaseNavigator
import app.di.contracts.ScreenNavigator
import app.logging2.CompositeLogger
import app.navigation.helpers.IdParser
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.extension.showErrorToast
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserMenuFragment : BaseFragmentAppCompose() {

    private val viewModel: UserMenuViewModel by viewModel()

    override fun getViewModel(): BaseViewModel? = viewModel

    /**
     * For Java callers, to whom the view model's getProfileList() is ambiguous between the
     * function and the profileList getter.
     */
    fun loadProfileList() = viewModel.getProfileList()

    /**
     * Both are obtained with sharedViewModel, so they are scoped to the host activity rather than
     * to this fragment. The badge view model is passed to UserMenuScreen as the
     * unread-notification source.
     */
    val notificationBadgeViewModel: NotificationBadgeViewModel by sharedViewModel()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    /**
     * These four are resolved from Koin when the fragment is constructed, whereas StatusResolver
     * below is resolved only on first use.
     */
    private val webViewNavigator: WebViewIntentFactory = get()
    private val appRouter: HomeNavigator = get()
    private val externalLinkOpener: PurchaseNavigator = get()
    private val authNavigator: AuthNavigator = get()
    private val userModelMapper by lazy { get<StatusResolver>() }

    @Composable
    override fun Content() {
        val activity = activity
        // When no state handler is available, Content returns and draws nothing for this
        // composition.
        val windowSizeClass = getStateHandler() ?: return

        val noInternetState = viewModel.noInternetManager.stateFlow.collectAsStateWithLifecycle()
        val userDataState = viewModel.userDataFlow.collectAsStateWithLifecycle()

        val userData = userDataState.value
        // Keyed on userData, so the status is recomputed only when the user changes. A null user,
        // or a null result from resolve, falls back to a default SubscriptionUiStatus.
        val subscriptionStatus = remember(userData) {
            if (userData == null) SubscriptionUiStatus() else {
                userModelMapper.resolve(IdParser.subscriptionInfoOf(userData)) ?: SubscriptionUiStatus()
            }

        }

        AppAdultTheme(this, null) {
            // The no-internet screen takes priority, and the menu is composed only when the flag
            // is false.
            if (noInternetState.value.showNoInternetScreen) {
                NoInternetScreen(
                    modifier = Modifier.padding(horizontal = UserMenuDimens.Padding.dp),
                    state = noInternetState.value,
                    showBackButton = false,
                )
            } else {
                UserMenuScreen(
                    viewModel = viewModel,
                    unreadNotificationViewModel = notificationBadgeViewModel,
                    onMenuClicked = remember { menuDrawerViewModel::openNavigationDrawer },
                    windowSizeClass = windowSizeClass,
                    subscriptionUiStatus = subscriptionStatus,
                )
            }
        }
    }

    override fun initData() {
        val webViewRequestLoginModel =
            activity?.intent?.getParcelableExtra<WebViewRequestLoginModel>("webViewModel")
        // Only a request whose start page is UserMenu is handled here, and any other request stays
        // in the intent.
        webViewRequestLoginModel?.let {
            if (it.startPage == WebViewStartingPage.UserMenu) {
                // The extra is removed before the page is launched, so a later initData call on
                // the same activity intent will not open it a second time.
                activity?.intent?.removeExtra("webViewModel")
                // Shared logger instance, created on first use
                val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                    CompositeLogger.instance ?: CompositeLogger().also { created -> CompositeLogger.instance = created }
                }
                // A failure while building the intent or starting the activity is logged, and the
                // fragment keeps running.
                try {
                    startActivity(
                        webViewNavigator.createIntent(
                            requireContext(),
                            it.url,
                            it.title,
                            WebViewStartingPage.UserMenu
                        )
                    )
                } catch (e: Exception) {
                    logger.logException("fun : tryWithReport - exception for report send exception log", e)
                }
            }
        }

    }

    override fun isAuthRequired() = false

    override fun bindEvents() {
        // Each destination maps to one action. ProfilesDestination is matched but triggers no
        // navigation from this fragment.
        collectLatestLifeCycle(viewModel.destinationClickedFlow) { event ->
            when (event) {
                is UserMenuDestination.ProfilesDestination -> {
                }

                is UserMenuDestination.NotificationDestination -> {
                    findNavController().navigate(
                        R.id.notificationFragment1,
                        Bundle(),
                        null
                    )
                }

                is UserMenuDestination.LoginDestination -> {
                    // The auth flow starts only while the fragment is attached to an activity.
                    if (activity != null) {
                        authNavigator.navigate(context, AuthNavigator.Params(AuthAction.Login))
                    }
                }

                is UserMenuDestination.RegisterDestination -> {
                    if (activity != null) {
                        authNavigator.navigate(context, AuthNavigator.Params(AuthAction.SignUp))
                    }
                }

                is UserMenuDestination.AccountDestination -> {
                    // Web pages are addressed by appending a path to the base URL, for example
                    // base + "account". This branch alone uses requireActivity and the Account
                    // start page.
                    startActivity(
                        webViewNavigator.createIntent(
                            requireActivity(),
                            UrlConfig.getWebBaseUrl() + "account",
                            getString(R.string.user_menu_account),
                            WebViewStartingPage.Account
                        )
                    )
                }

                is UserMenuDestination.BuySubscriptionDestination -> {
                    // Plain purchase starts with no refId, while the gift branch below passes the
                    // plans URL ending in the redeemCard anchor as refId.
                    externalLinkOpener.showPurchase(context)
                }

                is UserMenuDestination.GiftDestination -> {
                    externalLinkOpener.showPurchase(
                        context,
                        refId = UrlConfig.getWebBaseUrl() + "plans?platform=mobile#redeemCard"
                    )
                }

                is UserMenuDestination.FaqDestination -> {
                    startActivity(
                        webViewNavigator.createIntent(
                            requireContext(),
                            UrlConfig.getWebBaseUrl() + "faq",
                            getString(R.string.user_menu_faq),
                            WebViewStartingPage.UserMenu
                        )
                    )
                }

                is UserMenuDestination.SupportDestination -> {
                    startActivity(
                        webViewNavigator.createIntent(
                            requireContext(),
                            UrlConfig.getWebBaseUrl() + "contact",
                            getString(R.string.user_menu_support),
                            WebViewStartingPage.UserMenu
                        )
                    )
                }

                is UserMenuDestination.TermsAndConditionsDestination -> {
                    startActivity(
                        webViewNavigator.createIntent(
                            requireContext(),
                            UrlConfig.getWebBaseUrl() + "terms-and-conditions",
                            getString(R.string.user_menu_terms_and_conditions),
                            WebViewStartingPage.UserMenu
                        )
                    )
                }

                is UserMenuDestination.PrivacyPolicyDestination -> {
                    startActivity(
                        webViewNavigator.createIntent(
                            requireContext(),
                            UrlConfig.getWebBaseUrl() + "privacy-policy",
                            getString(R.string.user_menu_privacy_policy),
                            WebViewStartingPage.UserMenu
                        )
                    )
                }

                is UserMenuDestination.AboutGarladorDestination -> {
                    // This branch uses the AboutGarlador start page, whereas FAQ, support, terms
                    // and privacy open with the UserMenu start page.
                    startActivity(
                        webViewNavigator.createIntent(
                            requireContext(),
                            UrlConfig.getWebBaseUrl() + "intro",
                            getString(R.string.user_menu_about_garlador),
                            WebViewStartingPage.AboutGarlador
                        )
                    )
                }

                is UserMenuDestination.DownloadsDestination -> (activity as? DismissListener)?.onDismiss()

                is UserMenuDestination.LogoutDestination -> {
                    (activity as? Actionable)?.perform()
                    (activity as? ConnectionListener)?.onConnectionChanged()
                }
            }
        }

        // The fragment is the lifecycle owner, and the toast is shown only while an activity is
        // attached.
        viewModel.errorMessage.observe(this) { activity?.showErrorToast(it) }

        // For an adult profile, the current activity is finished first and the next one is started
        // afterwards. If the context is already gone, nothing is started.
        collectLatestLifeCycle(viewModel.adultProfileSelectedFlow) {
            activity?.finishAfterTransition()

            val context = context ?: return@collectLatestLifeCycle
            val intent = get<NavControllerNavigator>().createIntent(context, null)
            startActivity(intent)
        }

        // For a kid profile the order is reversed: the new activity is started before the current
        // one finishes, and nothing happens without a context.
        collectLatestLifeCycle(viewModel.kidProfileSelectedFlow) {
            val context = context ?: return@collectLatestLifeCycle
            val intent = get<ScreenNavigator>().createIntent(context, null)
            startActivity(intent)
            activity?.finishAfterTransition()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. The key "LoadInitialDataEffect" identifies the action to
        // runOrQueue.
        viewModel.runOrQueue(
            key = "LoadInitialDataEffect",
            block = UserMenuOnResumeAction(this)
        )
    }
}
