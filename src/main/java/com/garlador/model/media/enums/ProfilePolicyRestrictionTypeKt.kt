/*
 * Extension checks on ProfilePolicyRestrictionType that tell whether a profile restriction is
 * present and whether it limits watching.
 */
@file:JvmName("ProfilePolicyRestrictionTypeKt")

package com.garlador.model.media.enums

import com.lanlania.garlador.common.model.ProfilePolicyRestrictionType

/**
 * A null receiver counts as not set, so callers need no separate null check.
 */
fun ProfilePolicyRestrictionType?.isSet(): Boolean {
    return null != this && !isNone()
}

fun ProfilePolicyRestrictionType.isNone(): Boolean {
    return this == ProfilePolicyRestrictionType.None
}

/**
 * Only WatchTime and WatchDuration return true; every other value, None included, returns false.
 */
fun ProfilePolicyRestrictionType.isWatchRestriction(): Boolean {
    return this == ProfilePolicyRestrictionType.WatchTime || this == ProfilePolicyRestrictionType.WatchDuration
}
