/*
 * Background work that takes an order number from its input data and fetches that order's payment
 * detail and order info in parallel on the IO dispatcher. It merges the two results into a
 * purchase model and hands it to a shared event logger. Only a missing detail stops the logging;
 * missing order info just leaves the discount code and renewal flag null. Each return and the
 * catch report success, so WorkManager does not retry this work.
 */
package com.valronor.subscription.presentation.ui

import com.lanlania.garlador.analytics.model.PurchaseModel
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.garlador.model.APIResult
import com.garlador.repository.subscription2.resolveStoreName
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.OrderDetailDataModel
import com.garlador.repository.user.model.OrderInfoDataModel
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FinalizePaymentLogWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Resolved through Koin on first access.
     */
    private val userRepository: UserLocalDataSource by inject()

    /**
     * Returns the data only when the call is a success and the data is an OrderDetailDataModel; a
     * failed result or data of another type gives null.
     */
    private suspend fun getOrderDetail(orderNo: String): OrderDetailDataModel? {
        val result = userRepository.getPaymentInfo(orderNo)
        if (result is APIResult.Success<*>) {
        return result.data as? OrderDetailDataModel
        }
        return null
    }

    private suspend fun getOrderInfo(orderNo: String): OrderInfoDataModel?   {
        val result = userRepository.fetchOrder(orderNo)
        if (result is APIResult.Success<*>) {
            return result.data as? OrderInfoDataModel
        }
        return null
    }


    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // Work enqueued without an orderNo finishes as success and logs nothing.
                val orderNo = inputData.getString("orderNo") ?: return@withContext Result.success()

                // Both lookups start before either is awaited, so their waits overlap.
                val orderDetailCall = async { getOrderDetail(orderNo) }
                val orderInfoCall = async { getOrderInfo(orderNo) }

                val orderDetail = orderDetailCall.await()
                val orderInfo = orderInfoCall.await()


                // The detail supplies the prices, product name and item fields, so without it
                // nothing is logged.
                if (orderDetail == null) {
                    return@withContext Result.success()
                }

                // Dates, product type and product code come only from the first item; a null or
                // empty item list leaves them null.
                val purchaseData = PurchaseModel(
                    discountCode = orderInfo?.discountCode,
                    activeStartDate = orderDetail.items?.firstOrNull()?.startDate,
                    totalPrice = orderDetail.grossAmount,
                    productName = orderDetail.productName,
                    activeEndDate = orderDetail.items?.firstOrNull()?.endDate,
                    paymentMethod = orderDetail.paymentMethod,
                    paymentType = resolveStoreName(),
                    purchaseCompleted = true,
                    productType = orderDetail.items?.firstOrNull()?.productType,
                    id = orderNo,
                    isRenew = orderInfo?.isRenew,
                    productCode = orderDetail.items?.firstOrNull()?.productCode,
                    discount = orderDetail.totalDiscount,
                    price = orderDetail.netAmount,
                    applicationClientType = "AndroidClient"
                )

                // Lazily created shared logger instance
                val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                    // The second check inside the lock stops two workers that both saw null from
                    // each creating and storing their own logger.
                    EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
                }
                eventLogger.logPurchase(purchaseData)


                return@withContext Result.success()
            } catch (e: Exception) {
                // Logging failures are ignored; the work still succeeds
                Result.success()
            }
        }
    }

}
