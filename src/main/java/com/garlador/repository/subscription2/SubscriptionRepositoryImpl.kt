package com.garlador.repository.subscription2

import flavor.AppFlavor
import com.garlador.model.APIResult
import com.garlador.repository.subscription2.model.ApplyDiscountReq
import com.garlador.repository.subscription2.model.ApplyDiscountReqHashed
import com.garlador.repository.subscription2.model.InitStoreOrderBazarReq
import com.garlador.repository.subscription2.model.InitStoreOrderReq
import com.garlador.repository.subscription2.model.InitStoreOrderReqDone
import com.garlador.repository.subscription2.model.ValidateStoreOrderReqDone
import com.garlador.repository.subscription2.model.ValidateStoreOrderReqNetbox
import com.garlador.repository.subscription2.model.ValidateStorePaymentReq
import com.garlador.repository.subscription2.model.VoucherDataModel
import com.lanlania.garlador.core.base.BaseRepository

/**
 * Forwards each call on api through execute; several methods pick the endpoint or request by
 * AppFlavor app name. The members without override are not on SubscriptionCoroutineApi, so calling
 * them needs this concrete type.
 */
class SubscriptionRepositoryImpl(
    val api: SubscriptionApi
) : SubscriptionCoroutineApi, BaseRepository() {

    override suspend fun getBankGateways(): APIResult<SubscriptionB2BGatewaysModel> {
        return execute(
            api.getGateways()
        )
    }

    override suspend fun getOrderDetailAfterAppliedDiscountCode(subscriptionId: String): APIResult<PreOrderInfoModel> {
        return execute(
            api.getPreOrderInfo(subscriptionId)
        )
    }

    override suspend fun setSubscriptionOrder(subscriptionId: String): APIResult<ApplyGiftCardOtherResponse> {
        return execute(
            api.initPaymentOrder(subscriptionId)
        )
    }

    override suspend fun setDiscountCode(subscriptionId: String, code: String): APIResult<Boolean> {
        // Flavor checks run in order: huma, then netbox, then the default order voucher. Only
        // netbox sends ApplyDiscountReqHashed; the other two send the same ApplyDiscountReq.
        return if (AppFlavor.isCurrentAppName("huma"))
            execute(
                api.redeemDoneVoucher(
                    ApplyDiscountReq(
                        subscriptionId,
                        code
                    )
                )
            )
        else
            if (AppFlavor.isCurrentAppName("netbox"))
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

    override suspend fun applyVoucherCode(
        subscriptionId: String,
        discountCode: String
    ): APIResult<GetLinkModel> {
        // applyVoucher gets discountCode first and subscriptionId second, the reverse of this
        // method's parameters.
        return execute(
            api.applyVoucher(
                discountCode,
                subscriptionId
            )
        )
    }

    override suspend fun getSubscriptionProductList(): APIResult<List<ResellerSubscriptionsModel>> {
        // The reseller strings are sent as written, so spelling and case matter: "MyKet" here
        // differs in case from "MyketSubscription" used in the store calls. Any flavor not listed
        // falls back to the plain subscription list.
        return if (AppFlavor.isCurrentAppName("bridavio"))
            execute(
                api.getResellerSubscriptions("BridaVio")
            )
        else
            if (AppFlavor.isCurrentAppName("myket"))
                execute(
                    api.getResellerSubscriptions("MyKet")
                )
            else if (AppFlavor.isCurrentAppName("huma"))
                execute(
                    api.getResellerSubscriptions("Done")
                )
            else if (AppFlavor.isCurrentAppName("netbox"))
                execute(
                    api.getResellerSubscriptions("Netbox")
                )
            else execute(
                api.getSubscriptions()
            )

    }

    override suspend fun fetchPardisVoucherType(code: String): APIResult<FastPaymentStatusModel> {
        return execute(
            api.getVoucherType(code)
        )
    }

    override suspend fun initStoreOrder(
        subscriptionId: String,
        userToken: String
    ): APIResult<Boolean>? {
        // Only the bridavio request carries userToken; the myket request sends just the id and
        // its type string.
        if (AppFlavor.isCurrentAppName("bridavio"))
            return execute(
                api.initBridaVioTransaction(
                    InitStoreOrderBazarReq(
                        subscriptionId,
                        "BridaVioSubscription",
                        userToken
                    )
                )
            )

        if (AppFlavor.isCurrentAppName("myket"))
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

    override suspend fun validateStorePaymentBazar(
        subscriptionId: String,
        ref: String,
        userToken: String,
        productPrice: String
    ): APIResult<Boolean> {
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

    override suspend fun validateStorePaymentMyket(
        subscriptionId: String,
        refId: String,
        token: String,
        productPrice: String
    ): APIResult<Boolean> {
        // Uses the same "MyketSubscription" type string as the myket branch of initStoreOrder;
        // change both together.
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

    override suspend fun getUserInfo(): APIResult<Boolean> {
        return execute(
            api.getUserInfo()
        )
    }

    override suspend fun resumeDirectDebitContract(): APIResult<Boolean> {
        return execute(
            api.resumeDirectDebit()
        )
    }

    /**
     * The result payload is nullable, so a successful result may still carry no
     * RedeemVoucherModel.
     */
    override suspend fun applyGiftCardAndGetDetails(voucherName: String): APIResult<RedeemVoucherModel?> {
        return  execute(
           api.redeemVoucherV2(
                VoucherDataModel(voucherName)
            )
        )
    }

    /**
     * This and the members below have no declared return type; each takes whatever execute returns
     * for its api call.
     */
    suspend fun applyGiftCard(voucherName: String) =
        execute(api.applyGiftCard(VoucherDataModel(voucherName)))

    suspend fun getCommercialBanner(type: String, page: Int, count: Int) =
        execute(api.getCommercialBanner(type, page, count))

    suspend fun getDirectDebitInfo() =
        execute(api.getDirectDebitInfo())

    suspend fun getFastPaymentPreOrderInfo(subscriptionId: String) =
        execute(api.getFastPaymentPreOrderInfo(subscriptionId))

    suspend fun getFastPaymentStatusTv(orderId: String) =
        execute(api.getFastPaymentStatusTv(orderId))

    suspend fun getOrderDetailAfterAppliedDiscountCodeNetbox(subscriptionId: String) =
        execute(api.getOrderDetailAfterAppliedDiscountCodeNetbox(subscriptionId))

    suspend fun getSubscriptionOrderDetail(orderId: String) =
        execute(api.getSubscriptionOrderDetail(orderId))

    suspend fun initFastPaymentTv() =
        execute(api.initFastPaymentTv())

    suspend fun initOrderDone(subscriptionId: String) =
        execute(api.initOrderDone(subscriptionId))

    suspend fun initOrderNetbox(subscriptionId: String) =
        execute(api.initOrderNetbox(subscriptionId))

    suspend fun initPardisFastPaymentTv(subscriptionId: String) =
        execute(api.initPardisFastPaymentTv(subscriptionId))

    suspend fun initTransactionDone(subscriptionId: String) =
        execute(api.initTransactionDone(InitStoreOrderReqDone(subscriptionId)))

    suspend fun sendPurchaseLink(subscriptionId: String) =
        execute(api.sendPurchaseLink(subscriptionId))

    suspend fun validateStorePaymentDone(orderId: String) =
        execute(api.validateStorePaymentDone(ValidateStoreOrderReqDone(orderId)))

    suspend fun validateStorePaymentNetbox(orderId: String) =
        execute(api.validateStorePaymentNetbox(ValidateStoreOrderReqNetbox(orderId)))
}
