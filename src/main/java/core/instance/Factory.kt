/*
 * Resolves by building a fresh object from the bean definition on every call, with nothing cached,
 * and casting it to the requested type; the type-visitor, logging and work hooks of the base class
 * throw UnsupportedOperationException here.
 */
package core.instance

import androidx.work.Worker
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import org.koin.core.definition.BeanDefinition
import org.koin.core.logger.Level

class Factory<out T : Any>(definition: BeanDefinition<T>) :
    InstanceFactory(definition) {
    override fun <R : Any?> resolve(context: FragmentStore): R {
        // The cast to R is unchecked, so a wrong R only fails later, where the caller uses the
        // result.
        return createInstance(context) as R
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
