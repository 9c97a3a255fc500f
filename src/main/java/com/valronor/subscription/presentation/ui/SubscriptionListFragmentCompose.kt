/*
 * Shows the subscription plans screen and runs in-app purchases through whichever store the build
 * matches, with all screen data held in an activity-shared view model. initData opens the store
 * connection, handles a deep link from the activity's "startPageId" extra (gift code, plan order
 * or discount code), then sets the initial screen state and loads the plans. Content renders from
 * that state: a go-to-website screen, the gift-code detail, or the plan list with a loading
 * overlay. bindEvents closes the purchase loop: a price token from the view model starts
 * purchaseProductBazaar, the store result goes back for validation, and a success result calls
 * onPurchaseSuccess with selectedPlanId. For the "bridavio" store, connectionChannel makes a
 * deep-linked purchase wait until the billing connection is ready.
 */
package com.valronor.subscription.presentation.ui

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.valronor.subscription.R
import com.valronor.subscription.models.LoginForGiftCodeUrl
import com.valronor.subscription.models.VoucherKey
import com.valronor.subscription.presentation.screen.GoToWebsiteForSubscription
import com.valronor.subscription.presentation.screen.GiftCodeDetailScreen
import com.valronor.subscription.presentation.screen.LoginForGiftCodeRoute
import com.valronor.subscription.presentation.screen.PlansScreen
import com.valronor.subscription.presentation.screen.ScreenAction
import com.valronor.subscription.presentation.screen.VoucherCodeRoute
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.getDialogManager
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.hideKeyboard
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import billing.PurchaseRequest
import ir.bridavio.poolakey.Payment
import ir.bridavio.poolakey.Connection
import ir.bridavio.poolakey.config.PaymentConfiguration
import ir.bridavio.poolakey.config.SecurityCheck
import ir.myket.billingclient.IabHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.valronor.subscription.ui_components.LoadingOverlay
import app.logging2.CompositeLogger
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.store.isMyket
import app.store.isSupportedMarket
import app.store.matchesStore
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionScreen.Companion.withGiftCode
import app.ui.compose.ColorPalette

class SubscriptionListFragmentCompose : BaseFragmentAppCompose() {

    /**
     * Renames the JVM getter so this property does not clash with the getViewModel() override,
     * which would otherwise compile to the same method name; sharedViewModel scopes the instance
     * to the host activity.
     */
    @get:JvmName("subscriptionViewModel")
    private val viewModel: SubscriptionViewModel by sharedViewModel()

    /**
     * Created only for the "bridavio" store; while it is null, purchaseProductBazaar does nothing.
     */
    private var billingClient: Payment? = null
    /**
     * Kept so onDestroy can close the billing connection.
     */
    private var connectionCallback: Connection? = null
    /**
     * Set when a plan is chosen or a deep-linked order starts; purchaseProductBazaar needs it, and
     * purchaseResultCallback passes it on, as "" if it is unset.
     */
    private var selectedPlanId: String? = null
    private var product: String? = null

    // Signals that the Cafe Bazaar billing connection is ready
    private val connectionChannel = Channel<Boolean>()
    /**
     * The three dialog controllers are created lazily under their string keys; their content is
     * set in onViewCreated.
     */
    private val subscriptionStatusDialog by lazyDialogController<VoucherKey>("SubscriptionStatusDialogKey", { getDialogManager() })
    private val voucherDialog by lazyDialogController<VoucherKey>("VoucherDialogKey", { getDialogManager() })
    private val loginForGiftCodeDialog by lazyDialogController<LoginForGiftCodeUrl>("LoginForGiftCodeKey", { getDialogManager() })
    private val webViewIntentFactory: WebViewIntentFactory = get()

    override fun getViewModel(): SubscriptionViewModel = viewModel

    @Composable
    override fun Content() {
        // Renders nothing until initData has set screenState.
        val state = viewModel.screenState.value ?: return

        ApplicationTheme(
            this@SubscriptionListFragmentCompose,
            false,
            null,
            false
        ) {
            // Order matters: the website-login flag takes priority over a visible gift-code
            // detail, which takes priority over the plan list.
            when {
                state.gotoWebsiteForLogin -> {
                    GoToWebsiteForSubscription(
                        onBack = ::exit
                    )
                }

                viewModel.dialogState.value.isVisible -> renderStatusScreen()
                else -> SubscriptionListContent(state)
            }
        }
    }

    override fun initData() {
        product = arguments?.getString("product")
        when {
            matchesStore("myket") -> connectMyket()
            // The label lets a failed install check leave only this block; the rest of initData
            // still runs after the activity is told to finish.
            matchesStore("bridavio") -> run connect@{
                try {
                    val bridaVioPackageId = getString(R.string.bridaVioPackageInfo)
                    // getPackageInfo throws NameNotFoundException when the store app is not
                    // installed, and that throw is what routes control into the catch block.
                    activity?.packageManager?.getPackageInfo(bridaVioPackageId, PackageManager.GET_ACTIVITIES)
                } catch (e: PackageManager.NameNotFoundException) {
                    activity?.run {
                        val message = getString(
                            R.string.connectExceptionMessage,
                            getString(R.string.bridavio_name)
                        )
                        showErrorToast(message)
                    }
                    activity?.finish()
                    return@connect
                }
                val paymentConfiguration = PaymentConfiguration(SecurityCheck.Disable)
                billingClient = context?.let { Payment(it, paymentConfiguration) }
                // The returned Connection is stored for disconnection; on success the client is
                // handed to the view model and readiness is signalled.
                connectionCallback = billingClient?.connect {
                    connectionSucceed {
                        // The view model's store purchases go through the connected client.
                        viewModel.billingClient = billingClient
                        // The channel has no buffer, so this send stays suspended until a
                        // deep-linked purchase calls receive, or until lifecycleScope is
                        // cancelled.
                        lifecycleScope.launch { connectionChannel.send(true) }
                    }
                }
            }

            else -> context?.let { it.resources.displayMetrics.widthPixels }
        }

        // Deep links are handled only when the view model reports no discount eligibility.
        if (!viewModel.isDiscountEligible()) {
            val startPageId = activity?.intent?.getStringExtra("startPageId")
            if (startPageId != null) {
                val uri = Uri.parse(startPageId)

                // This matches "gift-code" anywhere in the link; a missing query parameter yields
                // VoucherKey(null), which the voucher dialog turns into "" and does not apply.
                if (startPageId.contains("gift-code")) {
                    val giftCode = uri.getQueryParameter("gift-code")
                    if (viewModel.userRepository.isLoggedIn()) {
                        voucherDialog.show(dialogType(getStateHandler()), VoucherKey(giftCode))
                    } else {
                        loginForGiftCodeDialog.show(
                            dialogType(getStateHandler()),
                            LoginForGiftCodeUrl(startPageId)
                        )
                    }
                } else {
                    if (isSupportedMarket() || matchesStore("bridavio")) {
                        val orderIdPrefix = "plans/"
                        val pathSegment = uri.path
                        val discountCode = uri.getQueryParameter("discount-code")
                        // Example: path "/plans/gold/x" becomes "gold/x" and then "gold". A path
                        // without "plans/" is kept whole, so "/other" cuts to "" and gives null.
                        val orderId = pathSegment
                            ?.substringAfter(orderIdPrefix)
                            ?.substringBefore("/")
                            ?.takeUnless { it.isEmpty() }

                        if (orderId != null) {
                            if (viewModel.userRepository.isLoggedIn()) {
                                if (matchesStore("bridavio")) {
                                    // Waits for the billing connection before starting the purchase
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        try {
                                            connectionChannel.receive()
                                            selectedPlanId = orderId

                                            viewModel.initStorePurchase(
                                                productCode = orderId,
                                                discount = discountCode
                                            )
                                        } catch (e: Exception) {
                                            CompositeLogger.getInstance().logException(
                                                "fun : tryWithReport - exception for report send exception log",
                                                e
                                            )
                                        }
                                    }
                                } else {
                                    // Stores other than "bridavio" pass the order id and discount
                                    // code to the purchase bottom sheet.
                                    findNavController().navigate(
                                        R.id.action_subscriptionFragment2_to_purchaseBottomSheet,
                                        Bundle().apply {
                                            putString("orderId", orderId)

                                            putString("discountCode", discountCode)
                                        }
                                    )
                                }
                            } else {
                                // A logged-out user gets no purchase: the activity finishes and
                                // the link is kept in emptyState.
                                activity?.finishAfterTransition()
                                viewModel.emptyState.value = startPageId
                            }
                        } else if (discountCode != null) {
                            // A link with a discount code but no plan opens the voucher dialog
                            // prefilled, and that dialog applies the code at once.
                            voucherDialog.show(dialogType(getStateHandler()), VoucherKey(discountCode))
                        }
                    }
                }
            }
        }

        val isPlayStore = matchesStore("playstore")
        val userRepository = viewModel.userRepository
        // Only on "playstore", and only when isNotificationEnabled() is explicitly false (not
        // null), does the user's parental-lock flag (logged in) or remember-login flag (logged
        // out) decide the website screen.
        val gotoWebsiteForLogin = if (isPlayStore) {
            val configRepository = viewModel.configRepository
            if (configRepository.isNotificationEnabled() != null &&
                configRepository.isNotificationEnabled() != true
            ) {
                when {
                    userRepository.isLoggedIn() -> userRepository.isParentalLockEnabled() == true
                    !userRepository.isLoggedIn() -> userRepository.isRememberLogin() == true
                    else -> false
                }
            } else {
                false
            }
        } else {
            false
        }
        // Setting this state lets Content render past its early return; the button label starts in
        // its non-discount form.
        viewModel.screenState.value = SubscriptionScreen(
            userRepository.isLoggedIn(),
            false,
            true,
            viewModel.resolveButtonLabel(isDiscount = false),
            gotoWebsiteForLogin
        )

        // Loading the plans comes last, after the screen state exists.
        viewModel.loadSubscriptionData()
    }

    /**
     * When the gift-code detail is showing, this call also closes it and reports true; otherwise
     * it reports false.
     */
    override fun isAuthRequired(): Boolean = when {
        viewModel.dialogState.value.isVisible -> {
            viewModel.closeGiftCodeDetail()
            true
        }

        else -> false
    }

    override fun bindEvents() {
        // Only non-null results reach purchaseResultCallback.
        viewModel.purchaseResult.observe(this) { it?.let(::purchaseResultCallback) }
        // A pair whose second value is true is ignored; a null pair still reaches
        // purchaseErrorCallback, which then only clears loading.
        viewModel.messageState.observe(this) { if (it?.second != true) purchaseErrorCallback(it?.first) }
        viewModel.errorMessageState.observe(this) { setLoading(false) }
        viewModel.appliedVoucherCode.observe(this, ::updateGiftCodeStatus)
        // The view model's order pair triggers the store purchase flow.
        viewModel.priceTokenState.observe(this) { it?.let(::purchaseProductBazaar) }
        // Each emitted value is inserted into the login URL template before the login dialog is
        // shown, and the keyboard is hidden.
        collectLatestLifeCycle(viewModel.giftCardFlow) { url ->
            loginForGiftCodeDialog.show(
                type = dialogType(getStateHandler()),
                data = LoginForGiftCodeUrl(getString(R.string.template_url_for_login_for_giftCode, url))
            )

            activity?.apply {
                hideKeyboard(this)
            }
        }
        // A completed discount flow stops loading and moves on to the transaction screen.
        collectLatestLifeCycle(viewModel.afterDiscountFlow) {
            setLoading(false)
            findNavController().navigate(ActionOnlyNavDirections(R.id.gotoTransactionFragment))
        }
    }

    /**
     * Closing from here goes through the view model, so Content switches back to the plan list.
     */
    @Composable
    private fun renderStatusScreen() {
        val dialogState = viewModel.dialogState.value
        GiftCodeDetailScreen(
            model = dialogState,
            back = {
                viewModel.closeGiftCodeDetail()
            }
        )
    }

    @Composable
    private fun SubscriptionListContent(state: SubscriptionScreen) {
        Box(modifier = Modifier.fillMaxSize()) {
            PlansScreen(
                data = state,
                plans = viewModel.immutableSubscriptionList,
                onAction = ::onAction
            )

            // The empty clickable consumes taps, so plans under the scrim cannot be chosen while
            // loading.
            val isLoading = viewModel.loadingFlag.value
            if (isLoading) {
                LoadingOverlay(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ColorPalette.black.copy(alpha = 0.6f)) // Semi-transparent scrim
                        .clickable {} // Consume clicks
                )
            }
        }
    }

    private fun onAction(action: ScreenAction) {
        when (action) {
            ScreenAction.Back -> exit()

            // Logged-out users get an error message in place of the status dialog.
            ScreenAction.DisplaySubscriptionStatus ->
                when {
                    viewModel.userRepository.isLoggedIn() ->
                        subscriptionStatusDialog.show(
                            type = dialogType(getStateHandler()),
                            data = null
                        )

                    else -> showErrorMessage()
                }

            is ScreenAction.ChooseSubscriptionPlan -> when {
                // A purchase needs both a login and a known user id; without them,
                // showErrorMessage runs.
                viewModel.userRepository.isLoggedIn() &&
                    UserDataKeeper.userData?.id != null -> {
                    val model = action.model

                    when {
                        // For "myket" the purchase starts with no discount; a store matching
                        // neither branch does nothing here.
                        matchesStore("myket") -> {
                            viewModel.initStorePurchase(
                                productCode = model.productCode.also { selectedPlanId = it },
                                discount = null
                            )
                            setLoading(true)
                        }

                        matchesStore("bridavio") -> {
                            selectedPlanId = model.productCode
                            val isGiftCodeAdded = viewModel.screenState.value
                                ?.isGiftCodeAdded ?: false

                            // The applied voucher is sent as the discount only while the screen
                            // marks a gift code as added.
                            selectedPlanId?.let {
                                viewModel.initStorePurchase(
                                    productCode = it,
                                    discount = when {
                                        isGiftCodeAdded -> viewModel.appliedVoucherCode.value
                                        else -> null
                                    }
                                )
                                setLoading(true)
                            }
                        }
                    }
                }

                else -> showErrorMessage()
            }

            ScreenAction.Login -> showErrorMessage()
            // Clears both voucher values, rebuilds the plan list from the stored products when
            // there are any, and resets the gift-code flag and button label.
            ScreenAction.RemoveGiftCode -> {
                with(viewModel) {
                    appliedVoucherCode.value = null
                    discountCode = ""
                    subscriptionProducts?.let(::updateSubscriptionList)

                    screenState.value = screenState.value?.withGiftCode(
                        isAdded = false,
                        title = viewModel.resolveButtonLabel(isDiscount = false)
                    )
                }
            }

            ScreenAction.AddGiftCode -> {
                showVoucherDialogUi()
            }
        }
    }

    /**
     * Finishes the activity and also sends it a back press.
     */
    private fun exit() {
        activity?.finish()
        (activity as? ComponentActivity)?.onBackPressed()
    }

    /**
     * A non-null code marks the gift code as added and switches the button to its discount label;
     * null reverses both.
     */
    private fun updateGiftCodeStatus(voucherCode: String?) {
        viewModel.screenState.value =
            viewModel.screenState.value?.withGiftCode(
                isAdded = voucherCode != null,
                title = viewModel.resolveButtonLabel(isDiscount = voucherCode != null)
            )
    }

    /**
     * Loading stays on after success while the view model finishes the purchase for the selected
     * plan; any failure clears it.
     */
    private fun purchaseResultCallback(isSuccess: Boolean) {
        when {
            isSuccess -> {
                setLoading(true)
                viewModel.onPurchaseSuccess(selectedPlanId.orEmpty())
            }

            else -> setLoading(false)
        }
    }

    /**
     * Starts the store's purchase of the picked plan for the backend's order (its number as the
     * payload, with the order's price token); the bought product goes to the backend to finalize.
     */
    private fun purchaseProductBazaar(order: Pair<String?, String?>) {
        // Without a selected plan or an attached activity, no purchase is started.
        val productId = selectedPlanId ?: return
        val activity = activity ?: return
        billingClient?.purchaseProduct(activity.activityResultRegistry, PurchaseRequest(productId, order.first, order.second)) {
            // A successful store purchase is sent to the view model for validation; loading stays
            // on until the view model reports a result.
            purchaseSucceed { viewModel.validateStorePurchase(it) }
            // A cancel only clears loading; a failure, or a flow that could not begin, also shows
            // the store's message.
            purchaseCanceled { setLoading(false) }
            purchaseFailed { purchaseErrorCallback(it.message) }
            failedToBeginFlow { purchaseErrorCallback(it.message) }
        }
    }

    /**
     * A null message clears loading without showing a toast.
     */
    private fun purchaseErrorCallback(message: String?) {
        setLoading(false)
        message?.let { activity?.showErrorToast(it) }
    }

    /**
     * Any exception during setup is logged and finishes the activity; the toast appears only when
     * isMyket() is true.
     */
    private fun connectMyket() {
        try {
            IabHelper(
                context,
                "YOUR_MYKET_RSA_PUBLIC_KEY"
            ).startSetup(MyketSetupListener())
        } catch (e: Exception) {
            if (isMyket()) {
                activity?.run {
                    showErrorToast(getString(R.string.myketConnectExceptionMessage))
                }
            }

            CompositeLogger.getInstance().logException("", e)

            activity?.finish()
        }
    }

    /**
     * Errors are shown through emptyState; while a voucher is applied the message includes its
     * code, otherwise the logout message is used.
     */
    private fun showErrorMessage() {
        val voucherCode = viewModel.appliedVoucherCode.value
        when {
            voucherCode != null -> viewModel.emptyState.value =
                getString(R.string.err_code_discount_has_verified, voucherCode)

            else -> viewModel.emptyState.value =
                getString(R.string.err_logout_successful)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        viewModel.loadingFlag.value = isLoading
    }

    override fun onDestroy() {
        // The store connection is closed before the base class is destroyed.
        connectionCallback?.disconnect()

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dialog content is attached here, once the view exists.
        subscriptionStatusDialog.apply {
            setContent {
                GiftCodeDetailScreen(
                    model = viewModel.dialogState.value,
                    back = subscriptionStatusDialog::dismiss
                )
            }
        }
        voucherDialog.apply {
            setContent {
                // Runs once per dialog composition: it prefills the passed code, applies it when
                // it is not blank, then dismisses on each voucher result event.
                LaunchedEffect(Unit) {
                    val code = result?.key ?: ""
                    viewModel.onVoucherDialogCodeChange(code)
                    if (code.isNotBlank()) {
                        viewModel.applyVoucher(code)
                    }
                    viewModel.voucherResultEventsFlow.collectLatest {
                        dismiss()
                    }
                }
                VoucherCodeRoute(
                    state = viewModel.voucherDialogState.value,
                    onApply = viewModel::applyVoucher,
                    onCodeChange = viewModel::onVoucherDialogCodeChange,
                    onExit = { dismiss() }
                )
            }
        }

        // Login opens a web view at the given URL, starting on the plans page.
        loginForGiftCodeDialog.setContent {
            LoginForGiftCodeRoute(
                data = result,
                onGoBack = { dismiss() },
                onLogin = { url ->
                    startActivity(webViewIntentFactory.createIntent(requireContext(), url, getString(R.string.login), WebViewStartingPage.Plans))
                }
            )
        }
    }

    /**
     * Opens the voucher dialog empty, so nothing is applied automatically.
     */
    private fun showVoucherDialogUi() {
        voucherDialog.show(
            type = dialogType(getStateHandler()),
            data = null
        )
    }
}
