/*
 * Declares suspend subscription operations that each return APIResult with a nullable payload.
 * They cover plan lists, orders, discounts and vouchers, fast payments, gateways, user info,
 * direct debit and store transactions. Unlike SubscriptionApi, its methods take plain parameters
 * instead of request bodies. Only resumeDirectDebit carries a Retrofit annotation.
 */
package com.garlador.repository.subscription2

import com.garlador.model.APIResult
import com.garlador.model.subscription.GiftVoucherRsp
import com.garlador.model.subscription.SubscriptionDataModel
import com.garlador.model.user.UserDataModel
import com.garlador.repository.subscription2.model.FastPaymentStatusRsp
import com.garlador.repository.subscription2.model.Gateway
import com.garlador.repository.subscription2.model.NetboxOrderResponse
import com.garlador.repository.subscription2.model.SubscriptionOrderResponse
import com.garlador.repository.subscription2.model.ValidateStorePaymentRsp
import com.garlador.repository.subscription2.model.VoucherDiscountDataModel
import com.valronor.subscription.domain.model.InitStoreOrderRsp
import retrofit2.http.PUT

interface SubscriptionCoroutineApi {

    suspend fun getSubscriptionList(): APIResult<List<SubscriptionDataModel>?>

    suspend fun getOrderInfo(orderNo: String): APIResult<SubscriptionOrderResponse?>

    /**
     * Both a product code and a category name are required.
     */
    suspend fun initOrder(productCode: String, categoryName: String): APIResult<SubscriptionOrderResponse?>

    /** Applies a discount code to an order (its number); the order number back on success. */
    suspend fun setDiscountCode(subscriptionId: String, code: String): APIResult<String?>

    suspend fun getFastPaymentStatus(signature: String): APIResult<FastPaymentStatusRsp?>

    suspend fun redeemVoucherCode(voucherCode: String): APIResult<String?>

    suspend fun getNetboxOrder(orderNo: String): APIResult<NetboxOrderResponse?>

    /**
     * Takes a second code beside the fast payment code, whereas
     * SubscriptionApi.purchaseFastPaymentLink has only the path parameter.
     */
    suspend fun purchaseLink(fastPaymentCode: String, code: String): APIResult<Boolean?>

    suspend fun getGateways(): APIResult<List<Gateway>?>

    /**
     * Overloads the two-parameter initTransaction below, and Kotlin picks between them by arity:
     * four strings here, two there.
     */
    suspend fun initTransaction(
        orderNo: String, token: String, packageName: String, subscriptionProductCode: String
    ): APIResult<InitStoreOrderRsp?>

    /**
     * categoryName may be null, while voucherCode is required.
     */
    suspend fun redeemVoucherByCode(voucherCode: String, categoryName: String?): APIResult<VoucherDiscountDataModel?>

    suspend fun getUserInfo(): APIResult<UserDataModel?>

    /**
     * Uses the same PUT path annotation as SubscriptionApi.resumeDirectDebit, but returns
     * APIResult<Boolean?>.
     */
    @PUT("api/v1.0/direct-debit/contracts/resume")
    suspend fun resumeDirectDebit(): APIResult<Boolean?>

    /**
     * All four parameters are nullable, so callers may pass null for any of them.
     */
    suspend fun finalizePayment(
        orderNo: String?, signature: String?, packageName: String?, action: String?
    ): APIResult<ValidateStorePaymentRsp?>

    /** Starts a store (bridavio) transaction for a plan, with the discount code if one is applied. */
    suspend fun initTransaction(productCode: String, discountCode: String?): APIResult<InitStoreOrderRsp?>

    /** Validates a Myket purchase on the server. */
    suspend fun validateMyketPurchase(
        payload: String?, packageName: String?, sku: String?, token: String?
    ): APIResult<ValidateStorePaymentRsp?>

    /** The pre-order of a plan with the applied discount code. */
    suspend fun getOrderDetailWithDiscount(productCode: String): APIResult<SubscriptionOrderResponse?>

    /** Redeems a gift code. */
    suspend fun applyGiftCode(code: String): APIResult<GiftVoucherRsp?>
}
