/*
 * Holds one untyped value whose meaning depends on the constructor, and each method casts it to
 * the type it needs. createInstance needs a BeanDefinition, isEnabled a Level, and visitTypes a
 * HashSet of visited types. getChildren, isStatic and the kind 2 toString need a list, and
 * enqueuePingWork needs a WorkManagerImpl. Calling a method on a value of another type fails with
 * ClassCastException, so each constructor must be paired with the methods that match its value.
 * Subclasses supply resolve and the abstract visit, log and work hooks.
 */
package core.instance

import actions.PlaylistAction
import androidx.compose.runtime.T_2
import androidx.compose.runtime.a_2
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import args.ArrayHolder
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.TimeUnit
import model.ValueEntry
import org.koin.core.definition.BeanDefinition
import org.koin.core.error.InstanceCreationException
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

abstract class InstanceFactory

(var value: Any?, val kind: Int) : PlaylistAction {
    // Kind 0 marks a value holding a BeanDefinition, and kind 1 marks one holding a Level.
    constructor(definition: BeanDefinition<*>) : this(definition, 0)
    constructor(level: Level) : this(level, 1)
    // The container follows the kind: 7 gives an empty HashSet for visitTypes, 4 leaves value
    // null, and 2 or any other number gives an empty ArrayList.
    constructor(kind: Int) : this(
        when (kind) {
            7 -> HashSet<Any>()
            4 -> null
            else -> ArrayList<Any>()
        }, kind
    ) {
    }

    abstract fun <T : Any?> resolve(context: FragmentStore): T

    // Sends each type to the matching visit hook at most once per set, skipping nulls and types
    // already in the set, which also stops recursion through self-referencing types. For example,
    // visitTypes(String::class.java, null, String::class.java) calls visitClass once. If a hook
    // throws, the type is removed again so a later call can retry it, and the error still
    // propagates.
    fun visitTypes(vararg types: Type?) {
        var i = 0
        val n = types.size
        while (i < n) {
            val type = types[i]
            if (type != null && (value as HashSet<Type>).add(type)) {
                try {
                    when (type) {
                        is TypeVariable<*> -> {
                            visitTypeVariable(type)
                        }
                        is WildcardType -> {
                            visitWildcard(type)
                        }
                        is ParameterizedType -> {
                            visitParameterized(type)
                        }
                        is Class<*> -> {
                            visitClass(type)
                        }
                        is GenericArrayType -> {
                            visitGenericArray(type)
                        }
                        else -> {
                            // Only the five reflection Type kinds are handled; any other Type
                            // implementation fails here, and the catch below takes it back out of
                            // the set.
                            throw AssertionError("Unknown type: $type")
                        }
                    }
                } catch (e: Throwable) {
                    (value as HashSet<Type>).remove(type)
                    throw e
                }
            }
            i++
        }
    }

    open fun visitClass(type: Class<*>) {}

    open fun visitGenericArray(genericArrayType: GenericArrayType) {}

    open fun visitParameterized(parameterizedType: ParameterizedType) {}

    abstract fun visitTypeVariable(typeVariable: TypeVariable<*>)

    abstract fun visitWildcard(wildcardType: WildcardType)

    // Runs the definition's function with the store's fragments as the parameter holder and its
    // savedStates as the Scope. This matches how the FragmentStore Koin constructor fills those
    // fields.
    fun createInstance(context: FragmentStore): Any? {
        val debug = org.koin.core.b_2.b.isEnabled(Level.DEBUG)
        val definition = value as BeanDefinition<*>
        if (debug) {
            org.koin.core.b_2.b.debug("| create instance for $definition")
        }
        try {
            val parameters = context.fragments as ArrayHolder
            val function = definition.definition
            // A store without a scope throws here; since that is an Exception, the catch below
            // logs it and rethrows it as InstanceCreationException.
            val scope = context.savedStates as Scope?
                ?: throw IllegalStateException(
                    "Can't execute definition instance while this context is not registered against any Koin instance"
                )
            return function.invoke(scope, parameters)
        } catch (e: Exception) {
            val stringBuilder = StringBuilder()
                .append(e.toString()).append("\n\t")
            val collection = ArrayList<StackTraceElement>()
            // Stop at the first reflection frame
            for (stackTraceElement in e.stackTrace) {
                // For example, frames A, B, sun.reflect.X, C leave only A and B in the logged
                // trace.
                if (stackTraceElement.className.contains("sun.reflect"))
                    break
                collection.add(stackTraceElement)
            }
            val str = stringBuilder
                .append(
                    collection.joinToString("\n\t")
                ).toString()
            org.koin.core.b_2.b.log(
                Level.ERROR,
                "Instance creation error : could not create instance for $definition: $str"
            )
            // The caught exception is kept as the cause, so its full stack trace is still
            // available beyond the trimmed log text.
            throw InstanceCreationException("Could not create instance for $definition", e)
        }
    }

    /**
     * Log a DEBUG msg
     * @param msg
     */
    fun debug(msg: String) {
        // Passes straight to the subclass's log without consulting isEnabled, so any filtering is
        // left to log.
        log(Level.DEBUG, msg)
    }

    /**
     * Check if messages at the given level pass this logger's level
     * @param level
     */
    fun isEnabled(level: Level): Boolean = (value as Level) <= level

    /**
     * Log a INFO msg
     * @param msg
     */
    fun info(msg: String) {
        log(Level.INFO, msg)
    }

    /**
     * Log a msg - to be defined
     * @param msg
     */
    abstract fun log(level: Level, msg: String)

    abstract fun getWorkerClass(): Class<out Worker>

    abstract fun getName(): String

    // Schedules one run of the subclass's worker after the given delay and passes the timeout in
    // the input data under PING_TIMEOUT_SECONDS_KEY. value must already have been set to a
    // WorkManagerImpl through the public var, since no constructor stores one.
    fun enqueuePingWork(initialDelayMillis: Long, pingTimeoutSeconds: Long) {
        val uploadWork = OneTimeWorkRequest.Builder(getWorkerClass())
            .setInitialDelay(initialDelayMillis, TimeUnit.MILLISECONDS)
            .setInputData(
                workDataOf(
                    PING_TIMEOUT_SECONDS_KEY to pingTimeoutSeconds
                )
            )
            .build()

        val name = getName()
        val workManager = (value as WorkManagerImpl)
        // REPLACE under the name from getName means a still-pending request with that name is
        // replaced by this one instead of queued beside it.
        WorkContinuationImpl(
            workManager, name, ExistingWorkPolicy.REPLACE, listOf(uploadWork)
        ).enqueue()
    }

    // Works only when value is a list, which means the Int constructor with any kind other than 4
    // or 7.
    override fun getChildren() = value as List<*>

    // True for no entries or for a single static entry; two entries give false even if both are
    // static.
    override fun isStatic(): Boolean {
        val list = value as List<ValueEntry>
        return list.isEmpty()
                || list.size == 1 && list[0].isStatic()
    }

    companion object {
        const val PING_TIMEOUT_SECONDS_KEY = "ping_timeout_seconds"
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 2 prints its list as values=[a, b], or an empty string when the list is empty;
            // every other kind uses the default Object form.
            2 -> {
                val values = value as MutableList<Any>
                StringBuilder().apply {
                    if (!values.isEmpty()) {
                        append("values=")
                        append(Arrays.toString(values.toTypedArray()))
                    }
                }.toString()
            }
            else -> super.toString()
        }
    }

    // Searches the group's children depth-first for key. An a_2 child matches only when equal to
    // key, a T_2 child is searched recursively, and any other child raises IllegalStateException.
    // A null child list counts as found.
    open fun containsSourceInfo(group: T_2, key: Any?): Boolean {
        val children = group.a ?: return true
        val size = children.size
        for (i in 0 until size) {
            val child = children[i]
            if (child is a_2) {
                if (child == key) {
                    return true
                }
            } else {
                if (child !is T_2) {
                    error("Unexpected child source info $child")
                }
                if (containsSourceInfo(child, key)) return true
            }
        }
        return false
    }

    // Skips the search when either argument is null and discards its result, so the call only
    // matters for the error raised on an unexpected child.
    open fun checkSourceInfo(group: T_2?, key: Any?) {
        if (group != null && key != null) {
            containsSourceInfo(group, key)
        }
    }

}
