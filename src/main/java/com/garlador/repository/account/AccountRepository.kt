/*
 * Declares the account operations the rest of the app calls, each a suspend function that returns
 * an APIResult with a nullable payload type. AccountRepositoryImpl supplies them by delegating to
 * AccountApi. Callers deal in APIResult rather than the Retrofit wrapper types, and the interface
 * covers a subset of the api's calls.
 */
package com.garlador.repository.account

import com.garlador.model.APIResult
import com.garlador.model.multi_profile.EditProfileDataModel
import com.garlador.repository.account.model.ChangePasswordDataModel
import com.garlador.repository.account.model.CheckPasswordDataModel
import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.LoginByAnonymousDataModel
import com.garlador.repository.account.model.OtpRequestModel
import com.garlador.repository.account.model.OtpVerifyRequestModel
import com.garlador.repository.account.model.LoginRequest
import com.garlador.repository.account.model.RegisterFinalizeRequest
import com.garlador.repository.account.model.RegisterRequest
import com.garlador.repository.account.model.RegisterVerifyRequest
import com.garlador.repository.account.model.ResetPasswordFinializeRequest
import com.garlador.repository.account.model.ResetPasswordRequest
import com.garlador.repository.account.model.ResetPasswordVerifyRequest

/**
 * Implementers must keep these exact result types; the implementation's returns, inferred from
 * execute, have to match them.
 */
interface AccountRepository {
    suspend fun requestCheckOtp(model: OtpRequestModel): APIResult<String?>
    /**
     * Returns the same CheckPasswordDataModel as checkPassword, so OTP and password checks are
     * read the same way.
     */
    suspend fun verifyCheckOtp(model: OtpVerifyRequestModel): APIResult<CheckPasswordDataModel?>
    suspend fun loginByAnonymous(): APIResult<LoginByAnonymousDataModel?>
    suspend fun checkPassword(request: CheckPasswordRequest): APIResult<CheckPasswordDataModel?>
    /**
     * Deprecated with an empty message, so callers get a warning with no replacement hint; the
     * Any? return leaves the result type open for implementers.
     */
    @Deprecated("")
    suspend fun logout(): Any?

    // Sign-in, registration and password reset: each answers the api's sign, token or user name.
    suspend fun requestEmailRegistration(request: RegisterRequest): APIResult<String?>
    suspend fun verifyEmailRegistration(request: RegisterVerifyRequest): APIResult<String?>
    /**
     * The phone variants take the same request types as the email ones, so one request object can
     * be sent down either channel.
     */
    suspend fun requestPhoneRegistration(request: RegisterRequest): APIResult<String?>
    suspend fun verifyPhoneRegistration(request: RegisterVerifyRequest): APIResult<String?>
    /**
     * The finalize steps for both channels share RegisterFinalizeRequest.
     */
    suspend fun finalizeEmailRegistration(request: RegisterFinalizeRequest): APIResult<String?>
    suspend fun finalizePhoneRegistration(request: RegisterFinalizeRequest): APIResult<String?>
    suspend fun requestEmailPasswordReset(request: ResetPasswordRequest): APIResult<String?>
    suspend fun verifyEmailPasswordReset(request: ResetPasswordVerifyRequest): APIResult<String?>
    suspend fun finalizeEmailPasswordReset(request: ResetPasswordFinializeRequest): APIResult<String?>
    suspend fun requestPhonePasswordReset(request: ResetPasswordRequest): APIResult<String?>
    suspend fun verifyPhonePasswordReset(request: ResetPasswordVerifyRequest): APIResult<String?>
    suspend fun finalizePhonePasswordReset(request: ResetPasswordFinializeRequest): APIResult<String?>
    suspend fun loginByPhone(request: LoginRequest): APIResult<String?>
    suspend fun loginByEmail(request: LoginRequest): APIResult<String?>

    // The signed-in account: a new password (the old one checked) and its names.
    suspend fun changePassword(request: ChangePasswordDataModel): APIResult<String?>
    suspend fun updateProfile(request: EditProfileDataModel): APIResult<Boolean?>
}
