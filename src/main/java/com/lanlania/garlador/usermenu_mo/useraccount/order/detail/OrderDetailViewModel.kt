/*
 * Fetches one order's details from UserLocalDataSource.getPaymentInfo in viewModelScope and
 * publishes them through a LiveValue that the detail fragment observes. A success with non-null
 * data replaces the current value, and a success with null data changes nothing. Errors are passed
 * to handleApiError.
 */
package com.lanlania.garlador.usermenu_mo.useraccount.order.detail

import androidx.lifecycle.viewModelScope
import livedata.LiveValue
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.OrderDetailDataModel
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class OrderDetailViewModel (var userRepository: UserLocalDataSource) :
    BaseViewModel() {
    private val _errorLiveData = LiveValue<Pair<Long?, String?>?>()

    private val orderDetailLiveData = LiveValue<OrderDetailDataModel>()
    fun getOrderDetailLiveData(): LiveValue<OrderDetailDataModel> {
        return orderDetailLiveData
    }

    /**
     * Each call launches its own coroutine, so after repeated calls the request that finishes last
     * sets the final value.
     */
    fun getOrderDetail(orderNo: String) {
        viewModelScope.launch {
            when(val result=userRepository.getPaymentInfo(orderNo)){
                is APIResult.Success->{
                    result.data?.let {
                        orderDetailLiveData.value=it

                    }
                }
                is APIResult.Error->{
                    // Failures go to BaseViewModel.handleApiError.
                    handleApiError(result)
                }
            }
        }

    }

}
