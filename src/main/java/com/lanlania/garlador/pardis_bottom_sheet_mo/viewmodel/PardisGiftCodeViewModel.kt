/*
 * Redeems a gift code through the repository and reports the outcome as a GiftCodeEvent on
 * eventChannel, which observers read through eventFlow. A success with data sends GiftRedeemed,
 * while a success with null data, or an error, sends GiftEmpty.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel

import androidx.lifecycle.viewModelScope

import com.microsoft.clarity.ix.f
import com.microsoft.clarity.kx.d
import com.microsoft.clarity.repository.SubscriptionRepository
import com.garlador.model.APIResult
import com.garlador.model.subscription.GiftVoucherRsp
import com.lanlania.garlador.core.base.BaseViewModel

import kotlin.text.h

import kotlinx.coroutines.flow.c
import kotlinx.coroutines.v

class PardisGiftCodeViewModel(
    private val repository: SubscriptionRepository
) : BaseViewModel() {

    // capacity -1: only the latest event is kept
    private val eventChannel = d.b<GiftCodeEvent>(-1)

    val eventFlow = c.A(eventChannel)

    fun sendGiftCode(giftCode: String): v {
        return f.d(viewModelScope) {
            // Any result that is neither Success nor Error falls to the empty else branch, so no
            // event is sent for that call.
            when (val response = repository.redeemGiftCode(giftCode)) {
                is APIResult.Success -> {
                    val result = response.data as GiftVoucherRsp?
                    if (result!=null) {
                        eventChannel.send(
                            GiftCodeEvent.GiftRedeemed(
                                h.n(result.productCode),
                                result.mediaType,
                                result.reedemMessage
                            )
                        )
                    }
                    else {
                        eventChannel.send(GiftCodeEvent.GiftEmpty)
                    }
                }
                is APIResult.Error -> {
                    // handleError runs before GiftEmpty is sent, so observers get the empty event
                    // only after the error is handled.
                    handleError(response)
                    eventChannel.send(GiftCodeEvent.GiftEmpty)
                }
                else -> {}
            }
        }
    }
}
