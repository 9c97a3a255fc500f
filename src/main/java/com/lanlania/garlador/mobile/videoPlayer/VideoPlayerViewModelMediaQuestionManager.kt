/*
 * Wraps the login state in a lambda that is re-read on every call.
 */
package com.lanlania.garlador.mobile.videoPlayer

import com.garlador.repository.user.UserLocalDataSource

internal fun userLoginCheck(
    userRepository: UserLocalDataSource,
): () -> Boolean = { userRepository.isLoggedIn() }
