package com.garlador.repository.account

import bd.a_2
import bd.o_2
import bd.p_2

import com.garlador.model.ApiResponse
import com.garlador.model.login.VerifyLoginResultDataModel
import com.garlador.model.multi_profile.EditProfileDataModel
import com.garlador.repository.account.model.ActivePinCodeRequest
import com.garlador.repository.account.model.ChangePasswordDataModel
import com.garlador.repository.account.model.CheckPasswordDataModel
import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.DeActivePinCodeRequest
import com.garlador.repository.account.model.HumaLoginRequest
import com.garlador.repository.account.model.LoginByAnonymousDataModel
import com.garlador.repository.account.model.LoginByRemoteDataModel
import com.garlador.repository.account.model.LoginByRemoteFinalizeRequest
import com.garlador.repository.account.model.LoginByRemoteVerifyRequest
import com.garlador.repository.account.model.LoginRequest
import com.garlador.repository.account.model.OtpRequestModel
import com.garlador.repository.account.model.OtpRequestModelRegistration
import com.garlador.repository.account.model.OtpVerifyRequestModel
import com.garlador.repository.account.model.RegisterFinalizeRequest
import com.garlador.repository.account.model.RegisterRequest
import com.garlador.repository.account.model.RegisterVerifyRequest
import com.garlador.repository.account.model.ResetPasswordFinializeRequest
import com.garlador.repository.account.model.ResetPasswordRequest
import com.garlador.repository.account.model.ResetPasswordVerifyRequest
import com.lanlania.garlador.remote.RetrofitResult

/**
 * Every call wraps its payload in ApiResponse inside RetrofitResult. Paths are relative and carry
 * the API version, and some actions exist in both v1.0 and v2.0 forms.
 */
interface AccountApi {
    @o_2("api/v1.0/accounts/check-otp/request")
    suspend fun requestCheckOtp(
        @a_2 model: OtpRequestModel
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Returns CheckPasswordDataModel, the same payload type as checkPassword, so both checks yield
     * one result shape.
     */
    @o_2("api/v1.0/accounts/check-otp/verify")
    suspend fun verifyCheckOtp(
        @a_2 model: OtpVerifyRequestModel
    ): RetrofitResult<ApiResponse<CheckPasswordDataModel>>

    /**
     * Sends no body, so it needs nothing from the caller, like requestRemoteLogin.
     */
    @o_2("api/v1.0/accounts/login/by-anonymous")
    suspend fun loginByAnonymous(): RetrofitResult<ApiResponse<LoginByAnonymousDataModel>>

    @o_2("api/v1.0/accounts/check-password")
    suspend fun checkPassword(
        @a_2 request: CheckPasswordRequest
    ): RetrofitResult<ApiResponse<CheckPasswordDataModel>>

    @o_2("api/v1.0/accounts/logout")
    suspend fun logout(): RetrofitResult<ApiResponse<Boolean>>

    @p_2("api/v1.0/accounts/passwords")
    suspend fun changePassword(
        @a_2 model: ChangePasswordDataModel
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/registrations/by-otp/request")
    suspend fun requestRegistrationOtp(
        @a_2 request: OtpRequestModelRegistration
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Uses the same path as requestRegistrationOtp but sends RegisterRequest instead of
     * OtpRequestModelRegistration, so changing that path changes both calls.
     */
    @o_2("api/v1.0/accounts/registrations/by-otp/request")
    suspend fun requestRegistrationByOtp(
        @a_2 request: RegisterRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/registrations/by-otp/verify")
    suspend fun verifyRegistrationOtp(
        @a_2 request: OtpVerifyRequestModel
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/registrations/by-email/request")
    suspend fun requestEmailRegistration(
        @a_2 request: RegisterRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/registrations/by-phone/request")
    suspend fun requestPhoneRegistration(
        @a_2 request: RegisterRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/registrations/by-email/verify")
    suspend fun verifyEmailRegistration(
        @a_2 request: RegisterVerifyRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/registrations/by-phone/verify")
    suspend fun verifyPhoneRegistration(
        @a_2 request: RegisterVerifyRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/login/by-otp/request")
    suspend fun requestLoginOtp(
        @a_2 request: OtpRequestModelRegistration
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/reset-passwords/by-otp/request")
    suspend fun requestOtpPasswordReset(
        @a_2 request: ResetPasswordRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/reset-passwords/by-phone/request")
    suspend fun requestPhonePasswordReset(
        @a_2 request: ResetPasswordRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/reset-passwords/by-email/request")
    suspend fun requestEmailPasswordReset(
        @a_2 request: ResetPasswordRequest
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Unlike the phone and email verify calls, which take ResetPasswordVerifyRequest, this one
     * takes OtpVerifyRequestModel.
     */
    @o_2("api/v1.0/accounts/reset-passwords/by-otp/verify")
    suspend fun verifyOtpPasswordReset(
        @a_2 request: OtpVerifyRequestModel
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/reset-passwords/by-phone/verify")
    suspend fun verifyPhonePasswordReset(
        @a_2 request: ResetPasswordVerifyRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/reset-passwords/by-email/verify")
    suspend fun verifyEmailPasswordReset(
        @a_2 request: ResetPasswordVerifyRequest
    ): RetrofitResult<ApiResponse<String>>

    /**
     * All three reset finalize calls send ResetPasswordFinializeRequest and differ only in path.
     */
    @o_2("api/v1.0/accounts/reset-passwords/by-otp/finalize")
    suspend fun finalizeOtpPasswordReset(
        @a_2 request: ResetPasswordFinializeRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/reset-passwords/by-phone/finalize")
    suspend fun finalizePhonePasswordReset(
        @a_2 request: ResetPasswordFinializeRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v1.0/accounts/reset-passwords/by-email/finalize")
    suspend fun finalizeEmailPasswordReset(
        @a_2 request: ResetPasswordFinializeRequest
    ): RetrofitResult<ApiResponse<String>>


    /**
     * Uses the same path as requestOtpPasswordReset but sends OtpRequestModelRegistration instead
     * of ResetPasswordRequest.
     */
    @o_2("api/v1.0/accounts/reset-passwords/by-otp/request")
    suspend fun requestOtpPasswordResetCode(
        @a_2 request: OtpRequestModelRegistration,
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Registration finalize is on v2.0, while the matching request and verify calls stay on v1.0.
     */
    @o_2("api/v2.0/accounts/registrations/by-email/finalize")
    suspend fun finalizeEmailRegistration(
        @a_2 request: RegisterFinalizeRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v2.0/accounts/registrations/by-phone/finalize")
    suspend fun finalizePhoneRegistration(
        @a_2 request: RegisterFinalizeRequest
    ): RetrofitResult<ApiResponse<String>>

    /**
     * The v1.0 and v2.0 pin code calls send the same body and return Boolean. Only the version in
     * the path differs.
     */
    @p_2("api/v1.0/accounts/active-pincode")
    suspend fun activatePinCode(
        @a_2 activePinCodeRequest: ActivePinCodeRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    @p_2("api/v2.0/accounts/active-pincode")
    suspend fun activatePinCodeV2(
        @a_2 activePinCodeRequest: ActivePinCodeRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    @p_2("api/v1.0/accounts/inactive-pincode")
    suspend fun deactivatePinCode(
        @a_2 request: DeActivePinCodeRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    @p_2("api/v2.0/accounts/inactive-pincode")
    suspend fun deactivatePinCodeV2(
        @a_2 request: DeActivePinCodeRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    @o_2("api/v1.0/accounts/login/by-remote/request")
    suspend fun requestRemoteLogin(): RetrofitResult<ApiResponse<LoginByRemoteDataModel>>

    @o_2("api/v1.0/accounts/login/by-remote/verify")
    suspend fun verifyRemoteLogin(
        @a_2 request: LoginByRemoteVerifyRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    @o_2("api/v1.0/accounts/login/by-remote/finalize")
    suspend fun finalizeRemoteLogin(
        @a_2 request: LoginByRemoteFinalizeRequest
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Phone and email login return a String payload, while login and loginByOtp return
     * VerifyLoginResultDataModel.
     */
    @o_2("api/v2.0/accounts/by-phone/login")
    suspend fun loginByPhone(
        @a_2 request: LoginRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v2.0/accounts/by-email/login")
    suspend fun loginByEmail(
        @a_2 request: LoginRequest
    ): RetrofitResult<ApiResponse<String>>

    @o_2("api/v2.0/accounts/login")
    suspend fun login(
        @a_2 request: LoginRequest
    ): RetrofitResult<ApiResponse<VerifyLoginResultDataModel>>

    @o_2("api/v2.0/accounts/login/by-otp")
    suspend fun loginByOtp(
        @a_2 request: OtpVerifyRequestModel
    ): RetrofitResult<ApiResponse<VerifyLoginResultDataModel>>

    /**
     * Returns LoginByRemoteDataModel, the same payload type as requestRemoteLogin.
     */
    @o_2("api/v1.0/accounts/login/by-huma/request")
    suspend fun requestHumaLogin(
        @a_2 request: HumaLoginRequest
    ): RetrofitResult<ApiResponse<LoginByRemoteDataModel>>

    /**
     * Reuses LoginByRemoteFinalizeRequest from remote login rather than a separate model.
     */
    @o_2("api/v1.0/accounts/login/by-huma/finalize")
    suspend fun finalizeHumaLogin(
        @a_2 request: LoginByRemoteFinalizeRequest
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Sends the whole EditProfileDataModel and gets only a Boolean back.
     */
    @p_2("api/v2.0/accounts/profiles")
    suspend fun updateProfile(
        @a_2 request: EditProfileDataModel
    ): RetrofitResult<ApiResponse<Boolean>>
}
