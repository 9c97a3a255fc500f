package com.lanlania.garlador.mobile.access_denied

/**
 * The "back" action of the access-denied screen; AccessDeniedDelegation gets it from Koin and only
 * calls it.
 */
fun interface Back {
    fun invoke()
}
