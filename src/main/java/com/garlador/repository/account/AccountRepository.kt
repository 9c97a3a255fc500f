package com.garlador.repository.account

import com.garlador.model.APIResult
import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.LoginByAnonymousDataModel
import com.garlador.repository.account.model.OtpRequestModel
import com.garlador.repository.account.model.OtpVerifyRequestModel

/**
 * Every method returns Any?, so callers get no compile-time type for results.
 */
interface AccountRepository {
    suspend fun requestCheckOtp(model: OtpRequestModel): Any?
    suspend fun verifyCheckOtp(model: OtpVerifyRequestModel): Any?
    suspend fun loginByAnonymous(): APIResult<LoginByAnonymousDataModel?>
    suspend fun checkPassword(request: CheckPasswordRequest): Any?
    @Deprecated("")
    suspend fun logout(): Any?
}
