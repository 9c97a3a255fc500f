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
import com.valronor.subscription.presentation.screen.GiftCodeDetailRoute
import com.valronor.subscription.presentation.screen.GiftCodeDetailScreen
import com.valronor.subscription.presentation.screen.GiftCodeStatusScreen
import com.valronor.subscription.presentation.screen.LoginForGiftCodeRoute
import com.valronor.subscription.presentation.screen.PlansScreen
import com.valronor.subscription.presentation.screen.SubscriptionActions
import com.valronor.subscription.presentation.screen.VoucherCodeRoute
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogTypeOf
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showToast
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.hideKeyboard
import compose.ComposeHelper
import io.sentry.config.r
import io.sentry.config.t
import ir.bridavio.poolakey.Payment
import ir.bridavio.poolakey.callback.ConnectionCallback
import ir.bridavio.poolakey.config.PaymentConfiguration
import ir.bridavio.poolakey.config.SecurityCheck
import ir.myket.billingclient.IabHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loading.LoadingOverlay
import logging.ErrorLogger
import logging.ExceptionReporter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import store.isMyket
import store.isSupportedMarket
import store.matchesStore
import app.subscription.SubscriptionScreen
import app.ui.compose.ColorPalette

class SubscriptionListFragmentCompose : BaseFragmentAppCompose() {

    private val viewModel: SubscriptionViewModel by sharedViewModel()

    private var billingClient: Payment? = null
    private var connectionCallback: ConnectionCallback? = null
    private var selectedPlanId: String? = null
    private var product: String? = null

    // Signals that the Cafe Bazaar billing connection is ready
    private val connectionChannel = Channel<Boolean>()
    private val subscriptionStatusDialog by t(dialogKey = "SubscriptionStatusDialogKey")
    private val voucherDialog by r(dialogKey = "VoucherDialogKey")
    private val loginForGiftCodeDialog by r(dialogKey = "LoginForGiftCodeKey")
    private val webViewIntentFactory: WebViewIntentFactory = get()

    override fun getViewModel(): SubscriptionViewModel = viewModel

    @Composable
    override fun Content() {
        val state = viewModel.screenState.value ?: return

        ComposeHelper.showDialogInFragment(
            this@SubscriptionListFragmentCompose,
            false,
            null,
            false
        ) {
            when {
                state.gotoWebsiteForLogin -> {
                    GiftCodeDetailRoute(
                        onFinishRequested = ::exit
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
            matchesStore("bridavio") -> run connect@{
                try {
                    val bridaVioPackageId = getString(R.string.bridaVioPackageInfo)
                    activity?.packageManager?.getPackageInfo(bridaVioPackageId, PackageManager.GET_ACTIVITIES)
                } catch (e: PackageManager.NameNotFoundException) {
                    activity?.run {
                        val message = getString(
                            R.string.connectExceptionMessage,
                            getString(R.string.bridavio_name)
                        )
                        showToast(message)
                    }
                    activity?.finish()
                    return@connect
                }
                val paymentConfiguration = PaymentConfiguration(SecurityCheck.Disable)
                billingClient = context?.let { Payment(it, paymentConfiguration) }
                connectionCallback = billingClient?.connect {
                    connectionSucceed {
                        lifecycleScope.launch { connectionChannel.send(true) }
                    }
                }
            }

            else -> context?.let { it.resources.displayMetrics.widthPixels }
        }

        if (!viewModel.isDiscountEligible()) {
            val startPageId = activity?.intent?.getStringExtra("startPageId")
            if (startPageId != null) {
                val uri = Uri.parse(startPageId)

                if (startPageId.contains("gift-code")) {
                    val giftCode = uri.getQueryParameter("gift-code")
                    if (viewModel.userRepository.isLoggedIn()) {
                        voucherDialog.show(dialogTypeOf(dialogConfig()), VoucherKey(giftCode))
                    } else {
                        loginForGiftCodeDialog.show(
                            dialogTypeOf(dialogConfig()),
                            LoginForGiftCodeUrl(startPageId)
                        )
                    }
                } else {
                    if (isSupportedMarket() || matchesStore("bridavio")) {
                        val orderIdPrefix = "plans/"
                        val pathSegment = uri.path
                        val discountCode = uri.getQueryParameter("discount-code")
                        val orderId = pathSegment
                            ?.substringAfter(orderIdPrefix)
                            ?.substringBefore("/")
                            ?.takeUnless { it.isEmpty() }

                        if (orderId != null) {
                            if (viewModel.userRepository.isLoggedIn()) {
                                if (matchesStore("bridavio")) {
                                    // Waits for the billing connection before starting the purchase
                                    CoroutineScope(Dispatchers.IO).launch {
                                        try {
                                            connectionChannel.receive()
                                            selectedPlanId = orderId

                                            viewModel.startStorePurchase(
                                                orderId = orderId,
                                                discountCode = discountCode
                                            )
                                        } catch (e: Exception) {
                                            ExceptionReporter.getInstance().report(
                                                "fun : tryWithReport - exception for report send exception log",
                                                e
                                            )
                                        }
                                    }
                                } else {
                                    findNavController().navigate(
                                        R.id.action_subscriptionFragment2_to_purchaseBottomSheet,
                                        Bundle().apply {
                                            putString("orderId", orderId)

                                            putString("discountCode", discountCode)
                                        }
                                    )
                                }
                            } else {
                                activity?.finishAfterTransition()
                                viewModel.pendingText.value = startPageId
                            }
                        } else if (discountCode != null) {
                            voucherDialog.show(dialogTypeOf(dialogConfig()), VoucherKey(discountCode))
                        }
                    }
                }
            }
        }

        val isPlayStore = matchesStore("playstore")
        val userRepository = viewModel.userRepository
        val gotoWebsiteForLogin = if (isPlayStore) {
            val configRepository = viewModel.configRepository
            if (configRepository.isPlayStoreBillingEnabled() != null &&
                configRepository.isPlayStoreBillingEnabled() != true
            ) {
                when {
                    userRepository.isLoggedIn() -> userRepository.shouldPurchaseOnWebsite() == true
                    !userRepository.isLoggedIn() -> userRepository.shouldGuestPurchaseOnWebsite() == true
                    else -> false
                }
            } else {
                false
            }
        } else {
            false
        }
        viewModel.screenState.value = SubscriptionScreen(
            userRepository.isLoggedIn(),
            false,
            true,
            viewModel.resolveButtonLabel(isGiftCodeAdded = false),
            gotoWebsiteForLogin
        )

        viewModel.initScreenState()
    }

    override fun isAuthRequired(): Boolean = when {
        viewModel.dialogState.value.isVisible -> {
            viewModel.closeGiftCodeDetail()
            true
        }

        else -> false
    }

    override fun bindEvents() {
        viewModel.purchaseResult.observe(this, ::purchaseResultCallback)
        viewModel.purchaseError.observe(this, ::purchaseErrorCallback)
        viewModel.connectionEvent.observe(this) { setLoading(false) }
        viewModel.appliedVoucherCode.observe(this, ::updateGiftCodeStatus)
        collectLatestLifeCycle(viewModel.loginForGiftCodeUrl) { url ->
            loginForGiftCodeDialog.show(
                type = dialogTypeOf(dialogConfig()),
                data = LoginForGiftCodeUrl(getString(R.string.template_url_for_login_for_giftCode, url))
            )

            activity?.apply {
                hideKeyboard()
            }
        }
        collectLatestLifeCycle(viewModel.navigateBack) {
            setLoading(false)
            findNavController().navigate(ActionOnlyNavDirections(R.id.gotoTransactionFragment))
        }
    }

    @Composable
    private fun renderStatusScreen() {
        val dialogState = viewModel.dialogState.value
        GiftCodeDetailScreen(
            data = dialogState,
            eventHandler = {
                viewModel.closeGiftCodeDetail()
            }
        )
    }

    @Composable
    private fun SubscriptionListContent(state: SubscriptionScreen) {
        Box(modifier = Modifier.fillMaxSize()) {
            PlansScreen(
                data = state,
                plans = viewModel.plans,
                onAction = ::onAction
            )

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

    private fun onAction(action: SubscriptionActions) {
        when (action) {
            SubscriptionActions.Back -> exit()

            SubscriptionActions.DisplaySubscriptionStatus ->
                when {
                    viewModel.userRepository.isLoggedIn() ->
                        subscriptionStatusDialog.show(
                            type = dialogTypeOf(dialogConfig()),
                            data = null
                        )

                    else -> showErrorMessage()
                }

            is SubscriptionActions.ChooseSubscriptionPlan -> when {
                viewModel.userRepository.isLoggedIn() &&
                    UserDataKeeper.userData?.id != null -> {
                    val model = action.model

                    when {
                        matchesStore("myket") -> {
                            viewModel.startStorePurchase(
                                orderId = model.productCode.also { selectedPlanId = it },
                                discountCode = null
                            )
                            setLoading(true)
                        }

                        matchesStore("bridavio") -> {
                            selectedPlanId = model.productCode
                            val isGiftCodeAdded = viewModel.screenState.value
                                ?.isGiftCodeAdded ?: false

                            selectedPlanId?.let {
                                viewModel.startStorePurchase(
                                    orderId = it,
                                    discountCode = when {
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

            SubscriptionActions.Login -> showErrorMessage()
            SubscriptionActions.RemoveGiftCode -> {
                with(viewModel) {
                    appliedVoucherCode.value = null
                    discountCode = ""
                    subscriptionProducts?.let(::updateSubscriptionList)

                    screenState.value = screenState.value?.withGiftCode(
                        isGiftCodeAdded = false,
                        btnText = viewModel.resolveButtonLabel(isGiftCodeAdded = false)
                    )
                }
            }

            SubscriptionActions.AddGiftCode -> {
                showVoucherDialogUi()
            }
        }
    }

    private fun exit() {
        activity?.finish()
        (activity as? ComponentActivity)?.onBackPressed()
    }

    private fun updateGiftCodeStatus(voucherCode: String?) {
        viewModel.screenState.value =
            viewModel.screenState.value?.withGiftCode(
                isGiftCodeAdded = voucherCode != null,
                btnText = viewModel.resolveButtonLabel(isGiftCodeAdded = voucherCode != null)
            )
    }

    private fun purchaseResultCallback(isSuccess: Boolean) {
        when {
            isSuccess -> {
                setLoading(true)
                viewModel.onPurchaseSuccess(selectedPlanId.orEmpty())
            }

            else -> setLoading(false)
        }
    }

    private fun purchaseErrorCallback(message: String?) {
        setLoading(false)
        message?.let { activity?.showToast(it) }
    }

    private fun connectMyket() {
        try {
            IabHelper(
                context,
                "YOUR_MYKET_RSA_PUBLIC_KEY"
            ).startSetup(MyketSetupListener())
        } catch (e: Exception) {
            if (isMyket()) {
                activity?.run {
                    showToast(getString(R.string.myketConnectExceptionMessage))
                }
            }

            ErrorLogger.logException(ExceptionReporter.getInstance(), e)

            activity?.finish()
        }
    }

    private fun showErrorMessage() {
        val voucherCode = viewModel.appliedVoucherCode.value
        when {
            voucherCode != null -> viewModel.pendingText.value =
                getString(R.string.err_code_discount_has_verified, voucherCode)

            else -> viewModel.pendingText.value =
                getString(R.string.err_logout_successful)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        viewModel.loadingFlag.value = isLoading
    }

    override fun onDestroy() {
        connectionCallback?.disconnect()

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscriptionStatusDialog.apply {
            setContent {
                GiftCodeStatusScreen(
                    data = viewModel.dialogState.value,
                    onDismiss = subscriptionStatusDialog::dismiss
                )
            }
        }
        voucherDialog.apply {
            setContent {
                LaunchedEffect(Unit) {
                    val code = data?.key ?: ""
                    viewModel.onVoucherDialogCodeChange(code)
                    if (code.isNotBlank()) {
                        viewModel.submitVoucher(code)
                    }
                    viewModel.voucherDismissFlow.collectLatest {
                        dismiss()
                    }
                }
                VoucherCodeRoute(
                    state = viewModel.voucherDialogState.value,
                    onApply = viewModel::applyVoucher,
                    onCodeChange = viewModel::onVoucherDialogCodeChange
                )
            }
        }

        loginForGiftCodeDialog.setContent {
            LoginForGiftCodeRoute(
                data = data,
                onGoBack = { dismiss() }
            )
        }
    }

    private fun showVoucherDialogUi() {
        voucherDialog.show(
            type = dialogTypeOf(dialogConfig()),
            data = null
        )
    }
}
