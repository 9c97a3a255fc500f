package com.garlador.repository.account

import com.garlador.model.APIResult
import com.garlador.repository.account.model.CheckPasswordDataModel
import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.LoginByAnonymousDataModel
import com.garlador.repository.account.model.OtpRequestModel
import com.garlador.repository.account.model.OtpVerifyRequestModel

/**
 * Every method returns Any?, so callers get no compile-time type for results.
 */
interface AccountRepository {
    suspend fun requestCheckOtp(model: OtpRequestModel): APIResult<String?>
    suspend fun verifyCheckOtp(model: OtpVerifyRequestModel): APIResult<CheckPasswordDataModel?>
    suspend fun loginByAnonymous(): APIResult<LoginByAnonymousDataModel?>
    suspend fun checkPassword(request: CheckPasswordRequest): APIResult<CheckPasswordDataModel?>
    @Deprecated("")
    suspend fun logout(): Any?
}
