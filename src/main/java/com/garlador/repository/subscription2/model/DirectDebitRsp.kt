package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * Every field may be null, and the dates are raw strings, so callers must parse them and handle
 * null.
 */
data class DirectDebitRsp(
    @b_2("isCancelable")
    val isCancelable:Boolean?,
    @b_2("isTempSubscription")
    val isTempSubscription:Boolean?,
    @b_2("contractStartDate")
    val contractStartDate:String?,
    @b_2("contractEndDate")
    val contractEndDate:String?,
    @b_2("stateType")
    val stateType:String?,
    @b_2("lastPayAmountDate")
    val lastPayAmountDate:String?,
)
