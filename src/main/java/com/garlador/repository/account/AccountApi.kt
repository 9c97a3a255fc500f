/*
 * Describes the account endpoints for Retrofit: each suspend method is one HTTP call, and its
 * @POST or @PUT path is relative to the base URL of the Retrofit instance that builds the
 * interface. Any @Body parameter is serialized as the request body. Every method wraps its payload
 * as RetrofitResult<ApiResponse<T>>, so callers read the transport outcome and the server envelope
 * before the data. The paths group the calls into request, verify and finalize steps for
 * registration, password reset and remote login, and they mix v1.0 with v2.0 routes, so one flow
 * can cross versions.
 */
package com.garlador.repository.account

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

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
 * Retrofit generates the implementation at runtime from these annotations, so the annotated HTTP
 * method and path, not the Kotlin name, decide which endpoint is hit.
 */
interface AccountApi {
    @POST("api/v1.0/accounts/check-otp/request")
    suspend fun requestCheckOtp(
        @Body model: OtpRequestModel
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Answers with the same CheckPasswordDataModel as checkPassword, so an OTP check and a
     * password check yield one shape.
     */
    @POST("api/v1.0/accounts/check-otp/verify")
    suspend fun verifyCheckOtp(
        @Body model: OtpVerifyRequestModel
    ): RetrofitResult<ApiResponse<CheckPasswordDataModel>>

    /**
     * Takes no parameter, so the POST carries no body.
     */
    @POST("api/v1.0/accounts/login/by-anonymous")
    suspend fun loginByAnonymous(): RetrofitResult<ApiResponse<LoginByAnonymousDataModel>>

    @POST("api/v1.0/accounts/check-password")
    suspend fun checkPassword(
        @Body request: CheckPasswordRequest
    ): RetrofitResult<ApiResponse<CheckPasswordDataModel>>

    /**
     * Also has no body; the envelope carries a Boolean from the server.
     */
    @POST("api/v1.0/accounts/logout")
    suspend fun logout(): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Uses PUT rather than POST, as do the pin code routes and updateProfile.
     */
    @PUT("api/v1.0/accounts/passwords")
    suspend fun changePassword(
        @Body model: ChangePasswordDataModel
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/registrations/by-otp/request")
    suspend fun requestRegistrationOtp(
        @Body request: OtpRequestModelRegistration
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Posts to the same path as requestRegistrationOtp and differs only in the body type, so the
     * server receives whichever shape the caller picked.
     */
    @POST("api/v1.0/accounts/registrations/by-otp/request")
    suspend fun requestRegistrationByOtp(
        @Body request: RegisterRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/registrations/by-otp/verify")
    suspend fun verifyRegistrationOtp(
        @Body request: OtpVerifyRequestModel
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Email and phone registration each have request, verify and finalize routes; the finalize
     * routes sit under v2.0, while request and verify sit under v1.0.
     */
    @POST("api/v1.0/accounts/registrations/by-email/request")
    suspend fun requestEmailRegistration(
        @Body request: RegisterRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/registrations/by-phone/request")
    suspend fun requestPhoneRegistration(
        @Body request: RegisterRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/registrations/by-email/verify")
    suspend fun verifyEmailRegistration(
        @Body request: RegisterVerifyRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/registrations/by-phone/verify")
    suspend fun verifyPhoneRegistration(
        @Body request: RegisterVerifyRequest
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Takes OtpRequestModelRegistration, the same body as requestRegistrationOtp, so one body
     * shape starts either an OTP login or an OTP registration.
     */
    @POST("api/v1.0/accounts/login/by-otp/request")
    suspend fun requestLoginOtp(
        @Body request: OtpRequestModelRegistration
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Password reset repeats the three steps for the otp, phone and email channels: every request
     * route here takes ResetPasswordRequest and every finalize route takes
     * ResetPasswordFinializeRequest.
     */
    @POST("api/v1.0/accounts/reset-passwords/by-otp/request")
    suspend fun requestOtpPasswordReset(
        @Body request: ResetPasswordRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/reset-passwords/by-phone/request")
    suspend fun requestPhonePasswordReset(
        @Body request: ResetPasswordRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/reset-passwords/by-email/request")
    suspend fun requestEmailPasswordReset(
        @Body request: ResetPasswordRequest
    ): RetrofitResult<ApiResponse<String>>

    /**
     * The otp verify step reuses OtpVerifyRequestModel, while the phone and email verify steps
     * take ResetPasswordVerifyRequest.
     */
    @POST("api/v1.0/accounts/reset-passwords/by-otp/verify")
    suspend fun verifyOtpPasswordReset(
        @Body request: OtpVerifyRequestModel
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/reset-passwords/by-phone/verify")
    suspend fun verifyPhonePasswordReset(
        @Body request: ResetPasswordVerifyRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/reset-passwords/by-email/verify")
    suspend fun verifyEmailPasswordReset(
        @Body request: ResetPasswordVerifyRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/reset-passwords/by-otp/finalize")
    suspend fun finalizeOtpPasswordReset(
        @Body request: ResetPasswordFinializeRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/reset-passwords/by-phone/finalize")
    suspend fun finalizePhonePasswordReset(
        @Body request: ResetPasswordFinializeRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/accounts/reset-passwords/by-email/finalize")
    suspend fun finalizeEmailPasswordReset(
        @Body request: ResetPasswordFinializeRequest
    ): RetrofitResult<ApiResponse<String>>


    /**
     * Same path as requestOtpPasswordReset, but with an OtpRequestModelRegistration body instead
     * of ResetPasswordRequest.
     */
    @POST("api/v1.0/accounts/reset-passwords/by-otp/request")
    suspend fun requestOtpPasswordResetCode(
        @Body request: OtpRequestModelRegistration,
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v2.0/accounts/registrations/by-email/finalize")
    suspend fun finalizeEmailRegistration(
        @Body request: RegisterFinalizeRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v2.0/accounts/registrations/by-phone/finalize")
    suspend fun finalizePhoneRegistration(
        @Body request: RegisterFinalizeRequest
    ): RetrofitResult<ApiResponse<String>>

    /**
     * The v1.0 and v2.0 pin code routes take the same body and return a Boolean, so the method a
     * caller picks chooses only the API version.
     */
    @PUT("api/v1.0/accounts/active-pincode")
    suspend fun activatePinCode(
        @Body activePinCodeRequest: ActivePinCodeRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    @PUT("api/v2.0/accounts/active-pincode")
    suspend fun activatePinCodeV2(
        @Body activePinCodeRequest: ActivePinCodeRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Deactivation mirrors activation: DeActivePinCodeRequest goes to inactive-pincode under
     * either version.
     */
    @PUT("api/v1.0/accounts/inactive-pincode")
    suspend fun deactivatePinCode(
        @Body request: DeActivePinCodeRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    @PUT("api/v2.0/accounts/inactive-pincode")
    suspend fun deactivatePinCodeV2(
        @Body request: DeActivePinCodeRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Starts remote login with no body and returns a LoginByRemoteDataModel; verifyRemoteLogin
     * then answers a Boolean and finalizeRemoteLogin a String.
     */
    @POST("api/v1.0/accounts/login/by-remote/request")
    suspend fun requestRemoteLogin(): RetrofitResult<ApiResponse<LoginByRemoteDataModel>>

    @POST("api/v1.0/accounts/login/by-remote/verify")
    suspend fun verifyRemoteLogin(
        @Body request: LoginByRemoteVerifyRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    @POST("api/v1.0/accounts/login/by-remote/finalize")
    suspend fun finalizeRemoteLogin(
        @Body request: LoginByRemoteFinalizeRequest
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Phone and email login answer a bare String in the envelope, while login, given the same
     * LoginRequest, answers a VerifyLoginResultDataModel.
     */
    @POST("api/v2.0/accounts/by-phone/login")
    suspend fun loginByPhone(
        @Body request: LoginRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v2.0/accounts/by-email/login")
    suspend fun loginByEmail(
        @Body request: LoginRequest
    ): RetrofitResult<ApiResponse<String>>

    @POST("api/v2.0/accounts/login")
    suspend fun login(
        @Body request: LoginRequest
    ): RetrofitResult<ApiResponse<VerifyLoginResultDataModel>>

    /**
     * Takes the same OtpVerifyRequestModel as the verify routes, so a body built for an OTP check
     * can also complete a login here.
     */
    @POST("api/v2.0/accounts/login/by-otp")
    suspend fun loginByOtp(
        @Body request: OtpVerifyRequestModel
    ): RetrofitResult<ApiResponse<VerifyLoginResultDataModel>>

    /**
     * Huma login has only request and finalize routes, and it reuses the remote login result type
     * and finalize body.
     */
    @POST("api/v1.0/accounts/login/by-huma/request")
    suspend fun requestHumaLogin(
        @Body request: HumaLoginRequest
    ): RetrofitResult<ApiResponse<LoginByRemoteDataModel>>

    @POST("api/v1.0/accounts/login/by-huma/finalize")
    suspend fun finalizeHumaLogin(
        @Body request: LoginByRemoteFinalizeRequest
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Sends an EditProfileDataModel from the multi_profile package rather than an account model.
     */
    @PUT("api/v2.0/accounts/profiles")
    suspend fun updateProfile(
        @Body request: EditProfileDataModel
    ): RetrofitResult<ApiResponse<Boolean>>
}
