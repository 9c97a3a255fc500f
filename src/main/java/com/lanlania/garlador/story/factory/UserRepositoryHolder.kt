/*
 * Wraps a UserLocalDataSource so the factory reaches it through one field.
 */
package com.lanlania.garlador.story.factory

import com.garlador.repository.user.UserLocalDataSource

class UserRepositoryHolder(
    val userRepository: UserLocalDataSource
)
