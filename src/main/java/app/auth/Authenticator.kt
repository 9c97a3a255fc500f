/*
 * Declares one call that maps an optional old access token and a force flag to an optional token.
 */
package app.auth

import app.token.AuthToken

interface Authenticator {

    fun authenticate(oldAccessToken: AuthToken?, force: Boolean): AuthToken?
}
