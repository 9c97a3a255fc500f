/*
 * Names the dubbing kinds, with None as the first of three constants.
 */
package com.lanlania.garlador.common.constant

enum class DubbedType {
    None,
    StudioDubs,
    ExclusiveDubs
}
