/*
 * By default retry is enabled, the screen hidden and no refresh running.
 */
package com.garlador.model.base_model

data class NoInternetScreenState
    (val isRetryConnectionButtonEnabled : Boolean = true ,
    val showNoInternetScreen : Boolean = false ,
    val isRefreshing : Boolean = false

    )
