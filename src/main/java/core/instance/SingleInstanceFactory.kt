/*
 * Creates the object on the first resolve and returns that same object on every later call, cast
 * to the requested type. As in the plain factory, the visitor, logging and work hooks throw
 * UnsupportedOperationException.
 */
package core.instance

import androidx.work.Worker
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import org.koin.core.definition.BeanDefinition
import org.koin.core.logger.Level

class SingleInstanceFactory<out T : Any>(definition: BeanDefinition<T>) :
    InstanceFactory(definition) {
    /**
     * Stays null until a creation returns a non-null object; after that, the definition is never
     * run again.
     */
    private var instance: Any? = null

    override fun <R : Any?> resolve(context: FragmentStore): R {
        if (instance == null) {
            instance = createInstance(context)
        }
        // If the definition produced null, the field stays null, this throws
        // IllegalStateException, and the next resolve runs the definition again.
        return (instance ?: error("Single instance created couldn't return value")) as R
    }

    // Members of the shared base class that a factory does not provide
    override fun visitTypeVariable(typeVariable: TypeVariable<*>): Unit =
        throw UnsupportedOperationException()

    override fun visitWildcard(wildcardType: WildcardType): Unit =
        throw UnsupportedOperationException()

    override fun log(level: Level, msg: String): Unit =
        throw UnsupportedOperationException()

    override fun getWorkerClass(): Class<out Worker> =
        throw UnsupportedOperationException()

    override fun getName(): String =
        throw UnsupportedOperationException()
}
