/*
 * Wraps each subscription and payment endpoint of the api service in a suspend call whose response
 * goes through handleResponse from BaseRepository, so callers get an APIResult instead of a raw
 * response. Product lists and store orders take a build-specific route picked by the MediaUserApi
 * checks, while the other calls pass their arguments straight through. The class keeps no state
 * between calls, so an order id returned by one call must be carried by the caller into the next.
 */
package com.garlador.repository.subscription2

import com.garlador.model.APIResult
import com.garlador.model.subscription.SubscriptionDataModel
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.core.base.BaseRepository
import hb.Advertisement
import ia.BankGateway
import ia.BazaarPaymentRequest
import ia.DirectDebitInfo
import ia.DiscountCodeRequest
import ia.GiftCardRequest
import ia.MyketOrderRequest
import ia.OrderDetail
import ia.StoreOrder
import ia.StoreOrderRequest
import ia.VoucherResult
import jf.StorePaymentInfo

/**
 * subscriptionApi is the only dependency and the only field, so every method here is a thin
 * pass-through to it.
 */
class SubscriptionRepository(private val subscriptionApi: ApiService) : BaseRepository() {

    suspend fun getSubscriptionProductList(): APIResult<List<SubscriptionDataModel>> {
        // BridaVio is checked before Myket, so if both checks were true the BridaVio list
        // would be returned. Any other build gets the general product list.
        return when {
            MediaUserApi.isBridaVio() -> {
                // Each store branch sends a fixed store name, and each name differs from the
                // source string that the same store's branch uses in initStoreOrder.
                handleResponse(subscriptionApi.getBazaarProducts("BridaVio"))
            }

            MediaUserApi.isMyket() -> {
                handleResponse(subscriptionApi.getMyketProducts("MyKet"))
            }

            else -> {
                handleResponse(subscriptionApi.getSubscriptionProductList())
            }
        }

    }

    /**
     * The subscription id is not checked here, so an empty or unknown id goes to the service as
     * given, and any rejection comes back as a failed result.
     */
    suspend fun setSubscriptionOrder(subscriptionId: String): APIResult<OrderDetail> {
        return handleResponse(subscriptionApi.setSubscriptionOrder(subscriptionId))
    }

    suspend fun getUserInfo(): APIResult<UserDataModel> {
        return handleResponse(subscriptionApi.getUserInfo())
    }

    /**
     * The paging values are passed unchecked, so a zero or negative page number or size reaches
     * the service unchanged.
     */
    suspend fun getCommercialBanner(
        groupName: String,
        pageNumber: Int,
        pageSize: Int
    ): APIResult<List<Advertisement>> {
        return handleResponse(
            subscriptionApi.getCommercialBanner(
                groupName = groupName,
                pageNumber = pageNumber,
                pageSize = pageSize
            )
        )
    }

    suspend fun getDirectDebitInfo(): APIResult<DirectDebitInfo> {
        return handleResponse(subscriptionApi.getDirectDebitInfo())
    }

    suspend fun getBankGateways(): APIResult<List<BankGateway>> {
        return handleResponse(subscriptionApi.getBankGateways())
    }

    /**
     * Both ids are packed into a DiscountCodeRequest body rather than sent as separate arguments,
     * unlike applyVoucherCode.
     */
    suspend fun setDiscountCode(orderId: String, discountCode: String): APIResult<String> {
        return handleResponse(
            subscriptionApi.setDiscountCode(
                DiscountCodeRequest(
                    orderId = orderId,
                    discountCode = discountCode
                )
            )
        )
    }

    /**
     * orderId defaults to null, so a voucher can be sent with no order attached. The service call
     * takes the order id first and the code second, the reverse of this method's parameter order.
     */
    suspend fun applyVoucherCode(
        voucherCode: String,
        orderId: String? = null
    ): APIResult<VoucherResult> {
        return handleResponse(
            subscriptionApi.applyVoucherCode(
                orderId,
                voucherCode
            )
        )
    }

    /**
     * Only the code goes into the request, so a gift card is not tied to any order id.
     */
    suspend fun applyGiftCard(giftCard: String): APIResult<String> {
        return handleResponse(
            subscriptionApi.applyGiftCard(
                GiftCardRequest(
                    code = giftCard
                )
            )
        )
    }

    suspend fun getOrderDetailAfterAppliedDiscountCode(orderId: String): APIResult<OrderDetail> {
        return handleResponse(subscriptionApi.getOrderDetailAfterAppliedDiscountCode(orderId))
    }

    /**
     * Returns null, not an APIResult, when the build is neither a BridaVio nor a Myket build, so
     * callers must handle null separately from a failed result.
     */
    suspend fun initStoreOrder(orderId: String, productCode: String): APIResult<StoreOrder>? {
        return when {
            MediaUserApi.isBridaVio() -> {
                handleResponse(
                    subscriptionApi.initBazaarOrder(
                        StoreOrderRequest(
                            orderId,
                            "BridaVioSubscription",
                            productCode
                        )
                    )
                )
            }

            // The Myket request carries no product code, unlike the BridaVio one.
            MediaUserApi.isMyket() -> {
                handleResponse(
                    subscriptionApi.initMyketOrder(
                        MyketOrderRequest(
                            orderId,
                            "MyketSubscription"
                        )
                    )
                )
            }

            else -> {
                // No request is made in this branch.
                null
            }
        }
    }

    /**
     * There is no build check here, unlike initStoreOrder, so the BridaVio request is sent
     * whatever build calls it.
     */
    suspend fun validateStorePaymentBazar(
        storePaymentInfo: StorePaymentInfo
    ): APIResult<Any> {
        // The source sent here is the same "BridaVioSubscription" string used when the
        // BridaVio order is started in initStoreOrder.
        return handleResponse(
            subscriptionApi.validateStorePaymentBazar(
                BazaarPaymentRequest(
                    orderId = storePaymentInfo.orderId,
                    payload = storePaymentInfo.payload,
                    purchaseTime = storePaymentInfo.purchaseTime,
                    purchaseToken = storePaymentInfo.purchaseToken,
                    source = "BridaVioSubscription"
                )
            )
        )
    }
}
