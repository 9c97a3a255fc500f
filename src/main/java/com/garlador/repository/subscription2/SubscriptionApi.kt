package com.garlador.repository.subscription2

import bd.a_2
import bd.f_2
import bd.o_2
import bd.p_2
import bd.s_2
import bd.t_2

import com.garlador.model.ApiResponse
import com.garlador.model.media.AdDataModel
import com.garlador.model.subscription.GiftVoucherRsp
import com.garlador.model.subscription.SubscriptionDataModel
import com.garlador.model.user.UserDataModel
import com.garlador.repository.subscription2.model.ApplyDiscountReq
import com.garlador.repository.subscription2.model.ApplyDiscountReqHashed
import com.garlador.repository.subscription2.model.DirectDebitRsp
import com.garlador.repository.subscription2.model.FastPaymentStatusRsp
import com.garlador.repository.subscription2.model.Gateway
import com.garlador.repository.subscription2.model.InitFastPaymentRsp
import com.garlador.repository.subscription2.model.InitStoreOrderBazarReq
import com.garlador.repository.subscription2.model.InitStoreOrderReq
import com.garlador.repository.subscription2.model.InitStoreOrderReqDone
import com.garlador.repository.subscription2.model.InitStoreOrderRespDone
import com.garlador.repository.subscription2.model.InitStoreOrderRsp
import com.garlador.repository.subscription2.model.NetboxOrderResponse
import com.garlador.repository.subscription2.model.SubscriptionOrderResponse
import com.garlador.repository.subscription2.model.ValidateStoreOrderReqDone
import com.garlador.repository.subscription2.model.ValidateStoreOrderReqNetbox
import com.garlador.repository.subscription2.model.ValidateStorePaymentReq
import com.garlador.repository.subscription2.model.ValidateStorePaymentRsp
import com.garlador.repository.subscription2.model.ValidateStorePaymentRspStore
import com.garlador.repository.subscription2.model.VoucherDataModel
import com.garlador.repository.subscription2.model.VoucherDiscountDataModel
import com.garlador.repository.user.model.OrderDetailDataModel
import com.garlador.repository.user.model.order.PreOrderInfoDataModel
import com.lanlania.garlador.remote.RetrofitResult

/**
 * Every call returns an ApiResponse inside a RetrofitResult, so callers must unwrap both layers.
 */
interface SubscriptionApi {

    @f_2("api/v1.0/users/subscriptions")
    suspend fun getSubscriptions(): RetrofitResult<ApiResponse<List<SubscriptionDataModel>>>

    /**
     * This path alone starts with a slash. Check how it resolves if the base URL carries a path
     * prefix.
     */
    @f_2("/api/v1.0/vouchers/voucher-type")
    suspend fun getVoucherType(
        @t_2("voucherCode") voucherCode: String
    ): RetrofitResult<ApiResponse<String>>

    @f_2("api/v1.0/resellers/subscriptions")
    suspend fun getResellerSubscriptions(
        @t_2("categoryName") categoryName: String
    ): RetrofitResult<ApiResponse<List<SubscriptionDataModel>>>

    /**
     * The Myket and BridaVio finalize calls use the same request and response types. Only the
     * path tells them apart.
     */
    @o_2("api/v1.0/resellers/myket/finalize-transaction")
    suspend fun finalizeMyketTransaction(
        @a_2 req: ValidateStorePaymentReq
    ): RetrofitResult<ApiResponse<ValidateStorePaymentRsp>>

    @o_2("api/v1.0/resellers/netbox/finalize-transaction")
    suspend fun finalizeNetboxTransaction(
        @a_2 req: ValidateStoreOrderReqNetbox
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Fast payments can be created two ways: by product code on v1, or with no argument on v2.
     * Both return InitFastPaymentRsp.
     */
    @o_2("api/v1.0/fast-payments/{productCode}")
    suspend fun initFastPayment(
        @s_2("productCode") productCode: String
    ): RetrofitResult<ApiResponse<InitFastPaymentRsp>>

    @o_2("api/v1.0/resellers/done/finalize-transaction")
    suspend fun finalizeDoneTransaction(
        @a_2 req: ValidateStoreOrderReqDone
    ): RetrofitResult<ApiResponse<ValidateStorePaymentRspStore>>

    @f_2("api/v1.0/users/subscriptions/apply-voucher")
    suspend fun applyVoucher(
        @t_2("categoryName") categoryName: String,
        @t_2("voucherCode") voucherCode: String
    ): RetrofitResult<ApiResponse<VoucherDiscountDataModel>>

    @f_2("api/v1.0/users/info")
    suspend fun getUserInfo(): RetrofitResult<ApiResponse<UserDataModel>>

    @p_2("api/v1.0/direct-debit/contracts/resume")
    suspend fun resumeDirectDebit(): RetrofitResult<ApiResponse<Boolean>>

    /**
     * The paging query keys are pi and ps, not the parameter names.
     */
    @f_2("api/v1.0/medias/commercials/{adId}")
    suspend fun getCommercials(
        @s_2("adId") adId: String,
        @t_2("pi") pageIndex: Int,
        @t_2("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<AdDataModel>>>

    @o_2("api/v1.0/resellers/netbox/orders/{productCode}/init")
    suspend fun initNetboxOrder(
        @s_2("productCode") productCode: String
    ): RetrofitResult<ApiResponse<NetboxOrderResponse>>

    @o_2("api/v1.0/vouchers/redeem")
    suspend fun redeemVoucher(
        @a_2 request: VoucherDataModel
    ): RetrofitResult<ApiResponse<String>>

    /**
     * This takes the same body as the v1 redeem but returns GiftVoucherRsp instead of a plain
     * String.
     */
    @o_2("api/v2.0/vouchers/redeem")
    suspend fun redeemVoucherV2(
        @a_2 request: VoucherDataModel
    ): RetrofitResult<ApiResponse<GiftVoucherRsp>>

    /**
     * Netbox voucher redemption takes the hashed request type. The Done and order redeems take
     * plain ApplyDiscountReq.
     */
    @o_2("api/v1.0/resellers/netbox/redeem-voucher")
    suspend fun redeemNetboxVoucher(
        @a_2 request: ApplyDiscountReqHashed
    ): RetrofitResult<ApiResponse<String>>

    @f_2("api/v1.0/payments/gateways")
    suspend fun getGateways(): RetrofitResult<ApiResponse<List<Gateway>>>

    @o_2("api/v1.0/fast-payments/{fastPaymentCode}/purchase-link")
    suspend fun purchaseFastPaymentLink(
        @s_2("fastPaymentCode") fastPaymentCode: String
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * BridaVio init is on v2 while its finalize call is on v1. Its request type also differs
     * from Myket's.
     */
    @o_2("api/v2.0/resellers/bridaVio/init-transaction")
    suspend fun initBridaVioTransaction(
        @a_2 req: InitStoreOrderBazarReq
    ): RetrofitResult<ApiResponse<InitStoreOrderRsp>>

    @o_2("api/v1.0/payments/orders/{productCode}/init")
    suspend fun initPaymentOrder(
        @s_2("productCode") productCode: String
    ): RetrofitResult<ApiResponse<SubscriptionOrderResponse>>

    @o_2("api/v1.0/resellers/bridaVio/finalize-transaction")
    suspend fun finalizeBridaVioTransaction(
        @a_2 req: ValidateStorePaymentReq
    ): RetrofitResult<ApiResponse<ValidateStorePaymentRsp>>

    @o_2("api/v1.0/resellers/done/init-transaction")
    suspend fun initDoneTransaction(
        @a_2 req: InitStoreOrderReqDone
    ): RetrofitResult<ApiResponse<InitStoreOrderRespDone>>

    /**
     * The path has the same shape as initFastPayment, but the annotation differs and the segment
     * is a fast payment code, not a product code.
     */
    @p_2("api/v1.0/fast-payments/{fastPaymentCode}")
    suspend fun updateFastPayment(
        @s_2("fastPaymentCode") fastPaymentCode: String
    ): RetrofitResult<ApiResponse<OrderDetailDataModel>>

    @o_2("api/v2.0/fast-payments")
    suspend fun createFastPayment(): RetrofitResult<ApiResponse<InitFastPaymentRsp>>

    @f_2("api/v1.0/direct-debit/contracts/info")
    suspend fun getDirectDebitInfo(): RetrofitResult<ApiResponse<DirectDebitRsp>>

    /**
     * The placeholder orderno is lowercase and must match the path parameter string exactly.
     */
    @f_2("api/v1.0/users/preOrderInfo/{orderno}")
    suspend fun getPreOrderInfo(
        @s_2("orderno") orderNo: String
    ): RetrofitResult<ApiResponse<SubscriptionOrderResponse>>

    @o_2("api/v1.0/resellers/done/orders/{productCode}/init")
    suspend fun initDoneOrder(
        @s_2("productCode") productCode: String
    ): RetrofitResult<ApiResponse<SubscriptionOrderResponse>>

    @o_2("api/v1.0/resellers/myket/init-transaction")
    suspend fun initMyketTransaction(
        @a_2 req: InitStoreOrderReq
    ): RetrofitResult<ApiResponse<InitStoreOrderRsp>>

    @o_2("api/v1.0/vouchers/redeem-order")
    suspend fun redeemOrderVoucher(
        @a_2 request: ApplyDiscountReq
    ): RetrofitResult<ApiResponse<String>>

    @f_2("api/v1.0/fast-payments/{fastPaymentCode}/order-info")
    suspend fun getFastPaymentOrderInfo(
        @s_2("fastPaymentCode") fastPaymentCode: String
    ): RetrofitResult<ApiResponse<PreOrderInfoDataModel>>

    @o_2("api/v1.0/resellers/done/redeem-voucher")
    suspend fun redeemDoneVoucher(
        @a_2 request: ApplyDiscountReq
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Status is looked up by sign, not by fastPaymentCode.
     */
    @f_2("api/v1.0/fast-payments/{sign}/status")
    suspend fun getFastPaymentStatus(
        @s_2("sign") sign: String
    ): RetrofitResult<ApiResponse<FastPaymentStatusRsp>>

    /**
     * The path slot is hashedOrderNo, so the orderNo passed here fills that slot.
     */
    @f_2("api/v1.0/resellers/netbox/orders/{hashedOrderNo}")
    suspend fun getNetboxOrder(
        @s_2("hashedOrderNo") orderNo: String
    ): RetrofitResult<ApiResponse<NetboxOrderResponse>>

}
