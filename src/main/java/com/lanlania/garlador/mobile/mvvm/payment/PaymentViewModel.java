/*
 * Drives the payment screens: most request methods set a loading flag, fetch a value from
 * PaymentRepository and hand the result to an error handler and a success handler, which write
 * into the ObservableData fields exposed by the getters. Steps feed later ones through shared
 * fields: a successful subscription order stores orderNo and customerId, which applyDiscount and
 * selectGateway require, and a loaded subscription list backs the lookups in selectGateway and
 * findSubscription. Store purchases use the helper given to setIabHelper: initStoreOrder does
 * nothing without it, and a successful validatePurchase response leads to consumePurchase.
 * Separate flags keep the main, discount and redeem requests apart.
 */
package com.lanlania.garlador.mobile.mvvm.payment;

import android.text.TextUtils;

import b.b.b.b_2;
import b.b.u;

import c.m;

import com.android.b.b.IabHelper;
import com.android.b.b.Purchase;
import com.crashlytics.android.Crashlytics;
import com.lanlania.garlador.common.domain.models.RedeemModel;
import com.lanlania.garlador.common.domain.models.SubscriptionModel;
import com.lanlania.garlador.mobile.mvvm.BaseViewModel;
import com.lanlania.garlador.mobile.mvvm.ObservableData;
import com.lanlania.garlador.mobile.mvvm.analytics.Analytics;
import com.lanlania.garlador.mobile.mvvm.data.PaymentRepository;
import com.lanlania.garlador.mobile.mvvm.data.remote.ApplyDiscountReq;
import com.lanlania.garlador.mobile.mvvm.data.remote.BankGatewaysRsp;
import com.lanlania.garlador.mobile.mvvm.data.remote.Gateway;
import com.lanlania.garlador.mobile.mvvm.data.remote.InitStoreOrderRsp;
import com.lanlania.garlador.mobile.mvvm.data.remote.Response;
import com.lanlania.garlador.mobile.mvvm.data.remote.Subscription;
import com.lanlania.garlador.mobile.mvvm.data.remote.SubscriptionOrderReq;
import com.lanlania.garlador.mobile.mvvm.data.remote.SubscriptionOrderRsp;
import com.lanlania.garlador.mobile.mvvm.data.remote.ValidateStorePaymentRsp;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * ViewModel class responsible for handling payment logic
 *
 */
public final class PaymentViewModel extends BaseViewModel {
    private final PaymentRepository repository;
    /**
     * Null until setIabHelper is called; while null, initStoreOrder returns at once,
     * consumePurchase does nothing and onCleared skips the helper call.
     */
    private IabHelper iabHelper;

    private final ObservableData<Boolean> loading = new ObservableData<>();
    private final ObservableData<Void> orderSucceeded = new ObservableData<>();
    private final ObservableData<Void> dismissed = new ObservableData<>();
    /**
     * Fed one subscription at a time by showSubscriptions and then a null, so an observer sees
     * every item followed by a null that marks the end of the list.
     */
    private final ObservableData<SubscriptionModel> subscriptionSelected = new ObservableData<>();
    /**
     * Receives the non-empty order number from a successful store-order response in
     * OrderResponseHandler.
     */
    private final ObservableData<String> orderLoading = new ObservableData<>();
    private final ObservableData<Void> consumed = new ObservableData<>();
    private final ObservableData<String> orderTitle = new ObservableData<>();
    private final ObservableData<Integer> discountPercent = new ObservableData<>();
    private final ObservableData<Integer> amount = new ObservableData<>();
    private final ObservableData<Void> discountApplied = new ObservableData<>();
    private final ObservableData<String> discountError = new ObservableData<>();
    /**
     * Set once per gateway by showGateways, so observers receive the gateways one by one rather
     * than as a list.
     */
    private final ObservableData<Gateway> gateway = new ObservableData<>();
    private final ObservableData<String> paymentQuery = new ObservableData<>();
    private final ObservableData<Boolean> discountLoading = new ObservableData<>();
    private final ObservableData<Boolean> redeemLoading = new ObservableData<>();
    private final ObservableData<String> redeemResult = new ObservableData<>();
    private final ObservableData<String> redeemError = new ObservableData<>();

    /**
     * Set only by orderSubscription, not by initStoreOrder; selectGateway uses it to pick the
     * subscription to track.
     */
    private String productCode;
    /**
     * Stored from a successful order response; applyDiscount returns early while it is null, and
     * selectGateway while it is null or empty.
     */
    private String orderNo;
    /**
     * Stored alongside orderNo and required to be non-empty by selectGateway, which puts it in the
     * Meta query parameter.
     */
    private String customerId;
    /**
     * The list from the last successful loadSubscriptions; null until then, in which case
     * selectGateway tracks nothing and findSubscription returns null.
     */
    private List<? extends SubscriptionModel> subscriptions;

    public PaymentViewModel(final PaymentRepository repository) {
        super();
        this.repository = repository;
    }

    public ObservableData<Boolean> getLoading() {
        return loading;
    }

    public ObservableData<Void> getOrderSucceeded() {
        return orderSucceeded;
    }

    public ObservableData<Void> getDismissed() {
        return dismissed;
    }

    public ObservableData<SubscriptionModel> getSubscriptionSelected() {
        return subscriptionSelected;
    }

    public ObservableData<String> getOrderLoading() {
        return orderLoading;
    }

    public ObservableData<Void> getConsumed() {
        return consumed;
    }

    public ObservableData<String> getOrderTitle() {
        return orderTitle;
    }

    public ObservableData<Integer> getDiscountPercent() {
        return discountPercent;
    }

    public ObservableData<Integer> getAmount() {
        return amount;
    }

    public ObservableData<Void> getDiscountApplied() {
        return discountApplied;
    }

    public ObservableData<String> getDiscountError() {
        return discountError;
    }

    public ObservableData<Gateway> getGateway() {
        return gateway;
    }

    public ObservableData<String> getPaymentQuery() {
        return paymentQuery;
    }

    public ObservableData<Boolean> getDiscountLoading() {
        return discountLoading;
    }

    public ObservableData<Boolean> getRedeemLoading() {
        return redeemLoading;
    }

    public ObservableData<String> getRedeemResult() {
        return redeemResult;
    }

    public ObservableData<String> getRedeemError() {
        return redeemError;
    }

    /**
     * Load and show available subscriptions
     */
    public void loadSubscriptions() {
        // Raised before the request; showSubscriptions on success or handleLoadError on failure
        // sets it back to false.
        loading.setValue(true);
        u<List<SubscriptionModel>> subscriptionsSingle = repository.getSubscriptions();
        u<List<SubscriptionModel>> subscribedSingle;
        u observedSingle;
        b_2 disposable;
        // Each chained call must return non-null for the handlers to be attached; if any returns
        // null, null is passed to addDisposable and neither handler is attached.
        if (subscriptionsSingle != null && (subscribedSingle = subscriptionsSingle.b(b.b.j.a_2.b())) != null
                && (observedSingle = subscribedSingle.a(b.b.a.b.a_2.a())) != null) {
            // The error handler comes first and the success handler second;
            // SubscriptionsLoadHandler caches the list before showing it.
            disposable = b.b.i.a_2.a(observedSingle, new SubscriptionsErrorHandler(this), new SubscriptionsLoadHandler(this));
        } else {
            disposable = null;
        }
        addDisposable(disposable);
    }

    /**
     * Close order flow by hiding it from user
     */
    public void dismiss() {
        dismissed.setValue(null);
    }

    /**
     * Load available gateways to show them to the user
     */
    public void loadGateways() {
        // This request neither raises nor clears loading on success; only a failure touches the
        // flag, through handleLoadError, which sets it false.
        u<BankGatewaysRsp> gatewaysSingle = repository.getGateways();
        u<BankGatewaysRsp> subscribedSingle;
        u observedSingle;
        b_2 disposable;
        if (gatewaysSingle != null && (subscribedSingle = gatewaysSingle.b(b.b.j.a_2.b())) != null
                && (observedSingle = subscribedSingle.a(b.b.a.b.a_2.a())) != null) {
            disposable = b.b.i.a_2.a(observedSingle, new GatewaysErrorHandler(this), new GatewaysLoadHandler(this));
        } else {
            disposable = null;
        }
        addDisposable(disposable);
    }

    /**
     * Order subscription by provided product code
     * @param productCode product code we're going to order
     */
    public void orderSubscription(final String productCode) {
        // Remembered before the request, whatever its outcome, so selectGateway can later match
        // the ordered subscription for tracking.
        this.productCode = productCode;
        loading.setValue(true);
        u<Response<SubscriptionOrderRsp>> orderSingle = repository.orderSubscription(new SubscriptionOrderReq(productCode));
        u<Response<SubscriptionOrderRsp>> subscribedSingle;
        u observedSingle;
        b_2 disposable;
        if (orderSingle != null && (subscribedSingle = orderSingle.b(b.b.j.a_2.b())) != null
                && (observedSingle = subscribedSingle.a(b.b.a.b.a_2.a())) != null) {
            // applyOrderResponse, reached through OrderSuccessCallback, stores orderNo and
            // customerId on success.
            disposable = b.b.i.a_2.a(observedSingle, new OrderErrorCallback(this), new OrderSuccessCallback(this));
        } else {
            disposable = null;
        }
        addDisposable(disposable);
    }

    /**
     * Set iabHelper instance to control purchase requests
     * @param iabHelper instance of {@link IabHelper} to control purchase requests
     */
    public void setIabHelper(final IabHelper iabHelper) {
        this.iabHelper = iabHelper;
    }

    /**
     * Initialize store subscription purchase by setting it's product code
     * @param productCode subscription product code we're going to order
     */
    public void initStoreOrder(final String productCode) {
        // Without a helper the call returns before the loading flag is set, so no state changes.
        if (iabHelper == null) {
            return;
        }

        loading.setValue(true);
        u<InitStoreOrderRsp> orderSingle = repository.initStoreOrder(productCode);
        u<InitStoreOrderRsp> subscribedSingle;
        u observedSingle;
        b_2 disposable;
        if (orderSingle != null && (subscribedSingle = orderSingle.b(b.b.j.a_2.b())) != null
                && (observedSingle = subscribedSingle.a(b.b.a.b.a_2.a())) != null) {
            // OrderResponseHandler publishes the order number through orderLoading; it does not
            // store it in orderNo, so applyDiscount and selectGateway still depend on
            // orderSubscription.
            disposable = b.b.i.a_2.a(observedSingle, new OrderErrorHandler(this), new OrderResponseHandler(this));
        } else {
            disposable = null;
        }
        addDisposable(disposable);
    }

    /**
     * Validate store purchase by checking purchase status on server
     * @param purchase instance of {@link Purchase} to validate and check purchase status
     */
    public void validatePurchase(final Purchase purchase) {
        loading.setValue(true);
        u<ValidateStorePaymentRsp> validateSingle = repository.validatePurchase(purchase);
        u<ValidateStorePaymentRsp> subscribedSingle;
        u observedSingle;
        b_2 disposable;
        if (validateSingle != null && (subscribedSingle = validateSingle.b(b.b.j.a_2.b())) != null
                && (observedSingle = subscribedSingle.a(b.b.a.b.a_2.a())) != null) {
            // The purchase is kept in the success handler so it can be passed to consumePurchase
            // once the server reports success.
            disposable = b.b.i.a_2.a(observedSingle, new PurchaseErrorHandler(this), new PurchaseValidateHandler(this, purchase));
        } else {
            disposable = null;
        }
        addDisposable(disposable);
    }

    /**
     * Apply discount code which user has inserted to receive discounted price
     * @param code discount code inserted by user
     */
    public void applyDiscount(final String code) {
        // Needs an orderNo from a successful orderSubscription; a null order number or a null or
        // empty code returns without a request.
        if (orderNo == null || TextUtils.isEmpty(code)) {
            return;
        }

        // Uses discountLoading instead of loading, so discount requests leave the main progress
        // flag untouched.
        discountLoading.setValue(true);
        u<Response<SubscriptionOrderRsp>> discountSingle = repository.applyDiscount(new ApplyDiscountReq(orderNo, code));
        u<Response<SubscriptionOrderRsp>> subscribedSingle;
        u observedSingle;
        b_2 disposable;
        if (discountSingle != null && (subscribedSingle = discountSingle.b(b.b.j.a_2.b())) != null
                && (observedSingle = subscribedSingle.a(b.b.a.b.a_2.a())) != null) {
            disposable = b.b.i.a_2.a(observedSingle, new DiscountErrorHandler(this), new DiscountResponseHandler(this));
        } else {
            disposable = null;
        }
        addDisposable(disposable);
    }

    /**
     * Build the payment query for the chosen gateway and track the ordered subscription
     * @param gatewayId id of the bank gateway chosen by user
     */
    public void selectGateway(final String gatewayId) {
        // Both values come from the last successful order response; without them no query is built
        // and nothing is tracked.
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(orderNo)) {
            return;
        }

        // Values are placed as Meta, orderNo, then gateway id; for example customerId C1, orderNo
        // O7 and gatewayId 3 give ?Meta=C1&orderNo=O7&onlinePaymentGatewayId=3.
        paymentQuery.setValue(String.format("?Meta=%s&orderNo=%s&onlinePaymentGatewayId=%s", customerId, orderNo, gatewayId));

        List<? extends SubscriptionModel> subList = subscriptions;
        if (subList != null) {
            for (SubscriptionModel subscription : subList) {
                // Exact, case-sensitive match through Objects.equals, unlike findSubscription; a
                // null productCode matches only a subscription whose code is also null.
                if (Objects.equals(subscription.getProductCode(), productCode)) {
                    Analytics.Companion.getInstance().track(subscription);
                    // Only the first matching subscription is tracked.
                    break;
                }
            }
        }
    }

    /**
     * Redeem the code inserted by user
     * @param code redeem code inserted by user
     */
    public void redeemCode(final String code) {
        // Unlike applyDiscount, the code is not checked here and goes to the repository as given;
        // progress is shown through redeemLoading.
        redeemLoading.setValue(true);
        u<RedeemModel> redeemSingle = repository.redeemCode(code);
        u<RedeemModel> subscribedSingle;
        u observedSingle;
        b_2 disposable;
        if (redeemSingle != null && (subscribedSingle = redeemSingle.b(b.b.j.a_2.b())) != null
                && (observedSingle = subscribedSingle.a(b.b.a.b.a_2.a())) != null) {
            disposable = b.b.i.a_2.a(observedSingle, new RedeemErrorHandler(this), new RedeemResultHandler(this));
        } else {
            disposable = null;
        }
        addDisposable(disposable);
    }

    @Override
    protected final void onCleared() {
        // The parent cleanup runs first; a() is then called on the helper only when one has been
        // set.
        super.onCleared();

        if (iabHelper != null) {
            iabHelper.a();
        }
    }

    /**
     * Shared failure path for the main loading flag, where code is the HTTP status, or 0 for
     * failures that are not an HttpException. For example 503 fires the service-unavailable event,
     * while 404, 500 or 0 fire the server-error event. It is public and static so handler classes
     * in other files, such as OrderErrorHandler, can call it.
     */
    public static void handleLoadError(final PaymentViewModel viewModel, final int code) {
        viewModel.loading.setValue(false);

        if (code == HttpURLConnection.HTTP_UNAVAILABLE) {
            viewModel.getServiceUnavailableEvent().setValue(null);
        } else {
            viewModel.getServerErrorEvent().setValue(null);
        }
    }

    /**
     * Clears loading, then emits each subscription in list order and finishes with null as an end
     * marker; a list of A and B gives A, B, null. An empty list emits only null, and a null list
     * emits nothing.
     */
    public static void showSubscriptions(final PaymentViewModel viewModel, final List<? extends SubscriptionModel> list) {
        viewModel.loading.setValue(false);

        if (list != null) {
            for (SubscriptionModel subscription : list) {
                viewModel.subscriptionSelected.setValue(subscription);
            }
            viewModel.subscriptionSelected.setValue(null);
        }
    }

    /**
     * Emits each gateway from the response in order; a null response or a null list emits nothing,
     * and loading is left as it is.
     */
    public static void showGateways(final PaymentViewModel viewModel, final BankGatewaysRsp rsp) {
        if (rsp != null) {
            List<Gateway> gateways = rsp.getGateways();
            if (gateways != null) {
                for (Gateway gateway : gateways) {
                    viewModel.gateway.setValue(gateway);
                }
            }
        }
    }

    /**
     * Clears loading and branches on getSucceeded: only Boolean true counts, so false or null goes
     * to the message event with the error message, or with null when the response or its error is
     * missing.
     */
    public static void applyOrderResponse(final PaymentViewModel viewModel, final Response<SubscriptionOrderRsp> response) {
        viewModel.loading.setValue(false);

        if (Objects.equals(response != null ? response.getSucceeded() : null, true)) {
            viewModel.orderSucceeded.setValue(null);
            // The title comes from the first item of the result; a null result or null items give
            // a null title.
            Subscription firstItem = response.getResult() == null || response.getResult().getItems() == null
                    ? null : response.getResult().getItems().get(0);
            viewModel.orderTitle.setValue(firstItem == null ? null : firstItem.getDescription());
            // discountPercent and amount are each null when the result or that field is null,
            // otherwise the field passed through c.f.a_2.a.
            viewModel.discountPercent.setValue(response.getResult() == null || response.getResult().getDiscount() == null
                    ? null : c.f.a_2.a(response.getResult().getDiscount()));
            viewModel.amount.setValue(response.getResult() == null || response.getResult().getAmount() == null
                    ? null : c.f.a_2.a(response.getResult().getAmount()));
            // These two fields gate applyDiscount and selectGateway; a success with a null result
            // sets both to null and so blocks those calls again.
            viewModel.orderNo = response.getResult() == null ? null : response.getResult().getOrderNo();
            viewModel.customerId = response.getResult() == null ? null : response.getResult().getCustomerId();
        } else {
            viewModel.getMessageEvent().setValue(response == null || response.getError() == null ? null : response.getError().getMessage());
        }
    }

    /**
     * Calls a() on the helper with the purchase and a PurchaseConsumeListener that reports back to
     * this view model; nothing happens without a helper. An IllegalStateException from that call
     * is printed and logged to Crashlytics instead of propagating.
     */
    public static void consumePurchase(final PaymentViewModel viewModel, final Purchase purchase) {
        try {
            if (viewModel.iabHelper == null) {
                return;
            }

            viewModel.iabHelper.a(purchase, new PurchaseConsumeListener(viewModel));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the first cached subscription whose product code matches, or null when nothing
     * matches or no list has been loaded. PurchaseConsumeListener uses it to pick the subscription
     * to track after a consume.
     */
    public static SubscriptionModel findSubscription(final PaymentViewModel viewModel, final String productCode) {
        List<? extends SubscriptionModel> subscriptions = viewModel.subscriptions;
        if (subscriptions != null) {
            for (SubscriptionModel subscription : subscriptions) {
                // null-safe, case-insensitive comparison
                if (c.j.h.a(subscription.getProductCode(), productCode, true)) {
                    return subscription;
                }
            }
        }

        return null;
    }

    /**
     * Follows applyOrderResponse for discounts but uses discountLoading, discountApplied and
     * discountError, and leaves orderNo, customerId and orderTitle as they were. Only Boolean true
     * counts as success; discountPercent and amount become null when the result or that field is
     * missing.
     */
    public static void applyDiscountResponse(final PaymentViewModel viewModel, final Response<SubscriptionOrderRsp> response) {
        viewModel.discountLoading.setValue(false);

        if (Objects.equals(response != null ? response.getSucceeded() : null, true)) {
            viewModel.discountApplied.setValue(null);
            viewModel.discountPercent.setValue(response.getResult() == null || response.getResult().getDiscount() == null
                    ? null : c.f.a_2.a(response.getResult().getDiscount()));
            viewModel.amount.setValue(response.getResult() == null || response.getResult().getAmount() == null
                    ? null : c.f.a_2.a(response.getResult().getAmount()));
        } else {
            viewModel.discountError.setValue(response == null || response.getError() == null ? null : response.getError().getMessage());
        }
    }

    /**
     * Clears redeemLoading and publishes a message: a successful model gives its result message,
     * anything else its error message. Null messages and a null model become an empty string, so
     * observers of redeemResult and redeemError always get a non-null String.
     */
    public static void applyRedeemResult(final PaymentViewModel viewModel, final RedeemModel model) {
        viewModel.redeemLoading.setValue(false);

        if (model != null && model.isSuccess()) {
            viewModel.redeemResult.setValue(model.getResultMessage() == null ? "" : model.getResultMessage());
        } else {
            viewModel.redeemError.setValue(model == null || model.getErrorMessage() == null ? "" : model.getErrorMessage());
        }
    }

    /**
     * Success handler for loadSubscriptions; it caches the list in subscriptions first, so
     * findSubscription and selectGateway can use it, and then shows it.
     */
    private static final class SubscriptionsLoadHandler implements c.e.a.b_2<List<SubscriptionModel>, m> {
        private PaymentViewModel viewModel;

        private SubscriptionsLoadHandler(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public m a(final List<SubscriptionModel> list) {
            viewModel.subscriptions = list;
            showSubscriptions(viewModel, viewModel.subscriptions);
            return m.a;
        }
    }

    /**
     * Error handler for loadSubscriptions; after the usual error event it also fires the close
     * event, which none of the other error handlers do.
     */
    private static final class SubscriptionsErrorHandler implements c.e.a.b_2<Throwable, m> {
        private PaymentViewModel viewModel;

        private SubscriptionsErrorHandler(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final m a(final Throwable th) {
            handleLoadError(viewModel, th instanceof HttpException ? ((HttpException) th).code() : 0);
            viewModel.getCloseEvent().setValue(null);
            return m.a;
        }
    }

    /**
     * Error handler for loadGateways; it maps the failure to a status code for handleLoadError,
     * which also sets loading false even though loadGateways never raised it.
     */
    private static final class GatewaysErrorHandler implements c.e.a.b_2<Throwable, m> {
        private PaymentViewModel viewModel;

        private GatewaysErrorHandler(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final m a(final Throwable th) {
            handleLoadError(viewModel, th instanceof HttpException ? ((HttpException) th).code() : 0);
            return m.a;
        }
    }

    private static final class GatewaysLoadHandler implements c.e.a.b_2<BankGatewaysRsp, m> {
        private PaymentViewModel viewModel;

        private GatewaysLoadHandler(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final m a(final BankGatewaysRsp rsp) {
            showGateways(viewModel, rsp);
            return m.a;
        }
    }

    /**
     * Success handler for orderSubscription; all the work is in applyOrderResponse.
     */
    private static final class OrderSuccessCallback implements c.e.a.b_2<Response<SubscriptionOrderRsp>, m> {
        private PaymentViewModel viewModel;

        private OrderSuccessCallback(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final m a(final Response<SubscriptionOrderRsp> rsp) {
            applyOrderResponse(viewModel, rsp);
            return m.a;
        }
    }

    /**
     * Error handler for orderSubscription, using the same mapping as the other load errors: the
     * HTTP status, or 0.
     */
    private static final class OrderErrorCallback implements c.e.a.b_2<Throwable, m> {
        private PaymentViewModel viewModel;

        private OrderErrorCallback(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final m a(final Throwable th) {
            handleLoadError(viewModel, th instanceof HttpException ? ((HttpException) th).code() : 0);
            return m.a;
        }
    }

    /**
     * Error handler for validatePurchase; consumePurchase is not reached when the request fails.
     */
    private static final class PurchaseErrorHandler implements c.e.a.b_2<Throwable, m> {
        private PaymentViewModel viewModel;

        private PurchaseErrorHandler(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final m a(final Throwable th) {
            handleLoadError(viewModel, th instanceof HttpException ? ((HttpException) th).code() : 0);
            return m.a;
        }
    }

    /**
     * Success handler for validatePurchase; it holds the purchase so consumePurchase can receive
     * it.
     */
    private static final class PurchaseValidateHandler implements c.e.a.b_2<ValidateStorePaymentRsp, m> {
        private PaymentViewModel viewModel;

        private Purchase purchase;

        private PurchaseValidateHandler(final PaymentViewModel viewModel, final Purchase purchase) {
            this.viewModel = viewModel;
            this.purchase = purchase;
        }

        @Override
        public final m a(final ValidateStorePaymentRsp rsp) {
            viewModel.loading.setValue(false);

            // Only Boolean true triggers consumePurchase; false or null shows the server's error
            // message instead.
            if (Objects.equals(rsp.getSuccess(), true)) {
                PaymentViewModel.consumePurchase(viewModel, purchase);
            } else {
                viewModel.getMessageEvent().setValue(rsp.getErrorMessage());
            }

            return m.a;
        }
    }

    /**
     * Error handler for applyDiscount; it ignores the kind of failure, so even a 503 fires the
     * server-error event, and it clears discountLoading rather than loading.
     */
    private static final class DiscountErrorHandler implements c.e.a.b_2<Throwable, m> {
        private PaymentViewModel viewModel;

        private DiscountErrorHandler(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final m a(final Throwable th) {
            viewModel.discountLoading.setValue(false);
            viewModel.getServerErrorEvent().setValue(null);
            return m.a;
        }
    }

    private static final class DiscountResponseHandler implements c.e.a.b_2<Response<SubscriptionOrderRsp>, m> {
        private PaymentViewModel viewModel;

        private DiscountResponseHandler(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final m a(final Response<SubscriptionOrderRsp> rsp) {
            applyDiscountResponse(viewModel, rsp);
            return m.a;
        }
    }

    /**
     * Error handler for redeemCode; it only clears redeemLoading and publishes no message or
     * event.
     */
    private static final class RedeemErrorHandler implements c.e.a.b_2<Throwable, m> {
        private PaymentViewModel viewModel;

        private RedeemErrorHandler(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final m a(final Throwable th) {
            viewModel.redeemLoading.setValue(false);
            return m.a;
        }
    }

    /**
     * Success handler for redeemCode; all the work is in applyRedeemResult.
     */
    private static final class RedeemResultHandler implements c.e.a.b_2<RedeemModel, m> {
        private PaymentViewModel viewModel;

        private RedeemResultHandler(final PaymentViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final m a(final RedeemModel model) {
            applyRedeemResult(viewModel, model);
            return m.a;
        }
    }
}
