/*
 * Enumerates three cast roles as plain constants without serialized names.
 */
package com.lanlania.garlador.common.repository.media.model

enum class CastRoleType {
    MovieTalkers,
    Actor,
    Director,
}
