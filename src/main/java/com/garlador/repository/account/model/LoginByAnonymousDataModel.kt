/*
 * Pairs a nullable anonymous token with an isLogin flag.
 */
package com.garlador.repository.account.model

data class LoginByAnonymousDataModel(
    val anonymousToken: String?,
    val isLogin: Boolean
)
