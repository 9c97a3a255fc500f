/*
 * Keeps change-tracking state for advanced settings: lazily created sets of added and removed
 * blacklist IDs, a nullable initial model, and a string key compared by value.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import app.model2.AdvancedSettingsUiModel
import tracking.SettingsTrackerBase
import java.util.HashSet

class AdvancedSettingsChangeTracker :SettingsTrackerBase() {
    class ChangeKey(val value : String):Any(){
        /**
         * Equality and hash use only value, so keys built from equal strings match in sets and
         * maps.
         */
        override fun equals(other: Any?): Boolean {
            return other is ChangeKey && value==other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "Key(value=$value)"
        }
    }
    class BlackListChanges2 {
        val added =HashSet<Long>()
        val removed =HashSet<Long>()
    }
    val blackListDiff: BlackListChanges2 by lazy {
        BlackListChanges2()
    }
    var initialProfile : AdvancedSettingsUiModel? = null
}
