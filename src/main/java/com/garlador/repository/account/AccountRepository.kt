package com.garlador.repository.account

import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.OtpRequestModel
import com.garlador.repository.account.model.OtpVerifyRequestModel

/**
 * Every method returns Any?, so callers get no compile-time type for results.
 */
interface AccountRepository {
    suspend fun requestCheckOtp(model: OtpRequestModel): Any?
    suspend fun verifyCheckOtp(model: OtpVerifyRequestModel): Any?
    suspend fun loginByAnonymous(): Any?
    suspend fun checkPassword(request: CheckPasswordRequest): Any?
    @kotlin.a_2
    suspend fun logout(): Any?
}
