/*
 * Remembers a value across recreation by keeping it in a SaveableHolder tied to the
 * SaveableRegistry read from the composer. The two wrappers copy the inputs, pass no key and fold
 * their changed bits into the flag that rememberSaveable2 receives. rememberSaveable2 restores or
 * initializes the holder on first composition. It then builds a SaveableUpdater whenever a tracked
 * value differs and passes it to composer.m.
 */
package app.di.support

import androidx.compose.runtime.h_2
import java.util.Arrays

/**
 * The text comes from value.toString(), so a null value appears as "null" in the message.
 */
fun unsavableMessage(value: Any?): String {
    val valueDescription = value.toString()
    return "$valueDescription cannot be saved using the current SaveableStateRegistry. " +
        "The default implementation only supports types which can be stored inside the Bundle. " +
        "Please consider implementing a custom Saver for this class and pass it to " +
        "rememberSaveable()."
}

/**
 * Remembers a value with the given [saver] and no explicit key.
 */
fun rememberSaveableWithSaver(
    inputs: Array<Any?>,
    saver: StateConverter<Any?, Any>,
    init: () -> Any?,
    composer: h_2,
    changed: Int,
): Any? {
    // Moves the caller's bits into the 0x1C00 range: for changed 0x180, shifting by 3 gives 0xC00,
    // which survives the mask, so rememberSaveable2 gets 0xD80.
    val changedFlag = (changed shl 3) and 0x1C00
    return rememberSaveable2(
        inputs = inputs.copyOf(),
        saver = saver,
        key = null,
        init = init,
        composer = composer,
        changed = 0x180 or changedFlag,
    )
}

/**
 * Remembers a value that survives recreation through the current [SaveableRegistry].
 * Without a [key], the composite key hash in base 36 is used as the key.
 */
fun rememberSaveable2(
    inputs: Array<Any?>,
    saver: StateConverter<Any?, Any> = DefaultStateConverter.instance,
    key: String? = null,
    init: () -> Any?,
    composer: h_2,
    changed: Int,
): Any? {
    val currentCompositeKeyHash = composer.y()
    // A null or empty key falls back to the hash in base 36; a hash of 100 becomes "2s".
    val saveKey = if (key.isNullOrEmpty()) {
        currentCompositeKeyHash.toString(36)
    } else {
        key
    }
    val localRegistry = composer.x(RegistryLocals.registry) as SaveableRegistry?
    val empty = h_2.a_2.a
    var holder = composer.g()
    // On the empty sentinel, a saved entry is restored through saver.restore; a missing registry,
    // no saved entry or a null restore result all fall back to init.
    if (holder === empty) {
        // First composition: restore a saved value if the registry has one.
        @Suppress("UNCHECKED_CAST")
        val restoredValue = localRegistry?.restore(saveKey)?.let {
            (saver.restore as (Any?) -> Any?).invoke(it)
        } ?: init.invoke()
        holder = SaveableHolder(saver, localRegistry, saveKey, restoredValue, inputs)
        composer.F(holder)
    }
    @Suppress("UNCHECKED_CAST")
    val existingHolder = holder as SaveableHolder<Any?>
    // The held value is reused only when the inputs match element by element and it is not null;
    // otherwise init runs again.
    val value = if (Arrays.equals(inputs, existingHolder.inputs)) {
        existingHolder.value
    } else {
        null
    } ?: init.invoke()
    val holderChanged = composer.l(existingHolder)
    // The infix or still runs every later composer comparison. With changed 0x180 the bits under
    // 0x70 are 0, the xor gives 48 > 32, so the saver is compared; bits 0x20 give 16, and the
    // second test makes invalid true.
    val invalid = ((((changed and 0x70) xor 0x30) > 32 && composer.l(saver)) || (changed and 0x30) == 32) or
        holderChanged or composer.l(localRegistry) or composer.L(saveKey) or composer.l(value) or
        composer.l(inputs)
    var updater = composer.g()
    if (invalid || updater === empty) {
        updater = SaveableUpdater(
            holder = existingHolder,
            saver = saver,
            registry = localRegistry,
            key = saveKey,
            value = value,
            inputs = inputs,
        )
        composer.F(updater)
    }
    @Suppress("UNCHECKED_CAST")
    composer.m(updater as () -> Unit)
    return value
}

/**
 * Remembers a value with the default saver and no explicit key.
 */
fun <T> rememberSaveableDefault(
    inputs: Array<Any?>,
    init: () -> T,
    composer: h_2,
    changed: Int,
): T {
    // For changed 0x30, shifting by 6 gives 0xC00, which lies inside the mask.
    val changedFlag = (changed shl 6) and 0x1C00
    @Suppress("UNCHECKED_CAST")
    return rememberSaveable2(
        inputs = inputs.copyOf(),
        saver = DefaultStateConverter.instance,
        key = null,
        init = init,
        composer = composer,
        changed = 0x180 or changedFlag,
    ) as T
}
