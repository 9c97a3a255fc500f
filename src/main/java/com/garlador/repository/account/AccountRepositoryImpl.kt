/*
 * Implements AccountRepository by forwarding each call to the matching AccountApi method and
 * passing the response to execute, which it inherits from BaseRepository. The api call is an
 * ordinary argument, so it runs to completion before execute is entered, and execute decides what
 * each override returns. The class holds no state of its own besides api.
 */
package com.garlador.repository.account

import com.garlador.model.multi_profile.EditProfileDataModel
import com.garlador.repository.account.model.ChangePasswordDataModel
import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.OtpRequestModel
import com.garlador.repository.account.model.OtpVerifyRequestModel
import com.garlador.repository.account.model.LoginRequest
import com.garlador.repository.account.model.RegisterFinalizeRequest
import com.garlador.repository.account.model.RegisterRequest
import com.garlador.repository.account.model.RegisterVerifyRequest
import com.garlador.repository.account.model.ResetPasswordFinializeRequest
import com.garlador.repository.account.model.ResetPasswordRequest
import com.garlador.repository.account.model.ResetPasswordVerifyRequest
import com.lanlania.garlador.core.base.BaseRepository

/**
 * Internal, so code outside this module reaches it only through the AccountRepository interface.
 */
internal class AccountRepositoryImpl(
    private val api: AccountApi
) : AccountRepository, BaseRepository() {
    /**
     * The return type is inferred from execute, so it must fit the interface's APIResult<String?>;
     * changing execute's signature changes every override here.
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

    /**
     * The interface declares Any? for logout, so whatever execute returns here satisfies it.
     */
    override suspend fun logout() = execute(
        api.logout()
    )

    override suspend fun requestEmailRegistration(request: RegisterRequest) = execute(
        api.requestEmailRegistration(request)
    )

    override suspend fun verifyEmailRegistration(request: RegisterVerifyRequest) = execute(
        api.verifyEmailRegistration(request)
    )

    override suspend fun requestPhoneRegistration(request: RegisterRequest) = execute(
        api.requestPhoneRegistration(request)
    )

    override suspend fun verifyPhoneRegistration(request: RegisterVerifyRequest) = execute(
        api.verifyPhoneRegistration(request)
    )

    /**
     * The finalize calls go to the v2.0 routes in AccountApi, unlike the request and verify steps
     * just above.
     */
    override suspend fun finalizeEmailRegistration(request: RegisterFinalizeRequest) = execute(
        api.finalizeEmailRegistration(request)
    )

    override suspend fun finalizePhoneRegistration(request: RegisterFinalizeRequest) = execute(
        api.finalizePhoneRegistration(request)
    )

    override suspend fun requestEmailPasswordReset(request: ResetPasswordRequest) = execute(
        api.requestEmailPasswordReset(request)
    )

    override suspend fun verifyEmailPasswordReset(request: ResetPasswordVerifyRequest) = execute(
        api.verifyEmailPasswordReset(request)
    )

    override suspend fun finalizeEmailPasswordReset(request: ResetPasswordFinializeRequest) = execute(
        api.finalizeEmailPasswordReset(request)
    )

    override suspend fun requestPhonePasswordReset(request: ResetPasswordRequest) = execute(
        api.requestPhonePasswordReset(request)
    )

    override suspend fun verifyPhonePasswordReset(request: ResetPasswordVerifyRequest) = execute(
        api.verifyPhonePasswordReset(request)
    )

    override suspend fun finalizePhonePasswordReset(request: ResetPasswordFinializeRequest) = execute(
        api.finalizePhonePasswordReset(request)
    )

    /**
     * Goes to the v2.0 by-phone login route, not to login, which answers a
     * VerifyLoginResultDataModel.
     */
    override suspend fun loginByPhone(request: LoginRequest) = execute(
        api.loginByPhone(request)
    )

    override suspend fun loginByEmail(request: LoginRequest) = execute(
        api.loginByEmail(request)
    )

    override suspend fun changePassword(request: ChangePasswordDataModel) = execute(
        api.changePassword(request)
    )

    /**
     * To match the interface, execute must turn this ApiResponse<Boolean> into an
     * APIResult<Boolean?>.
     */
    override suspend fun updateProfile(request: EditProfileDataModel) = execute(
        api.updateProfile(request)
    )
}
