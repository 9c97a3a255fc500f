/*
 * Loads orders from UserLocalDataSource in viewModelScope and publishes them through a LiveValue
 * that the list fragment observes. A successful result with data replaces the list, and a success
 * with null data changes nothing. An error is stored in a separate LiveValue, exposed by
 * getErrorLiveData, as a pair of 0 and the exception's message.
 */
package com.lanlania.garlador.usermenu_mo.useraccount.order

import androidx.lifecycle.viewModelScope
import livedata.LiveValue
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.OrderDataModel
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class OrderViewModel  (private val userRepository: UserLocalDataSource) :
    BaseViewModel() {


    private val ordersLiveData = LiveValue<List<OrderDataModel>>()

    private val errorLiveData = LiveValue<Pair<Long?, String?>?>()

    fun getOrdersLiveData(): LiveValue<List<OrderDataModel>> {
        return ordersLiveData
    }

    fun getOrders() {

        viewModelScope.launch {
            when (val result=  userRepository.getOrders()) {
            is APIResult.Success ->{
                result.data?.let {
                    ordersLiveData.value=it

                }
            }
            is APIResult.Error ->{
                errorLiveData.value=Pair<Long?, String?>(0, result.e.message)
            }
        }
        }
    }

    fun getErrorLiveData(): LiveValue<Pair<Long?, String?>?> {
        return errorLiveData
    }

}
