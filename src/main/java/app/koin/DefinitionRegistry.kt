/*
 * Holds bean definitions in insertion order, with two registry-wide flags that can force the
 * matching options on but never off.
 */
package app.koin

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.b_2
import relations.PendingRelation

class DefinitionRegistry(
    val createdAtStartDefault: Boolean,
    val overrideDefault: Boolean
) {
    val definitions = ArrayList<BeanDefinition<*>>()
    val pendingRelations = ArrayList<PendingRelation>()

    /**
     * Registers a definition, combining its options with this registry's defaults.
     */
    fun <T> addDefinition(beanDefinition: BeanDefinition<T>, options: b_2) {
        beanDefinition.apply {
            d.apply {
                // Because of the OR, options.a false with createdAtStartDefault true still sets a
                // to true.
                a = options.a || createdAtStartDefault
                b = options.b || overrideDefault
            }
        }.also(definitions::add)
    }

}
