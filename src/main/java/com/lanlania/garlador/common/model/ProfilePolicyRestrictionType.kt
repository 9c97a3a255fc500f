/*
 * Enumerates four restriction kinds and a None constant.
 */
package com.lanlania.garlador.common.model

enum class ProfilePolicyRestrictionType {
    WatchTime,
    BlackList,
    WatchDuration,
    AgeRange,
    None
}
