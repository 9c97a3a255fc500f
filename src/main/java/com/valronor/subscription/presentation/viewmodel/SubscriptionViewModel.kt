/*
 * Holds the state of the subscription plans page and runs its network work: plans, user info,
 * orders, gateways, discount codes, vouchers, gift codes and store purchase checks. Each action
 * launches a coroutine in viewModelScope and calls SubscriptionCoroutineApi. It turns each
 * APIResult into updates on SingleLiveEvent fields, Compose states, shared flows or conflated
 * channels that the UI observes. Shared fields tie the calls together: subscriptionList gates the
 * first plan load and prices the purchase log, discountCode and afterDiscountOrderState also feed
 * that log, and the gift code steps keep rewriting dialogState. A store purchase runs
 * initStorePurchase and then a validateStorePurchase overload: the PurchaseInfo one consumes and
 * queues a log worker, while the Purchase one sets purchaseResult and leaves clearing it to
 * onPurchaseSuccess.
 */
package com.valronor.subscription.presentation.viewmodel

import com.lanlania.garlador.analytics.model.PlansViewModel
import com.lanlania.garlador.analytics.model.PurchaseModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.billing.model.PurchaseInfo
import com.garlador.model.APIResult
import com.lanlania.garlador.common.model.MovieType
import com.garlador.model.subscription.GiftVoucherRsp
import com.garlador.model.subscription.SubscriptionDataModel
import com.garlador.model.user.UserDataModel
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.subscription2.SubscriptionCoroutineApi
import com.garlador.repository.subscription2.resolveStoreName
import com.garlador.repository.subscription2.model.Gateway
import com.garlador.repository.subscription2.model.SubscriptionOrderResponse
import com.garlador.repository.user.UserLocalDataSource
import com.valronor.subscription.R
import com.valronor.subscription.presentation.screen.GiftCodeDetailUiModel
import com.valronor.subscription.presentation.ui.FinalizePaymentLogWorker
import com.valronor.subscription.presentation.screen.VoucherCodeDialogUiModel
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import snapshots.toImmutable
import digits.localizeDigits
import app.store.isMyket
import store.CurrentApp
import ir.bridavio.poolakey.Payment
import ir.myket.billingclient.util.Purchase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import livedata.LiveValue as SingleLiveEvent
import app.logging2.CompositeLogger
import app.logging2.Logger
import price.formatPrice
import uimodel.PlanDetail
import app.subscription.PromoItem
import app.subscription.SubscriptionPlan
import app.subscription.SubscriptionScreen
import app.subscription.TextSource
import zb.StringResources

/**
 * workManager is used only to queue FinalizePaymentLogWorker after a consumed purchase.
 * configRepository and userRepository are public, and repository is also exposed through
 * getRepository.
 */
class SubscriptionViewModel(
    private val repository: SubscriptionCoroutineApi,
    private val sharedPreferenceManager: SharedPreferenceManager,
    val configRepository: ConfigStore,
    val userRepository: UserLocalDataSource,
    private val workManager: WorkManager
) : BaseViewModel() {

    /**
     * Set by setSubscriptionOrder when the order lookup returns data; a successful response with
     * null data leaves it unchanged.
     */
    val orderDetailState = SingleLiveEvent<SubscriptionOrderResponse>()

    /** The chosen gateway's payment query (meta, order number, gateway), which opens the payment page. */
    val paymentQuery = SingleLiveEvent<String>()

    /** The plans page's state; null until the page sets it up. */
    val screenState = mutableStateOf<SubscriptionScreen?>(null)

    /**
     * The plans page's own loading (a store purchase under way), shown over the page; page loads go
     * through loadingState, which the activity shows.
     */
    val loadingFlag = mutableStateOf(false)

    /** True once a store purchase is validated by the backend; null once the purchase is done. */
    val purchaseResult = SingleLiveEvent<Boolean?>()
    /**
     * Null means the plans were never filled: loadSubscriptionData and getSubscriptionProducts
     * only fetch or fill while it is null. Only updateSubscriptionList writes it, and
     * initStorePurchase reads it to price the purchase log.
     */
    var subscriptionList: List<SubscriptionDataModel>? = null
    /**
     * The order number from the last successful initTransaction; null when that response had no
     * data.
     */
    var purchaseOrderId: String? = null
    /**
     * Filled by getOrderDetailAfterAppliedDiscountCode. initStorePurchase reads the first item's
     * start date and product type and the discount from it; all three are null when it was never
     * filled or has no items.
     */
    val afterDiscountOrderState = SingleLiveEvent<SubscriptionOrderResponse>()
    val voidState = SingleLiveEvent<Void>()
    /**
     * Raised by initStorePurchase, both validateStorePurchase overloads and
     * getSubscriptionProducts, and lowered in both of their result branches. The order, gateway
     * and discount lookups only ever set it false, on error.
     */
    val loadingState = SingleLiveEvent<Boolean>()
    val appliedVoucherCode = SingleLiveEvent<String>()
    var logger: Logger? = null
    val emptyState = SingleLiveEvent<String>()
    val gatewayState = SingleLiveEvent<Gateway>()
    val giftCardLoadingState = SingleLiveEvent<Boolean>()
    var subscriptionProducts: List<SubscriptionDataModel>? = null

    /**
     * The last code accepted by applyDiscountCode or by a discount card in applyVoucher;
     * initStorePurchase copies it into the purchase log, and it stays empty until then.
     */
    var discountCode: String = ""
    /**
     * Must be set from outside before a purchase: while it is null, initStorePurchase does nothing
     * and the PurchaseInfo validation consumes nothing.
     */
    var billingClient: Payment? = null

    val discountState = SingleLiveEvent<String>()
    /**
     * First is the success flag, second the code; only setVoucherState writes it.
     */
    val voucherState = SingleLiveEvent<Pair<Boolean, String>>()
    /**
     * Order number first and dynamic price token second, both taken from initTransaction; either
     * can be null.
     */
    val priceTokenState = SingleLiveEvent<Pair<String?, String?>>()

    val refreshState = SingleLiveEvent<Unit>()
    /**
     * Text plus a flag: the flag is true only for the applied discount card names in applyVoucher
     * and false for every error text.
     */
    val messageState = SingleLiveEvent<Pair<String?, Boolean>>()
    val errorStatus = SingleLiveEvent<String>()
    var orderId: String? = null

    var screenName: String = "Subscription"
    val errorMessageState = SingleLiveEvent<String>()

    /**
     * CONFLATED keeps only the newest code while nothing receives, and receiveAsFlow hands each
     * code to a single collector, so a code entered while logged out is delivered once.
     */
    private val giftCardChannel = Channel<String>(Channel.CONFLATED)

    val giftCardFlow = giftCardChannel.receiveAsFlow()

    /**
     * Conflated like giftCardChannel: trySend here does not fail for lack of room; an unread value
     * is simply replaced by the newer one.
     */
    private val afterDiscountChannel = Channel<GiftVoucherRsp>(Channel.CONFLATED)

    val afterDiscountFlow = afterDiscountChannel.receiveAsFlow()

    init {
        // Makes sure the shared logger instance exists.
        if (CompositeLogger.instance == null) {
            // The second check inside the lock covers another thread creating the instance between
            // the first check and taking the lock.
            synchronized(CompositeLogger::class.java) {
                if (CompositeLogger.instance == null) {
                    CompositeLogger.instance = CompositeLogger()
                }
            }
        }
    }

    /**
     * No replay and no buffer: an emit while nothing collects is dropped. initStorePurchase emits
     * here for status 22412.
     */
    private val dialogEvents = MutableSharedFlow<Unit>()
    val dialogEventsFlow: SharedFlow<Unit> = dialogEvents.asSharedFlow()

    /**
     * Emitted when a voucher or gift code attempt ends, on success or error, so the UI can end its
     * wait; the same no-replay rule applies.
     */
    private val voucherResultEvents = MutableSharedFlow<Unit>()
    val voucherResultEventsFlow: SharedFlow<Unit> = voucherResultEvents.asSharedFlow()

    /**
     * Set only by getUserInfo; refreshUserInfoAfterPurchase writes the local user store instead
     * and leaves this flow as it is.
     */
    private val userInfoState = MutableStateFlow<UserDataModel?>(null)
    val userInfo: StateFlow<UserDataModel?> = userInfoState.asStateFlow()

    fun initStorePurchase(productCode: String, discount: String?) {
        // Only the bridavio flavor with a billing client set does anything. Otherwise the call
        // returns without touching loadingState.
        if (CurrentApp.isCurrentApp("bridavio") && billingClient != null) {
            // Loading is raised before the request and lowered first thing in both result
            // branches.
            viewModelScope.launch {
                loadingState.value = true
                when (val response = repository.initTransaction(productCode, discount)) {
                    is APIResult.Success -> {
                        loadingState.value = false

                        priceTokenState.value =
                            Pair(response.data?.orderNo, response.data?.dynamicPriceToken)

                        purchaseOrderId = response.data?.orderNo

                        // discountCode, afterDiscountOrderState and subscriptionList are read at
                        // this point, so discounts and order details fetched earlier decide what
                        // is logged. With none of them set, the log carries the order number,
                        // product code, store name and client type, with purchaseCompleted false.
                        var purchase = PurchaseModel(
                            discountCode = discountCode,
                            activeStartDate = afterDiscountOrderState.value?.items?.getOrNull(0)?.startDate,
                            activeEndDate = null,
                            paymentType = resolveStoreName(),
                            purchaseCompleted = false,
                            productType = afterDiscountOrderState.value?.items?.getOrNull(0)?.productType,
                            id = response.data?.orderNo,
                            productCode = productCode,
                            discount = afterDiscountOrderState.value?.discount,
                            applicationClientType = "AndroidClient"
                        )

                        // Fill the prices from the matching plan
                        subscriptionList?.find { it.productCode == productCode }?.let {
                            // Example: amount 100 and discountAmount 80 log totalPrice 80 and
                            // discount 20; amount 100 and discountAmount 0 log totalPrice 100 and
                            // discount 0. When no plan matches productCode, the model above is
                            // logged without prices or a name.
                            purchase = if (it.discountAmount == 0f) {
                                purchase.copy(totalPrice = it.amount, discount = it.discountAmount)
                            } else {
                                purchase.copy(
                                    totalPrice = it.discountAmount,
                                    discount = (it.amount ?: 0f) - (it.discountAmount ?: 0f)
                                )
                            }
                            // Set after the branch, so both cases carry the plan's name and full
                            // amount.
                            purchase = purchase.copy(productName = it.name, price = it.amount)
                        }

                        // Lazily creates the shared event logger instance.
                        var eventLogger = EventLoggerImpl.instance
                        // Same double-checked creation as the init block, so the first purchase
                        // log creates the shared instance if nothing has yet.
                        if (eventLogger == null) {
                            synchronized(EventLoggerImpl::class.java) {
                                eventLogger = EventLoggerImpl.instance
                                if (eventLogger == null) {
                                    eventLogger = EventLoggerImpl()
                                    EventLoggerImpl.instance = eventLogger
                                }
                            }
                        }
                        eventLogger?.logPurchase(purchase)
                    }
                    is APIResult.Error -> {
                        loadingState.value = false
                        // Status 22412 is the one error that opens a dialog through dialogEvents
                        // instead of showing the error text.
                        if (response.statusCode != 22412) {
                            messageState.value = Pair(response.e.message, false)
                        } else {
                            dialogEvents.emit(Unit)
                        }
                    }
                }
            }
        }
    }

    /**
     * The starting dialog matches the state that closeGiftCodeDetail restores: closed, so the page
     * shows the plans until a gift code result opens it.
     */
    val dialogState = mutableStateOf(
        GiftCodeDetailUiModel(
            isVisible = false,
            icon = R.drawable.ic_giftcard_blue,
            title = R.string.string_2_27,
            buttonText = 2132084002,
            message = TextSource.ResText(R.string.string_4_13),
            buttonAction = { closeGiftCodeDetail() },
            giftCode = null,
            retry = false,
        )
    )

    /**
     * Replaces the whole dialog model; every gift code step goes through here, so the last call
     * wins.
     */
    fun setDialogState(dialogState: GiftCodeDetailUiModel) {
        this.dialogState.value = dialogState
    }

    /**
     * Restores the default (closed) dialog, and the new onClose points back here, so closing always
     * resets to the same state.
     */
    fun closeGiftCodeDetail() {
        setDialogState(
            GiftCodeDetailUiModel(
                isVisible = false,
                icon = R.drawable.ic_giftcard_blue,
                title = R.string.string_2_27,
                buttonText = 2132084002,
                message = TextSource.ResText(R.string.string_4_13),
                buttonAction = { closeGiftCodeDetail() },
                giftCode = null,
                retry = false,
            )
        )
    }

    /**
     * Lazy, but voucherDialogState reads both values while the view model is built, so both are
     * created at construction.
     */
    val discountTitle = lazy { StringResources.Resource(R.string.string_5_09) }

    val discountMessage = lazy { StringResources.Resource(R.string.string_6_28) }

    /**
     * Starts with the discount title and message, a null third value and an empty code;
     * onVoucherDialogCodeChange replaces only the code.
     */
    val voucherDialogState = mutableStateOf(
        VoucherCodeDialogUiModel(discountTitle.value, discountMessage.value, null, "")
    )

    /** The code typed in the voucher dialog. */
    fun onVoucherDialogCodeChange(code: String) {
        voucherDialogState.value = voucherDialogState.value.copy(code = code)
    }

    val planDetailState = mutableStateOf<PlanDetail?>(null)

    /**
     * Filled in place by updateSubscriptionList; the instance itself is never reassigned.
     */
    val subscriptionUiList = SnapshotStateList<SubscriptionPlan>()

    /**
     * Stores the raw list first, then clears the UI list and refills it with a single addAll.
     * Plans with a null productCode are dropped by mapNotNull and never reach the page.
     */
    fun updateSubscriptionList(subscriptionList: List<SubscriptionDataModel>) {
        this.subscriptionList = subscriptionList
        subscriptionUiList.clear()
        val uiFlows = subscriptionList.mapNotNull { data ->
            data.productCode?.let { productCode ->
                // Recalculate discount logic:
                val originalPrice = (data.amount ?: 0f).toInt()
                // A discount equal to the amount, or 0, counts as no discount, so the actual price
                // is the full amount. Example: amount 150000 and discountAmount 120000 give
                // priceWithoutDiscount 150000 and actualPrice 120000; with discountAmount 0 both
                // are 150000.
                val discount = if (data.discountAmount == data.amount || data.discountAmount == 0f) {
                    data.amount ?: 0f
                } else {
                    data.discountAmount ?: 0f
                }
                SubscriptionPlan(
                    productCode = productCode,
                    title = data.name ?: "", // Provide a default empty string if name is null
                    priceWithoutDiscount = originalPrice,
                    actualPrice = discount.toInt(),
                    discountPercent = (data.discountPercent ?: 0L).toInt(), // Keep the percentage
                    promotions = (data.promotions ?: emptyList()).filterNotNull().flatMap { promotion -> // Flatten the list of lists
                        val promotionDiscountAmount = promotion.discountAmount
                        val promotionName = promotion.name ?: ""
                        val promotionDiscountPercent = promotion.discountpercent
                        // An amount discount wins over a percent one. A promotion with neither
                        // (null or zero) adds no code item, though its gifts still appear.
                        // Example: discountAmount 0 and discountpercent 20 give the localized 20,
                        // a percent sign, then the fixed word and the name.
                        val discountText = when {
                            promotionDiscountAmount != null && promotionDiscountAmount != 0f ->
                                "${localizeDigits(promotionDiscountAmount.formatPrice())} $promotionName"

                            promotionDiscountPercent != null && promotionDiscountPercent != 0 ->
                                "${localizeDigits(promotionDiscountPercent.toString())}% " + "تخفیف $promotionName"

                            else -> null
                        }
                        // Combine the main discount text with any gift texts into a single list per promotion
                        listOfNotNull(discountText?.let { PromoItem.PromoCode(it) }) + // Add discount text if it exists
                                (promotion.gifts ?: emptyList()).filterNotNull().map { PromoItem.PromoLink(it) } // Add gifts
                    }.toList(),
                    hasVoucherApplied = data.hasVoucherApplied
                        ?: false, // Map hasVoucherApplied, provide default if null
                )
            }
        }
        subscriptionUiList.addAll(uiFlows)
    }

    val showPlansState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Built once at construction from subscriptionUiList; later updates change that same list's
     * contents.
     */
    val immutableSubscriptionList: ImmutableSnapshotList<SubscriptionPlan> =
        subscriptionUiList.toImmutable()

    /**
     * Once the plans are set, repeated calls do not refetch them, but a logged-in user's info is
     * fetched on every call.
     */
    fun loadSubscriptionData() {
        if (subscriptionList == null) {
            // Outside Myket the plans are always fetched. On Myket they are fetched only when the
            // base URL is not the string WebView or isDiscountEligible holds.
            if (!isMyket() || configRepository.getBaseUrl() != "WebView" || isDiscountEligible()) {
                getSubscriptionProducts()
            }
        }
        if (userRepository.isLoggedIn())
            getUserInfo()
    }

    fun validateStorePurchase(purchase: PurchaseInfo) {
        // Validates a Cafe Bazaar purchase, then consumes it.
        viewModelScope.launch {
            loadingState.value = true
            when (val response = repository.finalizePayment(
                purchase.payload,
                purchase.packageName,
                purchase.productId,
                purchase.purchaseToken
            )) {
                is APIResult.Success -> {
                    // Loading is cleared as soon as the backend answers, before the consume
                    // starts.
                    loadingState.value = false

                    try {
                        // With no billing client, nothing is consumed, user info is not
                        // refreshed and no payment log is queued.
                        billingClient?.consumeProduct(purchase.purchaseToken) {
                            // Only a successful consume moves on; a failed one prints the error
                            // and leaves purchaseResult and the user as they were.
                            consumeSucceed { onPurchaseConsumed(purchase) }
                            consumeFailed { it.printStackTrace() }
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        var compositeLogger = CompositeLogger.instance
                        if (compositeLogger == null) {
                            synchronized(CompositeLogger::class.java) {
                                compositeLogger = CompositeLogger.instance
                                if (compositeLogger == null) {
                                    compositeLogger = CompositeLogger()
                                    CompositeLogger.instance = compositeLogger
                                }
                            }
                        }
                        compositeLogger?.logException("", e)
                    }
                }

                is APIResult.Error -> {
                    loadingState.value = false
                    messageState.value = Pair(response.e.message, false)
                }
            }
        }
    }

    /**
     * Unlike the PurchaseInfo overload, nothing is consumed and no worker is queued: success only
     * sets purchaseResult to true, and onPurchaseSuccess later clears it and refreshes the user.
     */
    fun validateStorePurchase(purchase: Purchase) {
        // Validates a Myket purchase.
        viewModelScope.launch {
            loadingState.value = true
            when (val response = repository.validateMyketPurchase(
                purchase.developerPayload,
                purchase.packageName,
                purchase.sku,
                purchase.token
            )) {
                is APIResult.Success -> {
                    loadingState.value = false
                    onStorePurchaseValidated()
                }

                is APIResult.Error -> {
                    // hideLoading has the same effect as the Success branch's direct assignment.
                    hideLoading()
                    messageState.value = Pair(response.e.message, false)
                }
            }
        }
    }

    /**
     * After a consumed store purchase: the user (with the subscription) is read again, the result
     * is cleared and FinalizePaymentLogWorker is queued to log the payment of the order. A failure
     * to queue it is ignored.
     */
    private fun onPurchaseConsumed(purchase: PurchaseInfo) {
        // The refresh runs in its own coroutine, so purchaseResult is cleared and the worker
        // queued without waiting for it.
        refreshUserInfoAfterPurchase()
        purchaseResult.value = null
        try {
            // The worker receives purchase.orderId under the key orderNo.
            workManager.enqueue(
                OneTimeWorkRequestBuilder<FinalizePaymentLogWorker>()
                    .setInputData(workDataOf("orderNo" to purchase.orderId))
                    .build()
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Any failure, whether thrown or an Error result, is dropped after at most a printed stack
     * trace, and the saved user stays as before. A Success with null data saves nothing.
     */
    private fun refreshUserInfoAfterPurchase() {
        viewModelScope.launch {
            try {
                val response = repository.getUserInfo()
                if (response is APIResult.Success) {
                    response.data?.let { userRepository.saveUser(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onStorePurchaseValidated() {
        // Called after successful store purchase validation.
        purchaseResult.value = true
    }

    /**
     * After a validated purchase of productCode: the result is cleared and the user (with the
     * subscription) is read again.
     */
    fun onPurchaseSuccess(productCode: String) {
        // Cleared before the refresh, so an observer sees null right after the true set by the
        // Purchase overload.
        purchaseResult.value = null
        refreshUserInfoAfterPurchase()
    }

    private fun hideLoading() {
        loadingState.value = false
    }

    /**
     * Never raises loadingState, though an error lowers it. On success each gateway in the list is
     * written to gatewayState in turn; a null list writes nothing.
     */
    fun getBankGateways() {
        viewModelScope.launch {
            when (val response = repository.getGateways()) {
                is APIResult.Success -> {
                    response.data?.forEach { gateway ->
                        gatewayState.value = gateway
                    }
                }

                is APIResult.Error -> {
                    loadingState.value = false
                }
            }
        }
    }

    /**
     * The result feeds the purchase log in initStorePurchase. An error shows its text only when it
     * has one, and lowers loadingState either way.
     */
    fun getOrderDetailAfterAppliedDiscountCode(productCode: String) {
        viewModelScope.launch {
            when (val response = repository.getOrderDetailWithDiscount(productCode)) {
                is APIResult.Success -> {
                    response.data?.let { afterDiscountOrderState.value = it }
                }

                is APIResult.Error -> {
                    response.e.message?.let { errorMessageState.value = it }
                    loadingState.value = false
                }
            }
        }
    }

    /**
     * orderId is stored before the request, so it holds the requested order even when the lookup
     * fails.
     */
    fun setSubscriptionOrder(orderId: String) {
        viewModelScope.launch {
            this@SubscriptionViewModel.orderId = orderId
            when (val response = repository.getOrderInfo(orderId)) {
                is APIResult.Success -> {
                    response.data?.let { orderDetailState.value = it }
                }

                is APIResult.Error -> {
                    response.e.message?.let { errorMessageState.value = it }
                    loadingState.value = false
                }
            }
        }
    }

    fun setVoucherState(appliedCode: String, success: Boolean) {
        voucherState.value = Pair(success, appliedCode)
    }

    fun getRepository(): SubscriptionCoroutineApi = repository

    /**
     * Picks the purchase button label for the current store flavor and discount state.
     */
    fun resolveButtonLabel(isDiscount: Boolean): StringResources.Resource {
        // Flavors other than Myket and bridavio always get string_2_27, whatever isDiscount is.
        return when {
            !isMyket() && !CurrentApp.isCurrentApp("bridavio") -> StringResources.Resource(R.string.string_2_27)
            isDiscount -> StringResources.Resource(2132083340)
            else -> StringResources.Resource(2132083339)
        }
    }

    /**
     * Loading is raised here and lowered in both branches.
     */
    private fun getSubscriptionProducts() {
        viewModelScope.launch {
            loadingState.value = true
            when (val response = repository.getSubscriptionList()) {
                is APIResult.Success -> {
                    loadingState.value = false
                    // Checked again after the response: if the plans were set while waiting, for
                    // example by a discount card voucher, they are kept and no plans view event is
                    // logged.
                    if (subscriptionList == null) {
                        response.data?.let {
                            updateSubscriptionList(it)

                            var eventLogger = EventLoggerImpl.instance
                            if (eventLogger == null) {
                                synchronized(EventLoggerImpl::class.java) {
                                    eventLogger = EventLoggerImpl.instance
                                    if (eventLogger == null) {
                                        eventLogger = EventLoggerImpl()
                                        EventLoggerImpl.instance = eventLogger
                                    }
                                }
                            }
                            eventLogger?.logPlansView(
                                PlansViewModel("https://www.streaming.example/plans")
                            )
                        }
                    }
                    // Stores the raw response whatever the branch above did; it is null when the
                    // response had no data.
                    subscriptionProducts = response.data
                }

                is APIResult.Error -> {
                    response.e.message?.let { errorMessageState.value = it }
                    loadingState.value = false
                }

            }
        }
    }

    /**
     * The only place userInfo is updated. An error goes to the base class's errorMessage, not to
     * messageState.
     */
    private fun getUserInfo() {
        viewModelScope.launch {
            when (val response = repository.getUserInfo()) {
                is APIResult.Success -> {
                    userInfoState.value = response.data
                }

                is APIResult.Error -> {
                    errorMessage.value = response.e.message
                }
            }
        }
    }

    /**
     * Applies a discount code to the given product and remembers it on success.
     */
    fun applyDiscountCode(productCode: String, code: String) {
        viewModelScope.launch {
            // On success discountCode is set even when the response has no data, while
            // appliedVoucherCode is set only with data. Errors go to errorStatus and leave
            // discountCode unchanged.
            when (val response = repository.setDiscountCode(productCode, code)) {
                is APIResult.Success -> {
                    response.data?.let { appliedVoucherCode.value = code }
                    discountCode = code
                }

                is APIResult.Error -> {
                    response.e.message?.let { errorStatus.value = it }
                }
            }
        }
    }

    /**
     * Checks a voucher code. Gift cards are redeemed right away; discount cards
     * update the plan list with the discounted prices.
     */
    fun applyVoucher(voucherCode: String) {
        viewModelScope.launch {
            // Only bridavio passes a store name to purchaseLink. Other flavors pass null.
            val response = if (!CurrentApp.isCurrentApp("bridavio")) {
                repository.redeemVoucherByCode(voucherCode, null)
            } else repository.redeemVoucherByCode(voucherCode, "bridaVio")

            // A successful response whose type is neither GiftCard nor DiscountCard matches no
            // branch, so no message is shown and no voucherResultEvents emit follows.
            when (response) {
                is APIResult.Success -> {
                    when {
                        response.data?.type == "GiftCard" -> {
                            // applyGiftCard runs in its own coroutine and emits
                            // voucherResultEvents itself.
                            applyGiftCard(voucherCode)
                        }

                        response.data?.type == "DiscountCard" -> {
                            // Discount cards only work on the Myket and bridavio flavors. Other
                            // flavors show an error message and return before voucherResultEvents
                            // is emitted.
                            if (!isMyket() && !CurrentApp.isCurrentApp("bridavio")) {
                                messageState.value = Pair("کد وارد شده صحیح نمی باشد.", false)
                                return@launch
                            }
                            // Counts the plans the voucher applies to while joining their names
                            var appliedCount = 0
                            // appliedCount is raised inside the join's transform, once per plan
                            // with the voucher, so it equals the number of joined names. Example:
                            // two applied plans named A and B give a count of 2 and the plural
                            // prefix; one plan gives the singular prefix.
                            val appliedItems = response.data?.subscriptionList
                                ?.filter { it.hasVoucherApplied == true }
                                ?.joinToString(" و ") {
                                    appliedCount++
                                    it.name.toString()
                                }
                            // The bridavio flavor shows the joined names with no prefix.
                            val subscriptionNames = if (!CurrentApp.isCurrentApp("bridavio")) {
                                if (appliedCount > 1)
                                    "اشتراک\u200cهای " + appliedItems
                                else "اشتراک " + appliedItems
                            } else {
                                appliedItems
                            }

                            messageState.value = Pair(subscriptionNames, true)
                            appliedVoucherCode.value = voucherCode
                            discountCode = voucherCode
                            // The server's list replaces the plans, so the page shows prices with
                            // the voucher applied and subscriptionList is no longer null.
                            response.data?.subscriptionList?.let {
                                updateSubscriptionList(it)
                            }

                            voucherResultEvents.emit(Unit)
                        }
                    }
                }
                is APIResult.Error -> {
                    // The error text may be null; it is still sent, with the false flag.
                    val error = response.e.message
                    messageState.value = Pair(error, false)

                    voucherResultEvents.emit(Unit)
                }
            }
        }
    }

    /**
     * Reached from applyVoucher and from the retry button. Every path emits voucherResultEvents
     * exactly once, including a success with null data, which changes no dialog.
     */
    private fun applyGiftCard(code: String) {
        viewModelScope.launch {
            // A logged-out user's code is not sent to the server; it is passed on through
            // giftCardFlow instead.
            if (!userRepository.isLoggedIn()) {
                voucherResultEvents.emit(Unit)
                giftCardChannel.send(code)
                return@launch
            }
            when (val response = repository.applyGiftCode(code)) {
                is APIResult.Success -> {
                    val data = response.data
                    if (data != null) {
                        // Only a productCode that parses as an integer, together with the
                        // purchasable movie media type, sends the data to afterDiscountFlow and
                        // shows the resource message. Any other gift shows the server's redeem
                        // message. In both dialogs the button only raises giftCardLoadingState.
                        if (data.productCode?.toIntOrNull() != null &&
                            data.mediaType == MovieType.PURCHASABLE_MOVIE.type
                        ) {
                            afterDiscountChannel.trySend(data)
                            setDialogState(
                                GiftCodeDetailUiModel(
                                    icon = R.drawable.ic_giftcard_blue,
                                    title = R.string.string_2_27,
                                    buttonText = 2132084002,
                                    message = TextSource.ResText(R.string.string_4_13),
                                    buttonAction = { giftCardLoadingState.value = true },
                                    giftCode = code,
                                    retry = false,
                                )
                            )
                        } else {
                            setDialogState(
                                GiftCodeDetailUiModel(
                                    icon = R.drawable.ic_giftcard_blue,
                                    title = R.string.string_2_27,
                                    buttonText = 2132084002,
                                    message = TextSource.RawText(data.reedemMessage),
                                    buttonAction = { giftCardLoadingState.value = true },
                                    giftCode = code,
                                    retry = false,
                                )
                            )
                        }
                    }
                    voucherResultEvents.emit(Unit)
                }

                is APIResult.Error -> {
                    voucherResultEvents.emit(Unit)
                    // Statuses 0, 408, 500, 502 and 504 get the retry dialog; any other status
                    // gets the default gift code dialog with giftCode kept.
                    val statusCode = response.statusCode
                    // Connection and server errors offer a retry
                    val state = if (statusCode == 0 || statusCode == 408 || statusCode == 504 ||
                        statusCode == 502 || statusCode == 500
                    ) {
                        // The retry button reads the code from dialogState when it is pressed, not
                        // the code captured here, so it retries whatever dialog is current then.
                        GiftCodeDetailUiModel(
                            icon = 2131231280,
                            buttonText = 2132084217,
                            message = TextSource.ResText(2132084218),
                            buttonAction = { dialogState.value.giftCode?.let { applyGiftCard(it) } },
                            giftCode = code,
                            retry = true,
                        )
                    } else {
                        GiftCodeDetailUiModel(
                            icon = R.drawable.ic_giftcard_blue,
                            title = R.string.string_2_27,
                            buttonText = 2132084002,
                            message = TextSource.ResText(R.string.string_4_13),
                            buttonAction = { giftCardLoadingState.value = true },
                            giftCode = code,
                            retry = false,
                        )
                    }
                    setDialogState(state)
                    // Status 20102 replaces the dialog just set and returns before the error text
                    // is shown; this dialog's button closes through closeGiftCodeDetail.
                    if (response.statusCode == 20102) {
                        setDialogState(
                            GiftCodeDetailUiModel(
                                icon = 2131231712,
                                buttonText = 2132082807,
                                message = TextSource.ResText(2132083336),
                                buttonAction = ::closeGiftCodeDetail,
                            )
                        )
                        return@launch
                    }
                    messageState.value = Pair(response.e.message, false)
                }
            }
        }
    }

    /**
     * Needs all three: the playstore flavor, notifications reported as false (a null answer
     * fails), and an anonymous user. Example: on playstore with notifications null, the result is
     * false.
     */
    fun isDiscountEligible(): Boolean {
        return CurrentApp.isCurrentApp("playstore")
                && configRepository.isNotificationEnabled() != null
                && configRepository.isNotificationEnabled() == false
                && userRepository.isAnonymousUser()
    }


}
