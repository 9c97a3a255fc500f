/*
 * Wraps subscription, voucher, gateway, direct-debit and store-payment endpoints of api as suspend
 * functions, each building any request model and passing the SubscriptionApi call result to
 * execute from BaseRepository. Several methods check CurrentApp.isCurrentApp against flavor names
 * ("bridavio", "myket", "huma", "netbox") to pick a reseller name, endpoint or request shape. The
 * override members satisfy SubscriptionCoroutineApi either by delegating to the named methods here
 * or by calling the same api endpoints, so both sets of names reach one shared set of requests.
 * Store purchases run as an init call followed by a finalize call that must carry the same type
 * string ("BridaVioSubscription" or "MyketSubscription").
 */
package com.garlador.repository.subscription2

import com.garlador.model.APIResult
import com.garlador.model.subscription.GiftVoucherRsp
import com.garlador.model.subscription.SubscriptionDataModel
import com.garlador.model.user.UserDataModel
import com.garlador.repository.subscription2.model.ApplyDiscountReq
import com.garlador.repository.subscription2.model.ApplyDiscountReqHashed
import com.garlador.repository.subscription2.model.FastPaymentStatusRsp
import com.garlador.repository.subscription2.model.Gateway
import com.garlador.repository.subscription2.model.InitStoreOrderBazarReq
import com.garlador.repository.subscription2.model.InitStoreOrderReq
import com.garlador.repository.subscription2.model.InitStoreOrderReqDone
import com.garlador.repository.subscription2.model.NetboxOrderResponse
import com.garlador.repository.subscription2.model.SubscriptionOrderResponse
import com.garlador.repository.subscription2.model.ValidateStoreOrderReqDone
import com.garlador.repository.subscription2.model.ValidateStoreOrderReqNetbox
import com.garlador.repository.subscription2.model.ValidateStorePaymentReq
import com.garlador.repository.subscription2.model.ValidateStorePaymentRsp
import com.garlador.repository.subscription2.model.VoucherDiscountDataModel
import com.garlador.repository.subscription2.model.VoucherDataModel
import com.lanlania.garlador.core.base.BaseRepository
import com.valronor.subscription.domain.model.InitStoreOrderRsp
import store.CurrentApp

/**
 * The class declares no state of its own besides api, so its methods can be called in any order
 * and from any coroutine without sharing data with each other.
 */
class SubscriptionRepositoryImpl(
    val api: SubscriptionApi
) : SubscriptionCoroutineApi, BaseRepository() {

    /**
     * The getGateways override delegates here, so both names reach the same gateways endpoint.
     */
    suspend fun getBankGateways(): APIResult<List<Gateway>?> {
        return execute(
            api.getGateways()
        )
    }

    /**
     * getSubscriptionOrderDetail and the getOrderInfo override call the same getPreOrderInfo
     * endpoint, so a subscription id, order id or order number all go in the same argument
     * position.
     */
    suspend fun getOrderDetailAfterAppliedDiscountCode(subscriptionId: String): APIResult<SubscriptionOrderResponse?> {
        return execute(
            api.getPreOrderInfo(subscriptionId)
        )
    }

    /**
     * Shares initPaymentOrder with the initOrder override, which passes its productCode where this
     * passes subscriptionId.
     */
    suspend fun setSubscriptionOrder(subscriptionId: String): APIResult<SubscriptionOrderResponse?> {
        return execute(
            api.initPaymentOrder(subscriptionId)
        )
    }

    /**
     * The huma check comes first, then netbox; the first match wins. Huma and the default branch
     * both send an ApplyDiscountReq but to different endpoints, while netbox sends
     * ApplyDiscountReqHashed, so a "netbox" flavor with code "X" goes through redeemNetboxVoucher
     * only.
     */
    override suspend fun setDiscountCode(subscriptionId: String, code: String): APIResult<String?> {
        return if (CurrentApp.isCurrentApp("huma"))
            execute(
                api.redeemDoneVoucher(
                    ApplyDiscountReq(
                        subscriptionId,
                        code
                    )
                )
            )
        else
            if (CurrentApp.isCurrentApp("netbox"))
                execute(
                    api.redeemNetboxVoucher(
                        ApplyDiscountReqHashed(subscriptionId, code)
                    )
                )
            else
                execute(
                    api.redeemOrderVoucher(
                        ApplyDiscountReq(
                            subscriptionId,
                            code
                        )
                    )
                )
    }

    suspend fun applyVoucherCode(
        subscriptionId: String,
        discountCode: String
    ): APIResult<VoucherDiscountDataModel?> {
        // applyVoucher takes the code first and the subscription id second, the reverse of this
        // method's own parameter order.
        return execute(
            api.applyVoucher(
                discountCode,
                subscriptionId
            )
        )
    }

    /**
     * Flavors are tested in the order bridavio, myket, huma, netbox and the first match picks the
     * reseller name; "huma" maps to the reseller "Done". A flavor matching none of them falls
     * through to the unfiltered getSubscriptions list. getSubscriptionList delegates here, so it
     * gets the same branching.
     */
    suspend fun getSubscriptionProductList(): APIResult<List<SubscriptionDataModel>?> {
        return if (CurrentApp.isCurrentApp("bridavio"))
            execute(
                api.getResellerSubscriptions("BridaVio")
            )
        else
            if (CurrentApp.isCurrentApp("myket"))
                execute(
                    api.getResellerSubscriptions("MyKet")
                )
            else if (CurrentApp.isCurrentApp("huma"))
                execute(
                    api.getResellerSubscriptions("Done")
                )
            else if (CurrentApp.isCurrentApp("netbox"))
                execute(
                    api.getResellerSubscriptions("Netbox")
                )
            else execute(
                api.getSubscriptions()
            )

    }

    /**
     * Returns the voucher type as the endpoint's String, with no parsing here.
     */
    suspend fun fetchPardisVoucherType(code: String): APIResult<String?> {
        return execute(
            api.getVoucherType(code)
        )
    }

    suspend fun initStoreOrder(
        subscriptionId: String,
        userToken: String
    ): APIResult<InitStoreOrderRsp?>? {
        // Only the bridavio request carries userToken; the myket request sends just the id and
        // its type string.
        if (CurrentApp.isCurrentApp("bridavio"))
            // Whatever this request returns is meant to be finished by validateStorePaymentBazar,
            // which sends the same type string.
            return execute(
                api.initBridaVioTransaction(
                    InitStoreOrderBazarReq(
                        subscriptionId,
                        "BridaVioSubscription",
                        userToken
                    )
                )
            )

        // "MyketSubscription" here must match validateStorePaymentMyket, validateMyketPurchase and
        // the four-argument initTransaction, which send it too.
        if (CurrentApp.isCurrentApp("myket"))
            return execute(
                api.initMyketTransaction(
                    InitStoreOrderReq(
                        subscriptionId,
                        "MyketSubscription"
                    )
                )
            )
        // Every flavor other than bridavio and myket gets null rather than an APIResult, so
        // callers must handle null as "no store order for this flavor".
        return null
    }

    suspend fun validateStorePaymentBazar(
        subscriptionId: String,
        ref: String,
        userToken: String,
        productPrice: String
    ): APIResult<ValidateStorePaymentRsp?> {
        // Uses the same "BridaVioSubscription" type string as the bridavio branch of
        // initStoreOrder; change both together.
        return execute(
            api.finalizeBridaVioTransaction(
                ValidateStorePaymentReq(
                    subscriptionId,
                    ref,
                    userToken,
                    productPrice,
                    "BridaVioSubscription"
                )
            )
        )
    }

    /**
     * Finalizes the Myket purchase started by the myket branch of initStoreOrder; unlike that
     * method it does no flavor check and always calls the Myket endpoint.
     */
    suspend fun validateStorePaymentMyket(
        subscriptionId: String,
        refId: String,
        token: String,
        productPrice: String
    ): APIResult<ValidateStorePaymentRsp?> {
        return execute(
            api.finalizeMyketTransaction(
                ValidateStorePaymentReq(
                    subscriptionId,
                    refId,
                    token,
                    productPrice,
                    "MyketSubscription"
                )
            )
        )
    }

    /**
     * Passes straight through to the user-info endpoint; nothing is kept after the call.
     */
    override suspend fun getUserInfo(): APIResult<UserDataModel?> {
        return execute(
            api.getUserInfo()
        )
    }

    /**
     * The resumeDirectDebit override delegates here.
     */
    suspend fun resumeDirectDebitContract(): APIResult<Boolean?> {
        return execute(
            api.resumeDirectDebit()
        )
    }

    /**
     * Uses redeemVoucherV2, which answers with GiftVoucherRsp details, while applyGiftCard uses
     * the older redeemVoucher; both wrap the name in VoucherDataModel. applyGiftCode delegates
     * here.
     */
    suspend fun applyGiftCardAndGetDetails(voucherName: String): APIResult<GiftVoucherRsp?> {
        return  execute(
           api.redeemVoucherV2(
                VoucherDataModel(voucherName)
            )
        )
    }

    /**
     * The return type is inferred from execute and redeemVoucher; redeemVoucherCode calls the same
     * endpoint with the same request shape.
     */
    suspend fun applyGiftCard(voucherName: String) =
        execute(api.redeemVoucher(VoucherDataModel(voucherName)))

    /**
     * type, page and count are forwarded unchecked, so range handling is left to the endpoint.
     */
    suspend fun getCommercialBanner(type: String, page: Int, count: Int) =
        execute(api.getCommercials(type, page, count))

    suspend fun getDirectDebitInfo() =
        execute(api.getDirectDebitInfo())

    suspend fun getFastPaymentPreOrderInfo(subscriptionId: String) =
        execute(api.getFastPaymentOrderInfo(subscriptionId))

    /**
     * The getFastPaymentStatus override calls the same endpoint, passing its signature where this
     * passes orderId.
     */
    suspend fun getFastPaymentStatusTv(orderId: String) =
        execute(api.getFastPaymentStatus(orderId))

    /**
     * Same endpoint as the getNetboxOrder override.
     */
    suspend fun getOrderDetailAfterAppliedDiscountCodeNetbox(subscriptionId: String) =
        execute(api.getNetboxOrder(subscriptionId))

    suspend fun getSubscriptionOrderDetail(orderId: String) =
        execute(api.getPreOrderInfo(orderId))

    suspend fun initFastPaymentTv() =
        execute(api.createFastPayment())

    /**
     * initOrderDone and initOrderNetbox create the flavor order from a subscription id; the
     * matching finalize calls take the order id instead.
     */
    suspend fun initOrderDone(subscriptionId: String) =
        execute(api.initDoneOrder(subscriptionId))

    suspend fun initOrderNetbox(subscriptionId: String) =
        execute(api.initNetboxOrder(subscriptionId))

    suspend fun initPardisFastPaymentTv(subscriptionId: String) =
        execute(api.initFastPayment(subscriptionId))

    /**
     * Done store flow: this starts the transaction from a subscription id, and
     * validateStorePaymentDone finishes it from an order id.
     */
    suspend fun initTransactionDone(subscriptionId: String) =
        execute(api.initDoneTransaction(InitStoreOrderReqDone(subscriptionId)))

    /**
     * purchaseLink calls the same purchase-link endpoint with its fastPaymentCode.
     */
    suspend fun sendPurchaseLink(subscriptionId: String) =
        execute(api.purchaseFastPaymentLink(subscriptionId))

    suspend fun validateStorePaymentDone(orderId: String) =
        execute(api.finalizeDoneTransaction(ValidateStoreOrderReqDone(orderId)))

    /**
     * Finishes the Netbox flow started by initOrderNetbox, using the order id, not the
     * subscription id.
     */
    suspend fun validateStorePaymentNetbox(orderId: String) =
        execute(api.finalizeNetboxTransaction(ValidateStoreOrderReqNetbox(orderId)))

    /**
     * Delegating keeps the flavor-based reseller choice of getSubscriptionProductList.
     */
    override suspend fun getSubscriptionList(): APIResult<List<SubscriptionDataModel>?> =
        getSubscriptionProductList()

    override suspend fun getOrderInfo(orderNo: String): APIResult<SubscriptionOrderResponse?> =
        execute(api.getPreOrderInfo(orderNo))

    /**
     * Same request as setSubscriptionOrder, with productCode sent as the subscription id.
     */
    override suspend fun initOrder(productCode: String, categoryName: String): APIResult<SubscriptionOrderResponse?> =
        execute(api.initPaymentOrder(productCode))

    override suspend fun getFastPaymentStatus(signature: String): APIResult<FastPaymentStatusRsp?> =
        execute(api.getFastPaymentStatus(signature))

    override suspend fun redeemVoucherCode(voucherCode: String): APIResult<String?> =
        execute(api.redeemVoucher(VoucherDataModel(voucherCode)))

    override suspend fun getNetboxOrder(orderNo: String): APIResult<NetboxOrderResponse?> =
        execute(api.getNetboxOrder(orderNo))

    override suspend fun purchaseLink(fastPaymentCode: String, code: String): APIResult<Boolean?> =
        execute(api.purchaseFastPaymentLink(fastPaymentCode))

    /**
     * Delegates to getBankGateways.
     */
    override suspend fun getGateways(): APIResult<List<Gateway>?> = getBankGateways()

    /** The Myket transaction of orderNo; the other three values are not sent. */
    override suspend fun initTransaction(
        orderNo: String, token: String, packageName: String, subscriptionProductCode: String
    ): APIResult<InitStoreOrderRsp?> =
        execute(api.initMyketTransaction(InitStoreOrderReq(orderNo, "MyketSubscription")))

    override suspend fun redeemVoucherByCode(voucherCode: String, categoryName: String?): APIResult<VoucherDiscountDataModel?> =
        execute(api.applyVoucher(categoryName, voucherCode))

    /**
     * Delegates to resumeDirectDebitContract.
     */
    override suspend fun resumeDirectDebit(): APIResult<Boolean?> = resumeDirectDebitContract()

    /**
     * Always the BridaVio finalize endpoint, whatever the flavor, with the same type string as the
     * bridavio branch of initStoreOrder.
     */
    override suspend fun finalizePayment(
        orderNo: String?, signature: String?, packageName: String?, action: String?
    ): APIResult<ValidateStorePaymentRsp?> =
        execute(
            api.finalizeBridaVioTransaction(
                ValidateStorePaymentReq(orderNo, signature, packageName, action, "BridaVioSubscription")
            )
        )

    /**
     * Unlike initStoreOrder, this overload does no flavor check and always starts a BridaVio
     * transaction.
     */
    override suspend fun initTransaction(productCode: String, discountCode: String?): APIResult<InitStoreOrderRsp?> =
        execute(api.initBridaVioTransaction(InitStoreOrderBazarReq(productCode, "BridaVioSubscription", discountCode)))

    /**
     * Always the Myket finalize endpoint, whatever the flavor, tagged "MyketSubscription".
     */
    override suspend fun validateMyketPurchase(
        payload: String?, packageName: String?, sku: String?, token: String?
    ): APIResult<ValidateStorePaymentRsp?> =
        execute(
            api.finalizeMyketTransaction(
                ValidateStorePaymentReq(payload, packageName, sku, token, "MyketSubscription")
            )
        )

    /**
     * Delegates to getOrderDetailAfterAppliedDiscountCode, so it reads the getPreOrderInfo
     * endpoint.
     */
    override suspend fun getOrderDetailWithDiscount(productCode: String): APIResult<SubscriptionOrderResponse?> =
        getOrderDetailAfterAppliedDiscountCode(productCode)

    /**
     * Delegates to applyGiftCardAndGetDetails and so uses redeemVoucherV2.
     */
    override suspend fun applyGiftCode(code: String): APIResult<GiftVoucherRsp?> =
        applyGiftCardAndGetDetails(code)
}
