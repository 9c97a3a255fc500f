/*
 * Tracks whether a profile's advanced settings differ from a baseline model. Each field callback
 * compares the new value with the matching value in the stored model and records a per-key
 * modified flag. Blacklist edits instead go through a nested tracker that nets additions against
 * removals, and its emptiness decides the blacklist flag. Field callbacks do nothing until
 * setSettings supplies a model, and hasChanges is true while any flag is true.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import com.microsoft.clarity.iq.a
import com.microsoft.clarity.iq.c
import com.microsoft.clarity.iq.h

class SettingsChangeHandler {

    private fun getBlackListHandler() = blackListChangeHandler

    private fun createChanges(): HashMap<Key, Boolean> = hashMapOf()
    /**
     * A key appears in this map only after its first notification, so an absent key counts as
     * unmodified.
     */
    private val changes = createChanges()

    private val blackListChangeHandler by lazy(::BlackListChanges)

    fun setSettings(model: a) {
        settings = model
        // Existing flags are set to false rather than removed, so hasChanges returns false right
        // after a new baseline.
        changes
            .entries.forEach { it.setValue(false) }

    }

    private var settings: a? = null

    fun onAgeChanged(newAge: c) {
        // If j() returns null, the left side is null, so the age counts as modified unless
        // newAge.b() is also null.
        settings?.let { settings ->
            notifyChanged(Key.age, settings.j()?.b() != newAge.b())
        }
    }

    fun onDailyLimitChanged(dailyLimit: String) {
        settings?.let { settings ->
            notifyChanged(Key.dailyLimit, settings.e() != dailyLimit)
        }
    }

    fun onDurationLimitStartChanged(durationLimit: String) {
        settings?.let { settings ->
            notifyChanged(
                Key.durationLimitStart,
                durationLimit != settings.g()
            )
        }
    }

    fun onDurationLimitEndChanged(durationLimit: String) {
        settings?.let { settings ->
            notifyChanged(Key.durationLimitEnd, durationLimit != settings.f())
        }
    }

    fun onBlackListRemoved(model: h) {
        getBlackListHandler().apply {
            recordRemoved(model)
            notifyBlackListChanged()
        }
    }

    fun onBlackListAdded(model: h) {
        getBlackListHandler().apply {
            recordAdded(model)
            notifyBlackListChanged()
        }
    }

    private fun notifyBlackListChanged() {
        // The flag follows the net change: adding id 5 and then removing it leaves both sets
        // empty, so the flag is false.
        notifyChanged(Key.blackList, getBlackListHandler().hasChanges())
    }

    /**
     * @return `true` if any of the mapped [settings] have modifications otherwise `false`
     */
    fun hasChanges(): Boolean = changes.values.any { it }

    private fun notifyChanged(key: String, isModified: Boolean) {
        changes.saveChanges(Key.create(key), isModified)
    }

    private fun HashMap<Key, Boolean>.saveChanges(
        key: Key,
        isModified: Boolean
    ) {
        // put overwrites the old flag, so editing a field back to its baseline value clears that
        // field's modification.
        put(key, isModified)
    }

    private class BlackListChanges {
        private val addedIds = hashSetOf<Long>()
        private val removedIds = hashSetOf<Long>()

        fun recordAdded(model: h) {
            // Re-adding an id that was recorded as removed cancels the removal. For example,
            // removing 7 and then adding 7 leaves both sets empty.
            if (!removeRemoved(model.b())) addedIds.add(model.b())
        }

        fun recordRemoved(model: h) {
            if (!removeAdded(model.b())) removedIds.add(model.b())
        }

        private fun removeAdded(id: Long) = addedIds.remove(id)
        private fun removeRemoved(id: Long) = removedIds.remove(id)

        fun hasChanges(): Boolean = addedIds.isNotEmpty() || removedIds.isNotEmpty()
    }

    @JvmInline
    private value class Key private constructor(private val value: String) {
        companion object {
            private fun checkValue(value: String): String = value

            private val AGE = checkValue("Age")
            private val DAILY_LIMIT = checkValue("DailyLimit")
            private val DURATION_LIMIT_START = checkValue("DurationLimitStart")
            private val DURATION_LIMIT_END = checkValue("DurationLimitEnd")
            private val BLACK_LIST = checkValue("BlackList")

            /**
             * These return the raw String, so notifyChanged wraps them through create, and value
             * equality makes equal strings share one map entry.
             */
            val age get() = AGE
            val dailyLimit get() = DAILY_LIMIT
            val durationLimitStart get() = DURATION_LIMIT_START
            val durationLimitEnd get() = DURATION_LIMIT_END
            val blackList get() = BLACK_LIST

            fun create(value: String) = Key(value)
        }
    }
}
