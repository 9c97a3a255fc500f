/*
 * Builds, once at object initialization, an IntArray indexed by SecureFlagPolicy ordinal that
 * gives SecureOff 1, SecureOn 2 and Inherit 3.
 */
package androidx.compose.material3.internal

import androidx.compose.ui.window.SecureFlagPolicy

// Maps each policy's ordinal to a branch index; constants missing at runtime are skipped.
object SecureFlagPolicyMap {
    @JvmField
    val `$SwitchMap$androidx$compose$ui$window$SecureFlagPolicy`: IntArray

    init {
        // Sized from values(), so any entry not assigned below stays 0.
        val map = IntArray(SecureFlagPolicy.values().size)
        try {
            map[SecureFlagPolicy.SecureOff.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[SecureFlagPolicy.SecureOn.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[SecureFlagPolicy.Inherit.ordinal] = 3
        } catch (e: NoSuchFieldError) {
        }
        `$SwitchMap$androidx$compose$ui$window$SecureFlagPolicy` = map
    }
}
