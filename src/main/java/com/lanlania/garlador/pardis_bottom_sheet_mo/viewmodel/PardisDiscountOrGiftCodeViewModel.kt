package com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel

import androidx.lifecycle.viewModelScope
import com.garlador.repository.subscription2.SubscriptionCoroutineApi
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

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

    private val giftCodeChannel = Channel<BuyGiftCodeResult>(Channel.CONFLATED)
    val giftCodeFlow = giftCodeChannel.receiveAsFlow()

    /**
     * Sends a request to determine the type of the discount or gift code
     * and delivers the result through [voucherTypeFlow]
     * @param discountOrGiftCode is event's user input
     *
     * */
    fun fetchPardisVoucherType(discountOrGiftCode: String) {
        viewModelScope.launch {
            // Any thrown error becomes Unsuccessful, and the throwable is dropped.
            runCatching {
                // The input is trimmed, so leading or trailing spaces never reach the request.
                repository.getVoucherWithModel(
                    networkRequestConfig = null,
                    request = DiscountRequest(
                        voucher = discountOrGiftCode.trim()
                    )
                ).apply {
                    Timber.i("PardisDiscountOrGiftCodeViewModel DiscountRequest response $this")
                }
            }.onSuccess { response ->
                voucherTypeChannel.send(
                    VoucherResult.Successful(
                        mediaType = response.mediaType,
                        mediaId = response.mediaId,
                        message = response.message.orEmpty()
                    )
                )
            }.onFailure { throwable ->
                voucherTypeChannel.send(
                    VoucherResult.Unsuccessful
                )
            }
        }
    }

    /**
     * Sends a request to BUY gift code
     * and delivers the result through [giftCodeFlow]
     * @param giftCode is event's user input
     * */
    fun sendGiftCode(giftCode: String) {
        viewModelScope.launch {
            // On failure the exception message is forwarded, or an empty string when it has none;
            // a successful call is always typed Success.
            runCatching {
                repository.buyGiftCodeWithModel(
                    networkRequestConfig = null,
                    request = GiftCodeRequest(
                        balanceCode = giftCode.trim()
                    )
                )
            }.onSuccess { buyGiftCodeResponse ->
                giftCodeChannel.send(
                    BuyGiftCodeResult.BuySuccessful(
                        type = GiftCodeResponseType.Success,
                        message = buyGiftCodeResponse.message.orEmpty(),
                        mediaId = buyGiftCodeResponse.mediaId,
                        mediaType = buyGiftCodeResponse.mediaType
                    )
                )
            }.onFailure { throwable ->
                giftCodeChannel.send(
                    BuyGiftCodeResult.BuyUnsuccessful(
                        message = throwable.message.orEmpty()
                    )
                )
            }
        }
    }
}
