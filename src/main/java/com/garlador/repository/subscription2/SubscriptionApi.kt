/*
 * Declares the Retrofit endpoints for subscriptions, vouchers, fast payments, direct debit,
 * payment gateways, ads and the per-store reseller flows for Myket, BridaVio, Netbox and Done.
 * Every method is a suspend call whose result is a RetrofitResult wrapping an ApiResponse of the
 * payload type. Reseller endpoints share a path scheme under resellers/<store>/ with init,
 * finalize-transaction, redeem-voucher and orders segments, though not every store has each one.
 * Calls for one flow are not grouped together and are spread through the interface.
 */
package com.garlador.repository.subscription2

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
import com.valronor.subscription.domain.model.InitStoreOrderRsp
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SubscriptionApi {

    @GET("api/v1.0/users/subscriptions")
    suspend fun getSubscriptions(): RetrofitResult<ApiResponse<List<SubscriptionDataModel>>>

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * in the base URL. Every other endpoint here starts with "api/" and is relative to the base
     * URL.
     */
    @GET("/api/v1.0/vouchers/voucher-type")
    suspend fun getVoucherType(
        @Query("voucherCode") voucherCode: String
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Returns the same list type as getSubscriptions, for a required categoryName query parameter.
     */
    @GET("api/v1.0/resellers/subscriptions")
    suspend fun getResellerSubscriptions(
        @Query("categoryName") categoryName: String
    ): RetrofitResult<ApiResponse<List<SubscriptionDataModel>>>

    /**
     * The Myket and BridaVio finalize calls use the same request and response types. Only the
     * path tells them apart.
     */
    @POST("api/v1.0/resellers/myket/finalize-transaction")
    suspend fun finalizeMyketTransaction(
        @Body req: ValidateStorePaymentReq
    ): RetrofitResult<ApiResponse<ValidateStorePaymentRsp>>

    /**
     * Netbox finalize has its own request type and yields only a Boolean. The Myket and BridaVio
     * finalize calls return ValidateStorePaymentRsp instead.
     */
    @POST("api/v1.0/resellers/netbox/finalize-transaction")
    suspend fun finalizeNetboxTransaction(
        @Body req: ValidateStoreOrderReqNetbox
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Posts with no body, and Retrofit URL-encodes the product code into the path segment.
     * createFastPayment returns the same InitFastPaymentRsp on v2.0 without any product code.
     */
    @POST("api/v1.0/fast-payments/{productCode}")
    suspend fun initFastPayment(
        @Path("productCode") productCode: String
    ): RetrofitResult<ApiResponse<InitFastPaymentRsp>>

    /**
     * Done's finalize response is ValidateStorePaymentRspStore, not the ValidateStorePaymentRsp
     * used by Myket and BridaVio.
     */
    @POST("api/v1.0/resellers/done/finalize-transaction")
    suspend fun finalizeDoneTransaction(
        @Body req: ValidateStoreOrderReqDone
    ): RetrofitResult<ApiResponse<ValidateStorePaymentRspStore>>

    @GET("api/v1.0/users/subscriptions/apply-voucher")
    suspend fun applyVoucher(
        @Query("categoryName") categoryName: String?,
        @Query("voucherCode") voucherCode: String
    ): RetrofitResult<ApiResponse<VoucherDiscountDataModel>>

    @GET("api/v1.0/users/info")
    suspend fun getUserInfo(): RetrofitResult<ApiResponse<UserDataModel>>

    /**
     * PUT with no body; the outcome comes back as a Boolean payload.
     */
    @PUT("api/v1.0/direct-debit/contracts/resume")
    suspend fun resumeDirectDebit(): RetrofitResult<ApiResponse<Boolean>>

    /**
     * The page index and size travel under the short query names pi and ps, e.g.
     * commercials/abc?pi=1&ps=10.
     */
    @GET("api/v1.0/medias/commercials/{adId}")
    suspend fun getCommercials(
        @Path("adId") adId: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<AdDataModel>>>

    /**
     * Returns NetboxOrderResponse, the same type getNetboxOrder reads back. The general and Done
     * order inits return SubscriptionOrderResponse instead.
     */
    @POST("api/v1.0/resellers/netbox/orders/{productCode}/init")
    suspend fun initNetboxOrder(
        @Path("productCode") productCode: String
    ): RetrofitResult<ApiResponse<NetboxOrderResponse>>

    /**
     * Sends the same VoucherDataModel body as redeemVoucherV2. v1.0 answers with a plain String
     * and v2.0 with GiftVoucherRsp.
     */
    @POST("api/v1.0/vouchers/redeem")
    suspend fun redeemVoucher(
        @Body request: VoucherDataModel
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v2.0/vouchers/redeem")
    suspend fun redeemVoucherV2(
        @Body request: VoucherDataModel
    ): RetrofitResult<ApiResponse<GiftVoucherRsp>>

    /**
     * This is the only voucher redemption whose body is ApplyDiscountReqHashed. redeemOrderVoucher
     * and redeemDoneVoucher send ApplyDiscountReq.
     */
    @POST("api/v1.0/resellers/netbox/redeem-voucher")
    suspend fun redeemNetboxVoucher(
        @Body request: ApplyDiscountReqHashed
    ): RetrofitResult<ApiResponse<String>>

    @GET("api/v1.0/payments/gateways")
    suspend fun getGateways(): RetrofitResult<ApiResponse<List<Gateway>>>

    /**
     * Posts no body: the code fills the path segment and the result is a Boolean.
     */
    @POST("api/v1.0/fast-payments/{fastPaymentCode}/purchase-link")
    suspend fun purchaseFastPaymentLink(
        @Path("fastPaymentCode") fastPaymentCode: String
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * BridaVio init is on v2 while its finalize call is on v1. Its request type also differs
     * from Myket's.
     */
    @POST("api/v2.0/resellers/bridaVio/init-transaction")
    suspend fun initBridaVioTransaction(
        @Body req: InitStoreOrderBazarReq
    ): RetrofitResult<ApiResponse<InitStoreOrderRsp>>

    /**
     * Non-reseller order init; getPreOrderInfo reads the same SubscriptionOrderResponse type by
     * order number.
     */
    @POST("api/v1.0/payments/orders/{productCode}/init")
    suspend fun initPaymentOrder(
        @Path("productCode") productCode: String
    ): RetrofitResult<ApiResponse<SubscriptionOrderResponse>>

    @POST("api/v1.0/resellers/bridaVio/finalize-transaction")
    suspend fun finalizeBridaVioTransaction(
        @Body req: ValidateStorePaymentReq
    ): RetrofitResult<ApiResponse<ValidateStorePaymentRsp>>

    /**
     * Done has two init calls: initDoneOrder under orders/{productCode}/init and this
     * init-transaction. Each has its own request and response types.
     */
    @POST("api/v1.0/resellers/done/init-transaction")
    suspend fun initDoneTransaction(
        @Body req: InitStoreOrderReqDone
    ): RetrofitResult<ApiResponse<InitStoreOrderRespDone>>

    /**
     * PUT with no body. It returns OrderDetailDataModel rather than the InitFastPaymentRsp of the
     * fast-payment creation calls.
     */
    @PUT("api/v1.0/fast-payments/{fastPaymentCode}")
    suspend fun updateFastPayment(
        @Path("fastPaymentCode") fastPaymentCode: String
    ): RetrofitResult<ApiResponse<OrderDetailDataModel>>

    @POST("api/v2.0/fast-payments")
    suspend fun createFastPayment(): RetrofitResult<ApiResponse<InitFastPaymentRsp>>

    @GET("api/v1.0/direct-debit/contracts/info")
    suspend fun getDirectDebitInfo(): RetrofitResult<ApiResponse<DirectDebitRsp>>

    /**
     * Retrofit binds by the annotation name, so the lowercase {orderno} placeholder is filled from
     * the orderNo parameter.
     */
    @GET("api/v1.0/users/preOrderInfo/{orderno}")
    suspend fun getPreOrderInfo(
        @Path("orderno") orderNo: String
    ): RetrofitResult<ApiResponse<SubscriptionOrderResponse>>

    @POST("api/v1.0/resellers/done/orders/{productCode}/init")
    suspend fun initDoneOrder(
        @Path("productCode") productCode: String
    ): RetrofitResult<ApiResponse<SubscriptionOrderResponse>>

    /**
     * Myket init is on v1.0 and yields the same InitStoreOrderRsp as the BridaVio init.
     */
    @POST("api/v1.0/resellers/myket/init-transaction")
    suspend fun initMyketTransaction(
        @Body req: InitStoreOrderReq
    ): RetrofitResult<ApiResponse<InitStoreOrderRsp>>

    @POST("api/v1.0/vouchers/redeem-order")
    suspend fun redeemOrderVoucher(
        @Body request: ApplyDiscountReq
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Returns PreOrderInfoDataModel, a different type from the SubscriptionOrderResponse of
     * getPreOrderInfo.
     */
    @GET("api/v1.0/fast-payments/{fastPaymentCode}/order-info")
    suspend fun getFastPaymentOrderInfo(
        @Path("fastPaymentCode") fastPaymentCode: String
    ): RetrofitResult<ApiResponse<PreOrderInfoDataModel>>

    @POST("api/v1.0/resellers/done/redeem-voucher")
    suspend fun redeemDoneVoucher(
        @Body request: ApplyDiscountReq
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Status is looked up by the value in the {sign} path segment, not by a fast payment code.
     */
    @GET("api/v1.0/fast-payments/{sign}/status")
    suspend fun getFastPaymentStatus(
        @Path("sign") sign: String
    ): RetrofitResult<ApiResponse<FastPaymentStatusRsp>>

    /**
     * The segment is named hashedOrderNo while the parameter is orderNo. The string passed is
     * placed there URL-encoded, with no further change.
     */
    @GET("api/v1.0/resellers/netbox/orders/{hashedOrderNo}")
    suspend fun getNetboxOrder(
        @Path("hashedOrderNo") orderNo: String
    ): RetrofitResult<ApiResponse<NetboxOrderResponse>>

}
