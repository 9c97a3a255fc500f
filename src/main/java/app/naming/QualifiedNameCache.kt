/*
 * Caches the Java class name for each KClass in a concurrent map so that each class's name is
 * looked up only on a cache miss.
 */
package app.naming

import app.util2.CompatUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object QualifiedNameCache {
    val cache = ConcurrentHashMap<KClass<out Any>, String>()

    /**
     * A miss fetches the name through CompatUtils.getJavaClass and stores it. Later calls for the
     * same KClass return the stored string.
     */
    fun getFullName(kClass: KClass<*>): String {
        var name = cache[kClass]
        if (name == null) {
            name = CompatUtils.getJavaClass(kClass).name
            cache[kClass] = name
        }
        return name
    }
}
