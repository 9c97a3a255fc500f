/*
 * Coordinates login and logout calls with local token storage. Its suspend methods return an error
 * message when something fails and null otherwise. The account repository, the user data source
 * and the preferences are injected lazily. An anonymous login stores the token and its expiry,
 * then loads the anonymous profile. logoutCompleteProcess calls the server logout first and then
 * clears local state. After that, it either logs in anonymously again or reloads the profile,
 * depending on the stored token.
 */
package com.garlador.repository.helper

import com.garlador.model.APIResult
import com.garlador.model.user.UserAnonymousDataModel
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.account.model.LoginByAnonymousDataModel
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import app.dates.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import prefs.put

class AuthenticateHelper : KoinComponent {

    /**
     * Each injected dependency is resolved from Koin on its first .value access, not when the
     * helper is constructed.
     */
    private val accountRepository: Lazy<AccountRepository> =
        inject()

    private val userRepository: Lazy<UserLocalDataSource> =
        inject()

    private val sharedPreference: Lazy<GarladorPreferences> =
        inject()

    suspend fun loginByAnonymous(): String? {
        val fetchLoginByAnonymous = accountRepository.value.loginByAnonymous()
        when (fetchLoginByAnonymous) {
            is APIResult.Success -> {
                val loginByAnonymousDataModel: LoginByAnonymousDataModel? =
                    fetchLoginByAnonymous.data
                // If the call succeeds but has no data, nothing is stored and no profile fetch
                // happens.
                if (loginByAnonymousDataModel == null) return null
                sharedPreference.value.prefs.put(
                    "anonymousToken",
                    loginByAnonymousDataModel.anonymousToken ?: ""
                )
                sharedPreference.value.prefs.put(
                    "anonymousTokenDate",
                    DateUtils.dateOneYearAhead()
                )
                // The login result becomes the result of the profile fetch, so a profile error is
                // returned from here.
                return getAnonymousUserInfo()
            }

            is APIResult.Error -> {
                return fetchLoginByAnonymous.e.message
            }

            else -> return null
        }
    }

    /**
     * Only an Error result produces a message. Any other outcome returns null.
     */
    suspend fun logout(): String? {
        return when (val fetchLogout =
            accountRepository.value.logout()) {
            is APIResult.Error -> fetchLogout.e.message
            else -> null
        }
    }

    suspend fun getAnonymousUserInfo(): String? {
        when (val fetchProfileList =
            userRepository.value.fetchProfileList()) {
            is APIResult.Success -> {
                val profileList: UserAnonymousDataModel? = fetchProfileList.data
                // A successful response with null data saves nothing and still returns null.
                profileList?.let {
                    userRepository.value.saveAnonymousUser(profileList)
                }
            }

            is APIResult.Error -> {
                return fetchProfileList.e.message
            }

            else -> return null
        }
        return null

    }

    fun logoutCompleteProcess() {
        val errorMessages = MutableStateFlow<String?>("")
        val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
        // A new IO scope that is not tied to any lifecycle, so this work continues after the
        // caller returns.
        val logoutJob = scope.launch {
            val result = logout()
            result?.let {
                errorMessages.value = it
            }
        }
        // This runs separately from the logout coroutine and waits for it to finish first.
        CoroutineScope(Dispatchers.IO).launch {
            // Waits for the server logout to finish, whether it succeeded or failed, before local
            // state is cleared.
            logoutJob.join()
            userRepository.value.getUserDataStore()
            sharedPreference.value.setUserToken("")
            delay(100)
            // Log in anonymously again when there is no anonymous token or it has expired
            val result = when {
                sharedPreference.value.anonymousToken.isEmpty() -> {
                    loginByAnonymous()
                }
                else -> {
                    // If either value fails to parse as a number, the else branch runs and only
                    // the profile is fetched. For example, today 500 with a stored 400 logs in
                    // again, and a stored 600 only fetches the profile.
                    val today = DateUtils.today().toLongOrNull()
                    val anonymousTokenDate =
                        sharedPreference.value.anonymousTokenDate.toLongOrNull()

                    // A token that expires today counts as expired.
                    if (today != null && anonymousTokenDate != null && today >= anonymousTokenDate) {
                        loginByAnonymous()
                    } else {
                        getAnonymousUserInfo()
                    }
                }
            }
            result?.let {
                errorMessages.value = it
            }
        }
    }
}
