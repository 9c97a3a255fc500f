package com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.subscription2.SubscriptionCoroutineApi
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * [PardisDiscountOrGiftCodeViewModel] manages the discount, voucher and gift code requests and their results
 * @property repository subscriptionApi that is used to client network requests
 * */
internal class PardisDiscountOrGiftCodeViewModel(
    private val repository: SubscriptionCoroutineApi
) : BaseViewModel() {


    /**
     * Conflated: only the newest unread result is kept, so send never suspends and an uncollected
     * older result is replaced.
     */
    private val voucherTypeChannel = Channel<VoucherResult>(Channel.CONFLATED)
    /**
     * receiveAsFlow gives each result to a single collector; with two collectors, each would get
     * only some results.
     */
    val voucherTypeFlow = voucherTypeChannel.receiveAsFlow()

    /**
     * The voucher type ("GiftCard" or "DiscountCard") paired with the code it was asked for.
     */
    private val giftCodeChannel = Channel<Pair<String?, String>>(Channel.CONFLATED)
    val giftCodeFlow = giftCodeChannel.receiveAsFlow()

    /**
     * Sends a request to determine the type of the discount or gift code
     * and delivers the type with the code through [giftCodeFlow]; a failed lookup is
     * [VoucherResult.Unsuccessful] on [voucherTypeFlow]
     * @param discountOrGiftCode is event's user input
     *
     * */
    fun fetchPardisVoucherType(discountOrGiftCode: String) {
        viewModelScope.launch {
            // Any thrown error becomes Unsuccessful, and the throwable is dropped.
            runCatching {
                // The input is trimmed, so leading or trailing spaces never reach the request.
                val result = repository.redeemVoucherByCode(
                    voucherCode = discountOrGiftCode.trim(),
                    categoryName = null
                ).apply {
                    Log.i("PardisDiscountOrGiftCode", "PardisDiscountOrGiftCodeViewModel DiscountRequest response $this")
                }
                // An error result is published through errorMessage and fails the call.
                checkResponseError(result)
                when (result) {
                    is APIResult.Success -> result.data!!
                    is APIResult.Error -> throw result.e
                }
            }.onSuccess { response ->
                giftCodeChannel.send(response.type to discountOrGiftCode.trim())
            }.onFailure { throwable ->
                voucherTypeChannel.send(
                    VoucherResult.Unsuccessful
                )
            }
        }
    }

    /**
     * Sends a request to BUY gift code
     * and delivers the result through [voucherTypeFlow]
     * @param giftCode is event's user input
     * */
    fun sendGiftCode(giftCode: String) {
        viewModelScope.launch {
            // Any failure becomes Unsuccessful; a redeemed code carries its media id and type.
            runCatching {
                val result = repository.applyGiftCode(giftCode.trim())
                // An error result is published through errorMessage and fails the call.
                checkResponseError(result)
                when (result) {
                    is APIResult.Success -> result.data!!
                    is APIResult.Error -> throw result.e
                }
            }.onSuccess { buyGiftCodeResponse ->
                voucherTypeChannel.send(
                    VoucherResult.Successful(
                        message = buyGiftCodeResponse.reedemMessage,
                        mediaId = buyGiftCodeResponse.productCode.toLongOrNull(),
                        mediaType = buyGiftCodeResponse.mediaType
                    )
                )
            }.onFailure { throwable ->
                voucherTypeChannel.send(
                    VoucherResult.Unsuccessful
                )
            }
        }
    }
}
