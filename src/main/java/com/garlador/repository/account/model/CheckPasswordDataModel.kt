package com.garlador.repository.account.model

/**
 * A successful password or OTP check: the one-use sign for the change that follows, and how long
 * it stays valid.
 */
data class CheckPasswordDataModel(
    val sign: String?,
    val signTimeOutInSecond: Long?
)
