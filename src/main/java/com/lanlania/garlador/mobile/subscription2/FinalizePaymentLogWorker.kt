/*
 * A background WorkManager job that reads an order number from its input data, fetches that
 * order's detail and info at the same time through the injected order service, and logs one
 * payment analytics event built from them. It logs nothing when the "orderNo" input is missing or
 * the detail request does not succeed. Exceptions thrown inside the try block are swallowed, and
 * every path through doWork returns success.
 */
package com.lanlania.garlador.mobile.subscription2

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.shared.common.base.analytics.event.PaymentEvent
import app.shared.common.base.analytics.logger.AnalyticsLogger
import app.shared.common.base.enums.ClientType.AndroidClient
import app.shared.common.base.data.order.OrderService
import app.shared.common.base.data.order.model.OrderDetail
import app.shared.common.base.data.order.model.OrderInfo
import com.lanlania.garlador.common.core.base.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class FinalizePaymentLogWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Resolved lazily by Koin the first time it is read, which happens only inside the async
     * fetches.
     */
    private val orderService: OrderService by inject()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                inputData.getString("orderNo")?.let { orderNo ->
                    val orderDetailDeferred = async { getOrderDetail(orderNo) }
                    val orderInfoDeferred = async { getOrderInfo(orderNo) }
                    val orderDetailRes = orderDetailDeferred.await()
                    val orderRes = orderInfoDeferred.await()
                    // The event needs the order detail; a missing order info only leaves the
                    // discount code and renewal flag null.
                    orderDetailRes?.let {
                        AnalyticsLogger.getInstance()
                            .logEvent(
                                PaymentEvent(
                                    orderRes?.discountCode,
                                    it.orderDateTime,
                                    it.grossAmount,
                                    it.productName,
                                    it.items?.getOrNull(0)?.endDate,
                                    it.paymentMethod,
                                    true,
                                    it.items?.getOrNull(0)?.productType,
                                    orderNo,
                                    orderRes?.isRenew,
                                    it.items?.getOrNull(0)?.productCode,
                                    it.totalDiscount,
                                    it.netAmount,
                                    AndroidClient.name,
                                )
                            )
                    }
                }
            } catch (ex: Exception) {
                // a failed log must not fail the work
            }
            // Reached even when the input is missing or nothing was logged.
            Result.success()
        }
    }

    /**
     * Any Resource other than Success maps to null, which suppresses the event.
     */
    private suspend fun getOrderDetail(orderNo: String): OrderDetail? = when (val response = getOrderService().getOrderDetail(orderNo)) {
        is Resource.Success -> response.data
        else -> null
    }

    private suspend fun getOrderInfo(orderNo: String): OrderInfo? = when (val response = getOrderService().getOrderInfo(orderNo)) {
        is Resource.Success -> response.data
        else -> null
    }

    private fun getOrderService() = orderService
}
