package com.garlador.repository.account

import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.OtpRequestModel
import com.garlador.repository.account.model.OtpVerifyRequestModel
import com.lanlania.garlador.core.base.BaseRepository

internal class AccountRepositoryImpl(
    private val api: AccountApi
) : AccountRepository, BaseRepository() {
    /**
     * Kotlin evaluates the api call first, so execute receives an already finished RetrofitResult.
     * Each method maps to exactly one AccountApi call.
     */
    override suspend fun requestCheckOtp(model: OtpRequestModel) = execute(
        api.requestCheckOtp(model)
    )

    override suspend fun verifyCheckOtp(model: OtpVerifyRequestModel) = execute(
        api.verifyCheckOtp(model)
    )

    override suspend fun loginByAnonymous() = execute(
        api.loginByAnonymous()
    )

    override suspend fun checkPassword(request: CheckPasswordRequest) = execute(
        api.checkPassword(request)
    )

    override suspend fun logout() = execute(
        api.logout()
    )
}
